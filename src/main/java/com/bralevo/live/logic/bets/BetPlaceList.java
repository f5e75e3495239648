package com.bralevo.live.logic.bets;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The places on a bet desk, by bet position (K): the screen areas (R) a tap can fall on.
 */
public class BetPlaceList<K, R extends BetPlaceList.Place> implements Iterable<R> {

    /** A screen area of a bet position. */
    public interface Place {
        boolean contains(int x, int y);
    }

    private final Map<K, R> places = new LinkedHashMap<K, R>();

    public void add(K position, R place) {
        places.put(position, place);
    }

    public void clear() {
        places.clear();
    }

    /** The place of the position, or null. */
    public R findByType(K position) {
        return places.get(position);
    }

    /** The first place, in the order they were added, that holds the point, or null. */
    public R findByPosition(int x, int y) {
        for (R place : places.values()) {
            if (place.contains(x, y)) {
                return place;
            }
        }
        return null;
    }

    @Override
    public Iterator<R> iterator() {
        return places.values().iterator();
    }
}
