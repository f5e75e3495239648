package com.bralevo.live.core.api;

import com.bralevo.live.logic.PlayerPosition;

/**
 * An action at a blackjack table as an older protocol lists a round: the hand, the action's code
 * and the card it dealt (suit letter and face, as Card(String) reads it).
 */
public class TableAction {
    public final PlayerPosition playerPosition;
    public final int actionCode;
    public final String card;

    public TableAction(PlayerPosition playerPosition, int actionCode, String card) {
        this.playerPosition = playerPosition;
        this.actionCode = actionCode;
        this.card = card;
    }
}
