package com.bralevo.live.lobby;

import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.JoinTableData;
import com.bralevo.live.navigation.GameJoinRequestHandler;
import com.bralevo.live.navigation.HtmlLiveGameJoinRequestHandler;
import com.bralevo.live.navigation.LiveTableJoinRequestHandler;
import com.bralevo.live.utils.U;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The native lobby's state for the session: the tree of rooms, categories and tables that the
 * Live2 lobby messages fill (LobbyResponseHandler), the view model of what the lobby shows, and
 * the join request that is under way. One instance, reached as LobbyContext.instance or
 * getInstance(); reset() starts it afresh at each login.
 */
public final class LobbyContext {
    public static final LobbyContext instance = new LobbyContext();

    private LobbyTree tree = new LobbyTree();
    private LobbyViewModel viewModel = new LobbyViewModel();
    /** True when a table's limits are offered from the lowest (LobbySettingsResponse). */
    private boolean limitsOrder = true;
    private GameJoinRequestHandler<?> pendingJoinRequest;

    private LobbyContext() {
    }

    public static LobbyContext getInstance() {
        return instance;
    }

    public BrandingContext getBrandingContext() {
        return viewModel.getBrandingContext();
    }

    public void setBrandingContext(BrandingContext brandingContext) {
        viewModel.setBrandingContext(brandingContext);
    }

    public LobbyTree getTree() {
        return tree;
    }

    public LobbyViewModel getViewModel() {
        return viewModel;
    }

    public boolean getLimitsOrder() {
        return limitsOrder;
    }

    public void setLimitsOrder(boolean limitsOrder) {
        this.limitsOrder = limitsOrder;
    }

    public void addTables(List<Table> tables) {
        tree.addTables(tables);
    }

    public void updateTable(Table table) {
        tree.updateTable(table);
    }

    public void mapTablesToCategory(long[] path, List<TableId> ids) {
        tree.mapTablesToCategory(path, ids);
    }

    private Table getTable(TableId id) {
        // The tree publishes its own table map on tableStream; null until a table was added.
        Map<TableId, Table> tables = tree.getTableStream().getValue();
        return tables == null ? null : tables.get(id);
    }

    /** The Live1 or Live2 table with the game table id; casino games have none. */
    public Table getTableWithGameId(long gameTableId) {
        Map<TableId, Table> tables = tree.getTableStream().getValue();
        if (tables != null) {
            for (Table table : tables.values()) {
                if (!(table.getId() instanceof Slot) && table.getId().getGameTableID() == gameTableId) {
                    return table;
                }
            }
        }
        return null;
    }

    /** True while a join is requested and not yet joined or failed. */
    public boolean hasPendingJoinRequest() {
        return pendingJoinRequest != null && !pendingJoinRequest.isCompleted();
    }

    public GameJoinRequestHandler<?> getPendingJoinRequest() {
        return pendingJoinRequest;
    }

    public void setPendingJoinRequest(GameJoinRequestHandler<?> pendingJoinRequest) {
        this.pendingJoinRequest = pendingJoinRequest;
    }

    public static void joinTable(TableId id, int limitIndex) {
        joinTable(id, limitIndex, null);
    }

    /**
     * Requests to join the table with the limits at the index, at the seat (one-based) when one is
     * given: the join request waits in the lobby context, and EVENT_REQUEST_TABLE_JOIN has it run.
     * HTML-only games join in WebgameActivity, the others through their game context. A table
     * without limits (a casino game) joins with none.
     */
    public static void joinTable(TableId id, int limitIndex, Integer seat) {
        Table table = instance.getTable(id);
        if (table == null) {
            return;
        }
        List<GameLimits> limits = table.getModel().getLimits();
        JoinTableData data;
        if (limits.isEmpty()) {
            data = new JoinTableData(table, 0L, 0L);
        } else if (seat == null) {
            data = new JoinTableData(table, limitIndex);
        } else {
            data = new JoinTableData(table, limitIndex, seat);
        }
        instance.setPendingJoinRequest(HtmlLiveGameJoinRequestHandler.HTML_ONLY_GAMES.contains(table.getGameType())
                ? new HtmlLiveGameJoinRequestHandler(data) : new LiveTableJoinRequestHandler(data));
        U.eventQueue().postEvent(Event.EVENT_REQUEST_TABLE_JOIN);
    }

    /** Back to an empty lobby (GameContext.reset at login); the table list follows the new one. */
    public void reset() {
        tree = new LobbyTree();
        viewModel = new LobbyViewModel();
        limitsOrder = true;
        pendingJoinRequest = null;
        TableObserver.getInstance().getTables().set(Collections.<TableViewModel>emptyList());
        TableObserver.getInstance().resetSubscription();
    }
}
