package com.bralevo.live.utils;

/**
 * A UI part that reacts to EventQueue.postUiUpdate (Event.EVENT_UPDATE with Pair(state, data)).
 */
public interface IUpdatable {
    enum State {
        GAME_CODE_UPDATED
    }

    void update(State state, Object data);
}
