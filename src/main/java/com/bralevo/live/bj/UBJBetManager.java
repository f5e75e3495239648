package com.bralevo.live.bj;

/**
 * The bets at the Unlimited table: on the seats the player took there (UBJContext.isMyPosition).
 */
public class UBJBetManager extends BlackjackBetManager {

    public UBJBetManager(UBJContext context) {
        super(context);
    }
}
