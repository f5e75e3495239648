/*
 * Checks PlayerPosition lookups as plain JUnit, without Robolectric: an id to a position, a seat
 * and blackjack bet type to a position, side position ids, a main hand's insurance and split-hand
 * positions, and which game types have hands. Each test calls static lookups only, so the tests
 * share no state.
 */
package com.bralevo.live.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.bralevo.live.core.api.GameType;
import com.bralevo.live.protocol.BetType;

import org.junit.Test;

public class PlayerPositionTest {

    @Test
    public void anIdGivesTheFirstPositionDeclaredWithIt() {
        // Ids map to positions as follows: 0 is the dealer, 3 seat 3, 30 seat 3's insurance and 71
        // seat 7's second hand; 8 matches none and gives null.
        assertEquals(PlayerPosition.PP_DEALER, PlayerPosition.valueOf(0));
        assertEquals(PlayerPosition.PP_PLAYER_3, PlayerPosition.valueOf(3));
        assertEquals(PlayerPosition.PP_PLAYER_3_INSURANCE, PlayerPosition.valueOf(30));
        assertEquals(PlayerPosition.PP_PLAYER_7_HAND_2, PlayerPosition.valueOf(71));
        assertNull(PlayerPosition.valueOf(8));
    }

    @Test
    public void aBetTypePicksTheSeatsSideBet() {
        // An ante or insurance bet type gives the seat's own position, while perfect pair and 21+3
        // give the seat's side-bet positions.
        assertEquals(PlayerPosition.PP_PLAYER_4, PlayerPosition.valueOf(4, BetType.BET_BJ_ANTE));
        assertEquals(PlayerPosition.PP_PLAYER_2_SIDE_BET_PP, PlayerPosition.valueOf(2, BetType.BET_BJ_PLAYER_PERFECT_PAIR));
        assertEquals(PlayerPosition.PP_PLAYER_4_SIDE_BET_21P3, PlayerPosition.valueOf(4, BetType.BET_BJ_21_PLUS_3));
        // Perfect pair on seat 0 gives the dealer's DP side bet rather than a player's.
        assertEquals(PlayerPosition.PP_DEALER_SIDE_BET_DP, PlayerPosition.valueOf(0, BetType.BET_BJ_PLAYER_PERFECT_PAIR));
        assertEquals(PlayerPosition.PP_PLAYER_5, PlayerPosition.valueOf(5, BetType.BET_BJ_ACTION_INSURANCE));
    }

    @Test
    public void sidePositionsComeFromTypeIds() {
        assertEquals(PlayerPosition.SidePosition.SIDE_21PLUS3, PlayerPosition.SidePosition.valueOf(3));
        // Type id 3 is 21+3, while 2 has no side position and gives null.
        assertNull(PlayerPosition.SidePosition.valueOf(2));
    }

    @Test
    public void mainHandsHaveInsuranceAndSplitHands() {
        assertEquals(PlayerPosition.PP_PLAYER_6_INSURANCE, PlayerPosition.PP_PLAYER_6.getInsurancePosition());
        assertEquals(PlayerPosition.PP_PLAYER_6_HAND_2, PlayerPosition.PP_PLAYER_6.getSplitHand());
        // An insurance position's insurance is itself, and the dealer has none and throws
        // IllegalArgumentException.
        assertEquals(PlayerPosition.PP_PLAYER_1_INSURANCE, PlayerPosition.PP_PLAYER_1_INSURANCE.getInsurancePosition());
        assertThrows(IllegalArgumentException.class, () -> PlayerPosition.PP_DEALER.getInsurancePosition());
    }

    @Test
    public void onlyBlackjackTablesHaveHands() {
        assertEquals(PlayerPosition.PP_PLAYER_1, PlayerPosition.getAllGameHands(GameType.Blackjack)[0]);
        // A roulette table has no hands and throws IllegalStateException; blackjack's first hand
        // is seat 1.
        assertThrows(IllegalStateException.class, () -> PlayerPosition.getAllGameHands(GameType.Roulette));
    }
}
