package com.bralevo.live.logic;

/**
 * Which screen the session is on: the lobby or a game table.
 */
public enum GameState {
    LOBBY_SCREEN,
    GAME_SCREEN
}
