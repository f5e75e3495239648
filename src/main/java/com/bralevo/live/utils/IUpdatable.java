package com.bralevo.live.utils;

import java.util.Set;

/**
 * A UI part that reacts to EventQueue.postUiUpdate (Event.EVENT_UPDATE with Pair(state, data)).
 * A game screen hands each update to its views whose supported states hold it.
 */
public interface IUpdatable {
    enum State {
        GAME_CODE_UPDATED,
        // the game tables
        /** The actions a player may take changed. */
        AVAILABLE_ACTIONS,
        /** The bets on the table changed. */
        BETS,
        /** Betting opened or closed, or the round ended. */
        GAME_STAGE,
        ROUND_STARTED,
        // the blackjack tables
        /** The seats or the hands' cards changed. */
        PLAYERS,
        POSITION,
        /** The seat tabs are to be drawn again. */
        PLAYER_TABS,
        /** The desk's spots were highlighted anew. */
        ACTIVE_BET_PLACES,
        ACTIONS_BLINK,
        /** The player's decision was sent. */
        ACTION_CONFIRM,
        /** The crowd's share of each action changed. */
        ACTIONS_PERCENTAGE,
        /** Everything is to be drawn again. */
        ALL;

        /** True when the update's state is this one. */
        public boolean check(State state) {
            return this == state;
        }
    }

    /** The states whose updates this part takes. */
    Set<State> getSupportedStates();

    void update(State state, Object data);
}
