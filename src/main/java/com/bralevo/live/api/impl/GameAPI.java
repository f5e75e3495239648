package com.bralevo.live.api.impl;

import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.GameContext;

/**
 * The games' side of the API: the game handlers reach a game through the context registered for
 * its type, which implements that game's API (IRouletteApi for the roulette tables).
 */
public class GameAPI {

    /** The registered context of the type, or null. */
    public Object getGameApi(GameType type) {
        return GameContext.getInstance().getContext(type);
    }
}
