package com.bralevo.live.core.api;

import com.bralevo.live.logic.PlayerPosition;

/**
 * A player seated at a blackjack table: the seat and the player's nickname.
 */
public class BJPlayer {
    private final PlayerPosition position;
    private final String nickname;

    public BJPlayer(PlayerPosition position, String nickname) {
        this.position = position;
        this.nickname = nickname;
    }

    public PlayerPosition getPosition() {
        return position;
    }

    public String getNickname() {
        return nickname;
    }
}
