package com.bralevo.live.roulette.model;

/**
 * A roulette bet position: one numbering for the desk, the server, the racetrack and the
 * favourites. The id of a straight bet is its number; the others are their kind's base plus:
 * <ul>
 * <li>SPLIT_NEXT + n: n and n+1 of the same street; SPLIT_ACROSS + n: n and n+3;
 * ZERO_SPLIT + n: 0 and n (n = 1..3)</li>
 * <li>STREET + s: the street s (1..12) of 3s-2, 3s-1, 3s; SIX_LINE + s: the streets s and s+1</li>
 * <li>CORNER + n: n, n+1, n+3, n+4</li>
 * <li>COLUMN + c: the column c (1..3) of the numbers c, c+3, ... c+33; DOZEN + d: 12d-11..12d</li>
 * <li>TRIO + n: 0, n and n+1 (n = 1, 2)</li>
 * <li>LOW (1-18), EVEN, RED, BLACK, ODD, HIGH (19-36)</li>
 * </ul>
 */
public class RouletteTablePosition {
    public static final int SPLIT_NEXT = 100;
    public static final int SPLIT_ACROSS = 200;
    public static final int ZERO_SPLIT = 300;
    public static final int STREET = 400;
    public static final int CORNER = 500;
    public static final int SIX_LINE = 600;
    public static final int COLUMN = 700;
    public static final int DOZEN = 800;
    public static final int LOW = 901;
    public static final int EVEN = 902;
    public static final int RED = 903;
    public static final int BLACK = 904;
    public static final int ODD = 905;
    public static final int HIGH = 906;
    public static final int TRIO = 1100;

    /** The bet areas a position is on. */
    public enum Map {
        MAIN
    }

    public final int id;
    public final Map map;

    public RouletteTablePosition(int id, Map map) {
        this.id = id;
        this.map = map;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RouletteTablePosition && ((RouletteTablePosition) o).id == id
                && ((RouletteTablePosition) o).map == map;
    }

    @Override
    public int hashCode() {
        return id * 31 + map.hashCode();
    }

    @Override
    public String toString() {
        return map + ":" + id;
    }
}
