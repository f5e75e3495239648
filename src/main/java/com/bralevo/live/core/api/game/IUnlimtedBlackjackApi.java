package com.bralevo.live.core.api.game;

import android.util.SparseIntArray;

import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.utils.Pair;

import java.util.List;

/**
 * The Unlimited Blackjack table's game: a blackjack game that also hears the crowd's statistics.
 */
public interface IUnlimtedBlackjackApi extends IBlackjackApi {

    /** How many players bet on each seat (by seat id) this round. */
    void onPlayersOnPositionsStatistic(SparseIntArray playersOnPositions);

    /** Each action's share (in percent) of the players' decisions on the hand being played. */
    void onActionsPercentage(List<Pair<BlackJackAction, Integer>> percentage);
}
