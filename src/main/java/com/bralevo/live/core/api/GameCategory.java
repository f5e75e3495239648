package com.bralevo.live.core.api;

/**
 * The family a GameType belongs to.
 */
public enum GameCategory {
    Invalid,
    Roulette,
    Blackjack,
    Baccarat,
    HiLo,
    Poker,
    DragonTiger,
    SicBo,
    Slots,
    Trivia
}
