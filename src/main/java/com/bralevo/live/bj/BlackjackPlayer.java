package com.bralevo.live.bj;

import com.bralevo.live.logic.PlayerPosition;

/**
 * Holds one player's four positions. Only activePosition changes after construction, and it starts
 * on the main position.
 */
public class BlackjackPlayer {

    /**
     * Main position.
     */
    public final PlayerPosition main;
    /**
     * Split position.
     */
    public final PlayerPosition split;
    /**
     * Side bets position.
     */
    public final PlayerPosition side;
    /**
     * Insurance bets position.
     */
    public final PlayerPosition insurance;
    /**
     * Position that is active now.
     */
    public PlayerPosition activePosition;

    public BlackjackPlayer(PlayerPosition main, PlayerPosition split, PlayerPosition side, PlayerPosition insurance) {
        this.main = main;
        this.split = split;
        this.side = side;
        this.insurance = insurance;
        activePosition = main;
    }
}
