package com.bralevo.live.core.api.game;

import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.proto.game.PositionInfo;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A blackjack table's game as its game handler drives it: seats, cards, decisions and results.
 */
public interface IBlackjackApi {

    /** The joined table: its seats, whether it takes 21+3, and how many seats a player may hold. */
    void onBlackjackTableJoined(List<PositionInfo> positions, boolean enable21Plus3, int maxPositions);

    /** The table's seats as they are taken now. */
    void onPositionsUpdated(List<PositionInfo> positions);

    /** The player now holds the seat. */
    void onPositionTaken(PlayerPosition position);

    /** The player gave the seat up. */
    void onPositionLeft(PlayerPosition position);

    /** A card for the hand of the position (the dealer's: PP_DEALER). */
    void onDealCard(PlayerPosition position, Card card);

    /** The hand of the position is to be played, with these actions, within the decision time (ms). */
    void onWaitForAction(PlayerPosition position, Set<BlackJackAction> actions, long decisionTime);

    /** The action was played on the hand of the position; own when the player played it. */
    void onPlayerAction(PlayerPosition position, BlackJackAction action, boolean own);

    /** The player's action was refused: the decision stays open. */
    void onPlayerActionRejected();

    /** What each of the player's bets won, stakes included (0 for a lost bet). */
    void onBlackjackResults(Map<PlayerPosition, BalanceUnit> wins);
}
