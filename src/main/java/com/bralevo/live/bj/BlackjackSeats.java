/*
 * Tracks the seats one player holds at a table, keeps them ordered by position id, and decides
 * which seats have gone idle. A seat added through add also drops one pending request from the
 * requested-seat queue. onRoundStarted advances each seat's round counter and onBetConfirmed
 * resets the counters of seats that got a bet. getExpiredSeats then reports seats over the round
 * or time limits set by onMultiseatParams. The removal helpers take seats from the end of the
 * sorted list, so the highest ids go first.
 */
package com.bralevo.live.bj;

import com.bralevo.live.logic.PlayerPosition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class BlackjackSeats {
    /**
     * Kept ascending by PlayerPosition id after every add, so the last entry is always the
     * highest-id seat that the removal helpers take first.
     */
    private List<BlackjackSeat> positions = Collections.synchronizedList(new ArrayList<BlackjackSeat>());
    /**
     * Held in milliseconds and stays 0 until onMultiseatParams is called.
     */
    private int maxInactivityTime = 0;
    /**
     * A value of 0 switches off the round-count limit, since isExpired only checks rounds when
     * this is above 0.
     */
    private int maxInactivityRounds = 0;

    /**
     * Holds positions asked for but not yet added, in FIFO order; it is emptied at every round
     * start.
     */
    private Queue<PlayerPosition> requestedPosition = new LinkedList<>();

    public List<PlayerPosition> getPositionList() {
        ArrayList<PlayerPosition> positionList = new ArrayList<>();
        for (BlackjackSeat s : positions) {
            positionList.add(s.position);
        }
        return positionList;
    }

    public List<BlackjackSeat> getPositions() {
        return positions;
    }

    public void onMultiseatParams(int maxInactivitySeconds, int maxInactivityRounds) {
        // Seconds are converted to milliseconds so they can be compared directly with
        // System.currentTimeMillis differences, e.g. 30 becomes 30000.
        this.maxInactivityTime = maxInactivitySeconds * 1000;
        this.maxInactivityRounds = maxInactivityRounds;
    }

    public void add(PlayerPosition seat) {
        // Polls the head of the queue, so the oldest pending request is dropped even if it was for
        // a different position than this one.
        removeRequestedSeat();
        positions.add(new BlackjackSeat(seat, System.currentTimeMillis()));
        // Re-sorting after each insert keeps the list ordered by id, e.g. ids 5 then 2 become 2,
        // 5.
        Collections.sort(positions, new Comparator<BlackjackSeat>() {
            @Override
            public int compare(BlackjackSeat lhs, BlackjackSeat rhs) {
                return Integer.valueOf(lhs.position.getId()).compareTo(rhs.position.getId());
            }
        });
    }

    public void remove(PlayerPosition seat) {
        for (int i = 0; i < positions.size(); ++i) {
            if (positions.get(i).position == seat) {
                positions.remove(i);
            }
        }
    }

    /**
     * Each seat's round counter grows by one, and a seat whose clock was zeroed by a bet restarts
     * its inactivity timer from now.
     */
    public void onRoundStarted() {
        requestedPosition.clear();
        for (BlackjackSeat s : positions) {
            s.inactivityRounds++;
            // A lastActiveAt of 0 marks a seat reset by onBetConfirmed, which isExpired skips for
            // the time check.
            if (s.lastActiveAt == 0) {
                s.lastActiveAt = System.currentTimeMillis();
            }
        }
    }

    public void onRoundFinished() {
    }

    /**
     * Seats that received a bet count as active again: both counters go back to zero.
     */
    public void onBetConfirmed(List<PlayerPosition> betPositions) {
        for (BlackjackSeat s : positions) {
            if (betPositions.contains(s.position)) {
                s.reset();
            }
        }
    }

    public List<PlayerPosition> getExpiredSeats() {
        ArrayList<PlayerPosition> expiredSeats = new ArrayList<>();
        for (BlackjackSeat s : positions) {
            if (s.isExpired()) {
                expiredSeats.add(s.position);
            }
        }
        // When every seat has expired, the highest-id one is kept out of the result so the player
        // keeps at least one seat, e.g. three expired seats yield only the first two.
        if (positions.size() == expiredSeats.size() && positions.size() > 0) {
            expiredSeats.remove(expiredSeats.size() - 1);
        }
        return expiredSeats;
    }

    public PlayerPosition removeLast() {
        return positions.remove(positions.size() - 1).position;
    }

    /**
     * Fails before removing anything if count exceeds the seat count; results come highest id
     * first.
     */
    public ArrayList<PlayerPosition> removeLast(int count) {
        if (count > positions.size()) {
            throw new IllegalArgumentException(String.format("%d > %d", count, positions.size()));
        }

        ArrayList<PlayerPosition> result = new ArrayList<>(count);
        for (int i = 0; i < count; ++i) {
            result.add(removeLast());
        }

        return result;
    }

    public void clear() {
        positions.clear();
    }

    public int size() {
        return positions.size();
    }

    public boolean contains(PlayerPosition p) {
        for (BlackjackSeat s : positions) {
            if (s.position == p) {
                return true;
            }
        }
        return false;
    }

    public List<PlayerPosition> getLastOccupiedPositions(int count, List<PlayerPosition> except) {
        if (except == null) {
            except = Collections.emptyList();
        }

        // Caps count at one less than the seat count so the lowest-id seat is never returned, e.g.
        // four seats with count 5 gives 3.
        if (count >= positions.size()) {
            count = Math.max(positions.size() - 1, 0);
        }
        List<PlayerPosition> expiredPositions = new ArrayList<>(count);
        for (int i = 0; i < count; ++i) {
            BlackjackSeat seat = positions.get(positions.size() - i - 1);
            // Excluded positions still use up one of the count slots, so the returned list can be
            // shorter than count.
            if (!except.contains(seat.position)) {
                expiredPositions.add(seat.position);
            }
        }
        return expiredPositions;
    }

    public class BlackjackSeat {
        public final PlayerPosition position;

        private long lastActiveAt;
        private int inactivityRounds;

        private BlackjackSeat(PlayerPosition position, long occupiedAt) {
            this.position = position;
            lastActiveAt = occupiedAt;
        }

        public void reset() {
            this.lastActiveAt = 0;
            this.inactivityRounds = 0;
        }

        /**
         * Expired once either limit is reached; the time check is skipped while lastActiveAt is 0,
         * i.e. after a bet reset and before the next round start.
         */
        public boolean isExpired() {
            return (maxInactivityRounds > 0 && inactivityRounds >= maxInactivityRounds) ||
                    (lastActiveAt > 0 && System.currentTimeMillis() - lastActiveAt >= maxInactivityTime);
        }
    }

    public void addRequestedSeat(PlayerPosition id) {
        requestedPosition.add(id);
    }

    public boolean isRequested(PlayerPosition id) {
        return requestedPosition.contains(id);
    }

    public void removeRequestedSeat() {
        requestedPosition.poll();
    }
}
