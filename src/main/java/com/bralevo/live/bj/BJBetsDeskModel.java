package com.bralevo.live.bj;

import android.graphics.Rect;

import com.bralevo.live.bj.views.BJDropRect;
import com.bralevo.live.core.api.BJDigitalOverlay;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BetPlaceList;
import com.bralevo.live.utils.IScreenArea;

/**
 * Where the blackjack desk's places lie for a desk of a given size: the dealer's cards on top,
 * the dealer pair below them, the seats in a row with each seat's spot and, under it, its pair
 * and 21+3 spots. An overlay of this version carries no print of its own, so its places lie the
 * same way.
 */
public final class BJBetsDeskModel {

    private BJBetsDeskModel() {
    }

    /** A place's area and the point its chips stand on (its centre). */
    private static class ScreenArea implements IScreenArea {
        private final Rect rect;
        private final int chipsX;
        private final int chipsY;

        ScreenArea(Rect rect, int chipsX, int chipsY) {
            this.rect = rect;
            this.chipsX = chipsX;
            this.chipsY = chipsY;
        }

        ScreenArea(Rect rect) {
            this(rect, rect.centerX(), rect.centerY());
        }

        @Override
        public Rect getRect() {
            return rect;
        }

        @Override
        public int getChipsX() {
            return chipsX;
        }

        @Override
        public int getChipsY() {
            return chipsY;
        }
    }

    public static void initializePlacesForDigitalOverlay(BJDigitalOverlay overlay, int width, int height,
            BetPlaceList<PlayerPosition, BJDropRect> places, boolean portrait) {
        BJContext context = GameContext.getInstance().getCurrentContext();
        places.clear();
        PlayerPosition[] mains = PlayerPosition.getMainGameHands(context.getGameType());
        int column = width / mains.length;
        int pad = column / 16;
        for (int i = 0; i < mains.length; i++) {
            int left = i * column;
            add(places, context, mains[i], new Rect(left + pad, y(height, 62), left + column - pad, y(height, 82)));
            add(places, context, mains[i].getSidePair(), new Rect(left + pad, y(height, 84), left + column / 2 - pad, y(height, 98)));
            add(places, context, mains[i].getSide21p3(), new Rect(left + column / 2 + pad, y(height, 84), left + column - pad, y(height, 98)));
        }
        add(places, context, PlayerPosition.PP_DEALER_SIDE_BET_DP, new Rect(width / 2 - column / 2, y(height, 26), width / 2 + column / 2, y(height, 34)));
        // the dealer's cards hang down from the top of the dealer's area
        Rect dealer = new Rect(width / 4, 0, width * 3 / 4, y(height, 24));
        places.add(PlayerPosition.PP_DEALER, new BJDropRect(PlayerPosition.PP_DEALER, new ScreenArea(dealer, dealer.centerX(), y(height, 4)), context));
    }

    private static int y(int height, int percent) {
        return height * percent / 100;
    }

    private static void add(BetPlaceList<PlayerPosition, BJDropRect> places, BJContext context, PlayerPosition position, Rect rect) {
        places.add(position, new BJDropRect(position, new ScreenArea(rect), context));
    }
}
