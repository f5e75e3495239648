package com.bralevo.live.bj.seats;

import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.utils.TestMethod;

/**
 * A seat as the player sees it: whether it can be taken or left, its caption, and taking or
 * leaving it.
 */
public abstract class ASeatPresenter {
    protected final BJContext bjContext;
    protected final Seat seat;

    protected ASeatPresenter(BJContext bjContext, Seat seat) {
        this.bjContext = bjContext;
        this.seat = seat;
    }

    public abstract void takeSeat();

    /** Makes the seat the player's with no server round trip. */
    @TestMethod
    public abstract void markSeatAsMine();

    public abstract void leaveSeat();

    /** The seat's caption on a button of the given height (px). */
    public abstract CharSequence getSeatCaptionImpl(float buttonHeight);

    public abstract boolean canTakeSeat();

    public abstract boolean canLeaveSeat();

    /** The seat became the player's. */
    public void onSeatTaken() {
        bjContext.getViewModel().removeRoundResult(seat);
    }

    /** True while the seat's hand is the one being decided. */
    protected boolean seatHighLighted() {
        PlayerPosition active = bjContext.getActivePosition();
        return active != null && active.getMainHand() == seat.main.id;
    }
}
