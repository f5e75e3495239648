package com.bralevo.live.newlive2.responsehandlers;

import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.proto.game.JoinRequest;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.proto.game.ReserveSeatRequest;
import com.bralevo.live.proto.game.ReserveSeatResponse;

/**
 * Base for handlers of game-level replies; subclasses supply the join and seat-reservation
 * callbacks.
 */
public abstract class AbstractGameResponseHandler extends AbstractResponseHandler{
    
    /**
     * Nothing in this class assigns this field; it stays null unless a subclass sets it.
     */
    protected ReserveSeatResponse reserveSeatResponse;

    public AbstractGameResponseHandler(APIFactory api) {
        super(api);
    }

    /**
     * Receives the reply together with the request that produced it.
     */
    public abstract void onJoinResponse(JoinResponse joinResponse,JoinRequest joinRequest);
    
    public abstract void onSeatReserved(ReserveSeatResponse reserveSeatResponse , ReserveSeatRequest reserveSeatRequest);
    
}
