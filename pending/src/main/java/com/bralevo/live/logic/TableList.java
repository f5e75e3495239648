/*
 * Holds the lobby's tables in one HashSet and answers lookups over it. Tables are added, merged in
 * place by update, looked up by game table id, physical table id, network id or unique id,
 * filtered into new lists, and removed one at a time or by predicate. HashSet iteration order is
 * unspecified, so when several entries share an id, a lookup that stops at the first match may
 * return any of them. implementCustomSorting and updateLimitsOrder rewrite fields of the stored
 * entries in place and do not reorder anything.
 */
package com.bralevo.live.logic;

import android.support.annotation.Nullable;
import android.util.Log;

import com.bralevo.live.core.api.AddTableInfo;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.LobbyCustomOrderInfo;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TableList {

    /**
     * Membership and duplicate detection rely on AddTableInfo's equals and hashCode. Adding an
     * entry equal to one already present leaves the stored entry unchanged.
     */
    private final Set<AddTableInfo> tableList = new HashSet<>();

    public void add(AddTableInfo tableInfo) {
        // Null input is ignored and not logged.
        if (tableInfo != null) {
            Utils.Log(Log.DEBUG, null, tableInfo.toString());
            tableList.add(tableInfo);
        }
    }

    /**
     * Merges the incoming data into the stored entry that equals it. Returns true only when that
     * entry's display info differed before the merge. If no stored entry matches, nothing is added
     * and false is returned.
     */
    public boolean update(AddTableInfo tableInfo) {
        for (AddTableInfo info : tableList) {
            if (info.equals(tableInfo)) {
                // This comparison is taken before info.update, because update changes the stored
                // entry.
                boolean displayNeedsUpdate = !info.equalsDisplayInfo(tableInfo);
                info.update(tableInfo);
                return displayNeedsUpdate;
            }
        }

        return false;
    }

    /**
     * Builds a new list, so callers can change the list without touching the set; the entries
     * themselves are shared.
     */
    public List<AddTableInfo> filter(GameCategory category) {
        List<AddTableInfo> result = new ArrayList<>();

        for(AddTableInfo info : tableList) {
            if (info.gameType.category == category) {
                result.add(info);
            }
        }

        return result;
    }

    /**
     * When given type is {@link GameType#Jackpot}, returns all tables
     * with jackpot enabled; otherwise returns tables of the given type
     * without jackpot enabled.
     */
    public List<AddTableInfo> filter(GameType type) {
        List<AddTableInfo> result = new ArrayList<>();

        for(AddTableInfo info : tableList) {
            // A table with jackpot enabled is returned only when Jackpot is asked for; asking for
            // that table's own game type skips it. So each jackpot table appears under exactly one
            // of these filters.
            if (type == GameType.Jackpot && info.isJackpotEnabled()) {
                result.add(info);
            } else if (info.gameType == type && !info.isJackpotEnabled()) {
                result.add(info);
            }
        }

        return result;
    }

    public boolean removeByGameTableId(long gameTableId) {
        // An explicit iterator lets the entry be removed during the walk without a
        // ConcurrentModificationException. Only the first match is removed.
        for (Iterator<AddTableInfo> iterator = tableList.iterator(); iterator.hasNext(); ) {
            AddTableInfo info = iterator.next();
            if (info.gameTableId == gameTableId) {
                iterator.remove();
                return true;
            }
        }

        return false;
    }

    public boolean removeByUniqueId(String uniqueId) {
        for (Iterator<AddTableInfo> iterator = tableList.iterator(); iterator.hasNext(); ) {
            AddTableInfo info = iterator.next();
            // Calls equals on each stored uniqueId, so the walk expects every entry it reaches to
            // have one. It stops after the first match.
            if (info.uniqueId.equals(uniqueId)) {
                iterator.remove();
                return true;
            }
        }

        return false;
    }

    @Nullable
    public AddTableInfo getByGameTableId(long tableId) {
        for (AddTableInfo info : tableList) {
            if (info.gameTableId == tableId) {
                return info;
            }
        }

        return null;
    }

    @Nullable
    public AddTableInfo getByPhysicalTableId(long tableId) {
        for (AddTableInfo info : tableList) {
            if (info.physicalTableId == tableId) {
                return info;
            }
        }

        return null;
    }

    @Nullable
    public AddTableInfo getByNetworkAndPhysicalTableId(String networkId, long tableId) {
        for (AddTableInfo info : tableList) {
            // Both ids must match. The network id is compared with equals on the stored value.
            if ( info.networkId.equals(networkId)&& info.physicalTableId == tableId) {
                return info;
            }
        }

        return null;
    }


    /**
     * Unlike the id-based removals, this removes every entry the filter accepts, not just the
     * first.
     */
    public void remove(Utils.Filter<AddTableInfo> filter) {
        for (Iterator<AddTableInfo> iterator = tableList.iterator(); iterator.hasNext(); ) {
            AddTableInfo info = iterator.next();
            if (filter.apply(info)) {
                iterator.remove();
            }
        }
    }

    public List<AddTableInfo> filter(Utils.Filter<AddTableInfo> filter) {
        List<AddTableInfo> result = new ArrayList<>();

        for(AddTableInfo info : tableList) {
            if (filter.apply(info)) {
                result.add(info);
            }
        }

        return result;
    }

    public void clear() {
        tableList.clear();
    }

    /**
     * Gives every stored entry its order from the map. Entries with no match get -1, so orders
     * left from an earlier map do not survive.
     */
    public void implementCustomSorting(Map<String, List<LobbyCustomOrderInfo>> customOrderMap) {
        for (AddTableInfo info : tableList) {
            if (info != null) {
                info.order = orderInfogetOrder(info, customOrderMap);
            }
        }
    }

    /**
     * Takes the list stored under the table's network id and returns the order of the first item
     * that matches both conditions: its gameTableId equals the table's, and its isLive2 flag
     * equals the table's isNewLiveTable. Otherwise returns -1. Example: for a map of n1 -> [(table
     * 5, live2 false, order 3)], a table on n1 with id 5 and isNewLiveTable false gets 3; the same
     * table with isNewLiveTable true gets -1.
     */
    public static int orderInfogetOrder(AddTableInfo tableInfo, Map<String, List<LobbyCustomOrderInfo>> customOrderMap) {
        if (customOrderMap.containsKey(tableInfo.networkId)) {
            List<LobbyCustomOrderInfo> orders = customOrderMap.get(tableInfo.networkId);

            for (LobbyCustomOrderInfo customOrder : orders) {
                if ((customOrder.gameTableId == tableInfo.gameTableId) && (customOrder.isLive2 == tableInfo.isNewLiveTable)) {
                    return customOrder.order;
                }
            }
        }

        return -1;
    }

    @Nullable
    public AddTableInfo getByUniqueId(String uniqueId) {
        for (AddTableInfo info : tableList) {
            if (info.uniqueId.equals(uniqueId)) {
                return info;
            }
        }

        return null;
    }

    /**
     * Resets every entry's selected limit to the default derived from its limits, discarding any
     * earlier choice.
     */
    public void updateLimitsOrder() {
        for (AddTableInfo info : tableList) {
            info.selectedLimitsIndex = AddTableInfo.getDefaultSelectedLimit(info.limits);
        }
    }
}
