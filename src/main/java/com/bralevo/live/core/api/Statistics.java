package com.bralevo.live.core.api;

/**
 * A joined table's statistics. The Live2 join brings none: the roulette numbers come with
 * RouletteHistorySliderUpdates.
 */
@Core
public class Statistics {
}
