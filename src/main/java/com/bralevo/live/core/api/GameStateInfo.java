/*
 * Base holder for one player's hand state: the cards, the main and side bets, and the insurance,
 * split and double flags.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.logic.PlayerPosition;

import java.util.ArrayList;

public class GameStateInfo {

    protected ArrayList<Card> playerCards;
    protected Money bet;
    protected Money sidePPbet;
    protected Money side21plus3Bet;
    protected Money sideDPbet;
    protected boolean isInurance;
    protected boolean isSplit;
    protected boolean isDoubled;
    protected PlayerPosition playerPosition;

    protected boolean hidden;

    /**
     * Protected, so only subclasses can build it. Each bet starts as a zero Money and the card
     * list starts empty, while playerPosition stays null until it is set.
     */
    protected GameStateInfo() {
        playerCards = new ArrayList<Card>();
        sidePPbet = new Money(0L);
        side21plus3Bet = new Money(0L);
        sideDPbet = new Money(0L);
        bet = new Money(0L);
        hidden = false;
    }
}
