/*
 * Builds SLOTS rows in the given menu container, each tagged with its slot index so update() can
 * find it again by tag. The row buttons call FavoritesStorage, and save and place also go through
 * the current roulette context's TableBetManager. After each save or delete, update() re-reads the
 * stored slots so each row shows either save, or place and delete. Place always hides the menu,
 * and save hides it only when storing succeeds.
 */
package com.bralevo.live.roulette.ui.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.data.FavoritesStorage;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BetHistory;
import com.bralevo.live.roulette.RouletteContext;
import com.bralevo.live.roulette.TableBetManager;
import com.bralevo.live.roulette.model.RouletteTablePosition;

import java.util.Set;

/**
 * The favourite bets in the favourites menu (fav_menu): a row per slot, tagged with its slot. An
 * empty slot saves the round's bets; a saved one places them again, or is deleted. The slots are
 * kept in FavoritesStorage.
 */
public class FavoritesBar {
    public static final int SLOTS = 3;

    private final ViewGroup menu;

    public FavoritesBar(ViewGroup menu) {
        this.menu = menu;
        LayoutInflater inflater = LayoutInflater.from(menu.getContext());
        for (int i = 0; i < SLOTS; i++) {
            final int slot = i;
            View row = inflater.inflate(R.layout.rlt_fav_slot, menu, false);
            // The tag is a boxed Integer, and update() finds the row again with findViewWithTag,
            // which compares tags with equals.
            row.setTag(slot);
            ((TextView) row.findViewById(R.id.fav_slot_name)).setText(menu.getContext().getString(R.string.fav_slot, slot + 1));
            row.findViewById(R.id.fav_slot_save).setOnClickListener(v -> save(slot));
            row.findViewById(R.id.fav_slot_place).setOnClickListener(v -> place(slot));
            row.findViewById(R.id.fav_slot_delete).setOnClickListener(v -> {
                FavoritesStorage.deleteFavorite(slot);
                update();
            });
            menu.addView(row);
        }
        // Sets each row's buttons from what storage already holds before the user sees the menu.
        update();
    }

    private static TableBetManager betManager() {
        // The explicit type argument treats the current context as a RouletteContext, so these
        // buttons work only while a roulette table is the current game.
        return GameContext.getInstance().<RouletteContext>getCurrentContext().getBetManager();
    }

    private void save(int slot) {
        // The round's whole current total goes in as a single entry of a fresh history, so placing
        // the slot later repeats it in one step.
        BetHistory<RouletteTablePosition> bets = new BetHistory<RouletteTablePosition>();
        bets.add(betManager().getTotal());
        // On a false result nothing changes and the menu stays open.
        if (FavoritesStorage.saveToFavorites(bets, slot)) {
            update();
            menu.setVisibility(View.GONE);
        }
    }

    private void place(int slot) {
        betManager().placeBets(FavoritesStorage.loadFromFavorites(slot));
        // The menu closes whatever placeBets did with the loaded bets.
        menu.setVisibility(View.GONE);
    }

    /** Each row offers what its slot allows. */
    private void update() {
        // The set holds the indices of filled slots, for example {1} gives row 1 place and delete,
        // and rows 0 and 2 only save.
        Set<Integer> saved = FavoritesStorage.getAvailableFavorites();
        for (int slot = 0; slot < SLOTS; slot++) {
            View row = menu.findViewWithTag(slot);
            boolean full = saved.contains(slot);
            row.findViewById(R.id.fav_slot_save).setVisibility(full ? View.GONE : View.VISIBLE);
            row.findViewById(R.id.fav_slot_place).setVisibility(full ? View.VISIBLE : View.GONE);
            row.findViewById(R.id.fav_slot_delete).setVisibility(full ? View.VISIBLE : View.GONE);
        }
    }
}
