/*
 * Checks BlackjackSeats, the seats one player holds at a blackjack table: the order seats are kept
 * in, which seats count as the last ones, when a seat expires under its rounds and time limits,
 * and how requested seats are used up. Each test builds a fresh instance through the seats helper,
 * so the tests share no state.
 */
package com.bralevo.live.bj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bralevo.live.logic.PlayerPosition;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class BlackjackSeatsTest {

    /**
     * Adds the positions in argument order, so a test can pass them unsorted and check that the
     * stored order does not follow insertion order.
     */
    private static BlackjackSeats seats(PlayerPosition... positions) {
        BlackjackSeats seats = new BlackjackSeats();
        for (PlayerPosition position : positions) {
            seats.add(position);
        }
        return seats;
    }

    @Test
    public void seatsAreKeptInSeatOrderAndTheLastAreTheHighest() {
        // Added as 5, 2, 7, the list comes back sorted as 2, 5, 7.
        BlackjackSeats seats = seats(PlayerPosition.PP_PLAYER_5, PlayerPosition.PP_PLAYER_2, PlayerPosition.PP_PLAYER_7);
        assertEquals(Arrays.asList(PlayerPosition.PP_PLAYER_2, PlayerPosition.PP_PLAYER_5, PlayerPosition.PP_PLAYER_7), seats.getPositionList());
        // the lowest seat is never among the last occupied
        assertEquals(Arrays.asList(PlayerPosition.PP_PLAYER_7, PlayerPosition.PP_PLAYER_5), seats.getLastOccupiedPositions(5, null));
        // Asking for two while excluding seat 5 gives only seat 7: the excluded seat is dropped,
        // not replaced by seat 2.
        assertEquals(Collections.singletonList(PlayerPosition.PP_PLAYER_7),
                seats.getLastOccupiedPositions(2, Collections.singletonList(PlayerPosition.PP_PLAYER_5)));
        // Removing four of three seats throws, whereas getLastOccupiedPositions with a count of
        // five above simply returned what it had.
        assertThrows(IllegalArgumentException.class, () -> seats.removeLast(4));
        // The removed seats come back highest first, in the same order getLastOccupiedPositions
        // gives.
        assertEquals(Arrays.asList(PlayerPosition.PP_PLAYER_7, PlayerPosition.PP_PLAYER_5), seats.removeLast(2));
    }

    @Test
    public void aSeatExpiresAfterItsRoundsLimitButNeverAllSeatsAtOnce() {
        BlackjackSeats seats = seats(PlayerPosition.PP_PLAYER_1, PlayerPosition.PP_PLAYER_3);
        // The test reads these two values as the time limit and the rounds limit; with a limit of
        // 2 rounds, one round alone expires nothing.
        seats.onMultiseatParams(3600, 2);
        seats.onRoundStarted();
        assertTrue(seats.getExpiredSeats().isEmpty());
        // Confirming a bet restarts seat 1's count, while seat 3 keeps counting from the first
        // round.
        seats.onBetConfirmed(Collections.singletonList(PlayerPosition.PP_PLAYER_1));
        seats.onRoundStarted();
        // Seat 3 has now gone two rounds without a bet and reaches the limit; seat 1 has had one
        // round since its bet.
        assertEquals(Collections.singletonList(PlayerPosition.PP_PLAYER_3), seats.getExpiredSeats());
        seats.onRoundStarted();
        seats.onRoundStarted();
        // both have reached the limit: the highest stays
        assertEquals(Collections.singletonList(PlayerPosition.PP_PLAYER_1), seats.getExpiredSeats());
    }

    @Test
    public void aRunningTimerWithNoTimeLimitExpiresAtOnce() {
        BlackjackSeats seats = seats(PlayerPosition.PP_PLAYER_1, PlayerPosition.PP_PLAYER_3);
        // With both limits zero, seat 3 expires right after the bet on seat 1, with no round
        // started; seat 1, just confirmed, is not listed.
        seats.onMultiseatParams(0, 0);
        seats.onBetConfirmed(Collections.singletonList(PlayerPosition.PP_PLAYER_1));
        assertEquals(Collections.singletonList(PlayerPosition.PP_PLAYER_3), seats.getExpiredSeats());
    }

    @Test
    public void aTakenSeatUsesUpTheOldestRequestAndRequestsEndWithTheRound() {
        BlackjackSeats seats = new BlackjackSeats();
        // Requests are kept oldest first: 2, then 4.
        seats.addRequestedSeat(PlayerPosition.PP_PLAYER_2);
        seats.addRequestedSeat(PlayerPosition.PP_PLAYER_4);
        // Taking seat 6, which was never requested, still uses up the oldest request, seat 2, and
        // leaves 4.
        seats.add(PlayerPosition.PP_PLAYER_6);
        assertTrue(!seats.isRequested(PlayerPosition.PP_PLAYER_2) && seats.isRequested(PlayerPosition.PP_PLAYER_4));
        // Starting a round drops every request still open.
        seats.onRoundStarted();
        assertTrue(!seats.isRequested(PlayerPosition.PP_PLAYER_4));
    }
}
