package com.bralevo.live.roulette;

import android.graphics.RectF;

import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetGroup;
import com.bralevo.live.logic.bets.BetGroupType;
import com.bralevo.live.logic.bets.BetPlaceList;
import com.bralevo.live.roulette.model.RouletteTablePosition;
import com.bralevo.live.roulette.ui.views.RLTDropRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The French table's racetrack: the 37 numbers in the wheel's order round the track (a top row
 * left to right, then a bottom row back) and, inside, the group bets. A place's id is its number,
 * or its group's id. The racetrack keeps its bets as placed, by place, and they expand to the
 * desk's positions (RouletteTablePosition ids) that the server takes: a number with n neighbours
 * is a straight bet on it and on the n numbers on each side of it on the wheel; a group is a chip
 * on each of its positions.
 */
public class RoundDeskModel {
    /** The numbers in the order of the single-zero wheel. */
    public static final int[] WHEEL = {0, 32, 15, 19, 4, 21, 2, 25, 17, 34, 6, 27, 13, 36, 11, 30, 8, 23, 10,
            5, 24, 16, 33, 1, 20, 14, 31, 9, 22, 18, 29, 7, 28, 12, 35, 3, 26};
    private static final int COLUMNS = 19;
    private static final int ROWS = 4;

    /** The group bets, left to right: their place id and the desk positions each takes a chip on. */
    public enum GroupBet {
        ZERO(1001, RouletteTablePosition.ZERO_SPLIT + 3, RouletteTablePosition.SPLIT_ACROSS + 12,
                RouletteTablePosition.SPLIT_ACROSS + 32, 26),
        VOISINS(1004, RouletteTablePosition.TRIO + 2, RouletteTablePosition.TRIO + 2, RouletteTablePosition.SPLIT_ACROSS + 4,
                RouletteTablePosition.SPLIT_ACROSS + 12, RouletteTablePosition.SPLIT_ACROSS + 18,
                RouletteTablePosition.SPLIT_ACROSS + 19, RouletteTablePosition.CORNER + 25,
                RouletteTablePosition.CORNER + 25, RouletteTablePosition.SPLIT_ACROSS + 32),
        ORPHELINS(1002, 1, RouletteTablePosition.SPLIT_ACROSS + 6, RouletteTablePosition.SPLIT_ACROSS + 14,
                RouletteTablePosition.SPLIT_ACROSS + 17, RouletteTablePosition.SPLIT_ACROSS + 31),
        TIERS(1003, RouletteTablePosition.SPLIT_ACROSS + 5, RouletteTablePosition.SPLIT_NEXT + 10,
                RouletteTablePosition.SPLIT_ACROSS + 13, RouletteTablePosition.SPLIT_NEXT + 23,
                RouletteTablePosition.SPLIT_ACROSS + 27, RouletteTablePosition.SPLIT_ACROSS + 33);

        public final int id;
        private final int[] positions;

        GroupBet(int id, int... positions) {
            this.id = id;
            this.positions = positions;
        }

        /** The group of the place id, or null. */
        public static GroupBet fromId(int id) {
            for (GroupBet group : values()) {
                if (group.id == id) {
                    return group;
                }
            }
            return null;
        }

        /** How many chips the group takes. */
        public int getCostMultiplier() {
            return positions.length;
        }
    }

    /** A number with its neighbours. */
    public static class Preset {
        private final List<Integer> positions;

        Preset(List<Integer> positions) {
            this.positions = positions;
        }

        public List<Integer> getPositions() {
            return positions;
        }
    }

    private float cellWidth;
    private float cellHeight;

    /** The number and the given count of neighbours on each side of it on the wheel. */
    public static Preset getPreset(int number, int neighbours) {
        int index = 0;
        while (WHEEL[index] != number) {
            index++;
        }
        List<Integer> positions = new ArrayList<Integer>();
        for (int i = -neighbours; i <= neighbours; i++) {
            positions.add(WHEEL[(index + i + WHEEL.length) % WHEEL.length]);
        }
        return new Preset(positions);
    }

    public static boolean isGroupBet(int id) {
        return GroupBet.fromId(id) != null;
    }

    /** True for the places the racetrack shows a chip on: its numbers and its groups. */
    public static boolean isVisibleBet(int id) {
        return (id >= 0 && id <= 36) || isGroupBet(id);
    }

    /**
     * The bet of a chip on the place: the group, or the number with the district's neighbours,
     * as placed; or, when expand is set, on the desk's positions.
     */
    public static BetGroup<Integer> getBet(BalanceUnit chip, int id, int district, boolean expand) {
        BetGroup<Integer> bet = new BetGroup<Integer>(BetGroupType.REGULAR_BET);
        if (isGroupBet(id)) {
            bet.add(id, chip);
        } else {
            for (int number : getPreset(id, district).getPositions()) {
                bet.add(number, chip);
            }
        }
        return expand ? expand(bet) : bet;
    }

    /** The racetrack's bets on the desk's positions. */
    public static BetGroup<Integer> expand(BetGroup<Integer> bets) {
        BetGroup<Integer> expanded = new BetGroup<Integer>(BetGroupType.REGULAR_BET);
        for (Map.Entry<Integer, BalanceUnit> bet : bets.entrySet()) {
            GroupBet group = GroupBet.fromId(bet.getKey());
            if (group == null) {
                expanded.add(bet.getKey(), bet.getValue());
            } else {
                for (int position : group.positions) {
                    expanded.add(position, bet.getValue());
                }
            }
        }
        return expanded;
    }

    /** The racetrack fills the view: 19 columns, a row of numbers above and below the groups. */
    public void initializeScale(int width, int height) {
        cellWidth = width / (float) COLUMNS;
        cellHeight = height / (float) ROWS;
    }

    public float getChipSize() {
        return Math.min(cellWidth, cellHeight) * 0.8f;
    }

    /** The places of the numbers and the groups. */
    public void initializeRects(BetPlaceList<Integer, RLTDropRect> places) {
        places.clear();
        for (int i = 0; i < WHEEL.length; i++) {
            boolean top = i < COLUMNS;
            float column = top ? i : 2 * COLUMNS - 1 - i;
            add(places, WHEEL[i], new RectF(column * cellWidth, (top ? 0 : ROWS - 1) * cellHeight,
                    (column + 1) * cellWidth, (top ? 1 : ROWS) * cellHeight));
        }
        float[] bounds = {1, 4, 9, 13, COLUMNS - 1};
        for (GroupBet group : GroupBet.values()) {
            add(places, group.id, new RectF(bounds[group.ordinal()] * cellWidth, cellHeight,
                    bounds[group.ordinal() + 1] * cellWidth, (ROWS - 1) * cellHeight));
        }
    }

    private static void add(BetPlaceList<Integer, RLTDropRect> places, int id, RectF rect) {
        places.add(id, new RLTDropRect(id, rect));
    }
}
