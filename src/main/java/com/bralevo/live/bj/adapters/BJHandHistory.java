/*
 * Holds one hand's outcome in a finished round for the history list; every field is fixed at
 * construction.
 */
package com.bralevo.live.bj.adapters;

import com.bralevo.live.core.api.Card;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One hand of a finished round: its position, its cards, what was staked on it and what it won.
 */
public class BJHandHistory {
    private final PlayerPosition position;
    private final List<Card> cards;
    private final BalanceUnit bet;
    private final BalanceUnit win;

    public BJHandHistory(PlayerPosition position, List<Card> cards, BalanceUnit bet, BalanceUnit win) {
        this.position = position;
        // Copied into an unmodifiable list, so later changes to the caller's list never reach the
        // history, and getCards hands out a read-only view; a null cards list makes the ArrayList
        // copy throw.
        this.cards = Collections.unmodifiableList(new ArrayList<Card>(cards));
        this.bet = bet;
        this.win = win;
    }

    public PlayerPosition getPosition() {
        return position;
    }

    public List<Card> getCards() {
        return cards;
    }

    public BalanceUnit getBet() {
        return bet;
    }

    public BalanceUnit getWin() {
        return win;
    }
}
