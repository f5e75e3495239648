package com.bralevo.live.utils;

/**
 * An action button of a game screen's action bar: its view id and its label.
 */
public interface GameAction {
    int id();

    int textId();
}
