/*
 * Tracks one hand at a table, meaning its cards and whether it is insured, built up by replaying
 * table actions through process. Actions for other positions are ignored. A split adds a second
 * state for the split hand to the list the caller passes in.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.logic.PlayerPosition;

import java.util.ArrayList;
import java.util.List;

public class PlayerState {
    public final PlayerPosition playerPosition;

    private final List<Card> cards = new ArrayList<Card>();

    private boolean insured;

    private final int ACTION_DEAL = 1;
    private final int ACTION_HIT = 2;
    private final int ACTION_DOUBLE = 4;
    private final int ACTION_INSURANCE = 6;
    private final int ACTION_SPLIT = 5;
    private final int ACTION_HIDDENCARD = 10;

    PlayerState( PlayerPosition playerPosition ) {
        this.playerPosition = playerPosition;
    }

    /**
     * Action codes not matched below, such as 3, change nothing.
     */
    void process( TableAction action, ArrayList<PlayerState> playerStateSet ) {
        if ( action.playerPosition == this.playerPosition ) {
            if ( action.actionCode == ACTION_DEAL || action.actionCode == ACTION_HIT || action.actionCode == ACTION_DOUBLE ) {
                cards.add( new Card(action.card) );
            }
            else if ( action.actionCode == ACTION_SPLIT ) {
                // The hand needs at least one card already. The last card moves to the new split
                // hand, which then also gets the card carried by this split action.
                Card lastCard = cards.remove(  cards.size() - 1 );
                PlayerState playerState = new PlayerState( this.playerPosition.getSplitHand() );
                playerState.cards.add( lastCard );
                playerState.cards.add( new Card(action.card) );
                playerStateSet.add( playerState );
            }
            else if ( action.actionCode == ACTION_HIDDENCARD ) {
                // A placeholder card stands in for a card that is not shown yet.
                this.cards.add( Card.getHiddenCard() );
            }
            else if ( action.actionCode == ACTION_INSURANCE ) {
                this.insured = true;
            }
        }
    }

    public boolean isInsured() {
        return insured;
    }

    /**
     * Returns the live list, so callers see cards added later and their own changes alter the
     * hand.
     */
    public List<Card> getCards() {
        return cards;
    }
}
