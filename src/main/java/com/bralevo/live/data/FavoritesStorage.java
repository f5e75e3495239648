/*
 * Stores roulette favorite bets in user preferences as one JSON array under a single key, where
 * each array index is a slot. Each slot holds an object mapping a position id to its amount as a
 * regular balance. The static save and delete methods rewrite the array and fire BR.favorites on
 * the singleton, so bindings re-read getFavorites. Loading rebuilds a regular BetGroup on the main
 * map. JSON errors are logged, never thrown.
 */
package com.bralevo.live.data;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bralevo.live.BR;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.Preferences;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetGroup;
import com.bralevo.live.logic.bets.BetGroupType;
import com.bralevo.live.logic.bets.BetHistory;
import com.bralevo.live.roulette.model.RouletteTablePosition;
import com.bralevo.live.utils.Utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoritesStorage extends BaseObservable {
    private static final String TAG = "DataManager";

    /**
     * This instance exists so the static methods have an observable to fire binding notifications
     * through.
     */
    public final static FavoritesStorage instance = new FavoritesStorage();

    private FavoritesStorage(){}

    public static boolean saveToFavorites(BetHistory<RouletteTablePosition> totalBets, int slot) {
        Preferences prefs = CommonApplication.getInstance().getUserPreferences();
        Map<String, Long> betValues = new HashMap<>();
        // Amounts are summed per id string, so positions sharing an id merge. For example, 100 and
        // 50 stored under id 17 become 150.
        for (Map.Entry<RouletteTablePosition, BalanceUnit> entry : totalBets.getTotal().entrySet()) {
            String betName = String.valueOf(entry.getKey().id);
            Long betValue = betValues.get(betName);
            long totalValue = 0;
            if (betValue != null) {
                totalValue += betValue;
            }
            totalValue += entry.getValue().convertToRegular().getRegularBalance();
            betValues.put(betName, totalValue);
        }
        // With no bets, nothing is written or notified, and false is returned.
        if (betValues.isEmpty()) {
            return false;
        }
        try {
            JSONObject jsonBet = new JSONObject(betValues);
            JSONArray jsonArray;
            String oldArray = prefs.getString("com.bralevo.prefs.favoriteBet", "");
            if ("".equals(oldArray)) {
                jsonArray = new JSONArray();
            } else {
                jsonArray = new JSONArray(oldArray);
            }
            // JSONArray.put(index, value) pads any gap with nulls and overwrites an existing slot.
            // Saving slot 3 into an empty array gives [null, null, null, {...}].
            jsonArray.put(slot, jsonBet);
            prefs.saveString("com.bralevo.prefs.favoriteBet", jsonArray.toString());
            Utils.logD(TAG, "Saved to preferences:\n" + jsonArray.toString());
        } catch (JSONException e) {
            Utils.logError(TAG, "Failed to save favorite bet to preferences");
        }
        // Notification and true follow even if the JSON write failed and was only logged.
        instance.notifyPropertyChanged(BR.favorites);
        return true;
    }

    public static Set<Integer> getAvailableFavorites() {
        Preferences prefs = CommonApplication.getInstance().getUserPreferences();
        Set<Integer> result = new HashSet<>();
        try {
            // When nothing is stored, parsing fails, the error is logged and the set stays empty.
            JSONArray jsonArray = new JSONArray(prefs.getString("com.bralevo.prefs.favoriteBet", ""));
            for (int i = 0; i < jsonArray.length(); i++) {
                // Deleted or padded slots are null and are skipped, so only filled slot indices
                // are returned.
                if (!jsonArray.isNull(i)) {
                    result.add(i);
                }
            }
        } catch (JSONException e) {
            Utils.logError(TAG, "Failed to load favorites from preferences");
        }
        // In the UI designer preview, no favorites are ever reported.
        if(UIConfigUtils.isUiDesignerPreview()) {
            result = Collections.emptySet();
        }
        return result;
    }

    @Bindable
    public Set<Integer> getFavorites() {
        return getAvailableFavorites();
    }

    public static boolean deleteFavorite(int slot) {
        Preferences prefs = CommonApplication.getInstance().getUserPreferences();
        try {
            JSONArray jsonArray = new JSONArray(prefs.getString("com.bralevo.prefs.favoriteBet", ""));
            // Nulling the slot keeps the array length and the other slot indices unchanged, and
            // getAvailableFavorites then skips it.
            jsonArray.put(slot, null);
            prefs.saveString("com.bralevo.prefs.favoriteBet", jsonArray.toString());
            Utils.logD(TAG, "Saved to preferences:\n" + jsonArray.toString());
        } catch (JSONException e) {
            Utils.logError(TAG, "Failed to delete favorite");
        }
        // Runs whether or not the array update succeeded, and the method returns true in every
        // case.
        prefs.remove("com.bralevo.prefs.favoriteBet" + slot); // remove old one
        instance.notifyPropertyChanged(BR.favorites);
        return true;
    }

    public static BetGroup<RouletteTablePosition> loadFromFavorites(int slot) {
        BetGroup<RouletteTablePosition> ret = new BetGroup<RouletteTablePosition>(BetGroupType.REGULAR_BET);
        Preferences prefs = CommonApplication.getInstance().getUserPreferences();
        try {
            JSONArray jsonArray = new JSONArray(prefs.getString("com.bralevo.prefs.favoriteBet", ""));
            // An out-of-range, null or non-object slot throws JSONException here, which is caught
            // so an empty group is returned.
            JSONObject obj = jsonArray.getJSONObject(slot);
            if (obj != null) {
                Iterator<String> it = obj.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    // Keys were written as position ids, so each one is parsed back onto the MAIN
                    // map.
                    RouletteTablePosition position = new RouletteTablePosition(Integer.parseInt(key), RouletteTablePosition.Map.MAIN);
                    BalanceUnit myAmount = new BalanceUnit(obj.getLong(key));
                    ret.add(position, myAmount);
                }
                return ret;
            }
        } catch (JSONException e) {
            Utils.logError(TAG, "Failed to load favorites from preferences");
        }
        return ret;
    }

}
