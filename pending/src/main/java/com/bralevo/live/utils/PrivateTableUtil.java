/*
 * Shows in-app dialogs about private table sessions and joins the user to a private table on
 * request. Notification dialogs are keyed by tag, and each new one replaces any open dialog with
 * the same tag. To join, the table is looked up by game id when the user presses the button. It
 * then goes through limit selection, directly when the table has one limit set and through a list
 * dialog when it has several. The choice ends as a pending join request stored in `LobbyContext`
 * plus a table-join event posted to the app event queue.
 */
package com.bralevo.live.utils;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.dialogs.DialogHelper;
import com.bralevo.live.lobby.LobbyContext;
import com.bralevo.live.lobby.Table;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.JoinTableData;
import com.bralevo.live.logic.UserData;
import com.bralevo.live.navigation.LiveTableJoinRequestHandler;
import com.bralevo.live.ui.dialogs.CustomDialog;
import com.bralevo.live.ui.dialogs.CustomDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PrivateTableUtil {

    private static final String TAG_PRIVATE_SESSION_INCOMING    = "dialog_private_session_incoming_";
    private static final String TAG_TABLE_WILL_BE_CLOSED        = "dialog_table_will_be_closed";

    /**
     * Final join step: stores the chosen table and limit index as the pending join request first,
     * then posts `EVENT_REQUEST_TABLE_JOIN`, so the request is already in place once the event is
     * queued.
     */
    private static void proceedToPrivateTable(final Table table, int limitsIndex) {
        LobbyContext.getInstance().setPendingJoinRequest(new LiveTableJoinRequestHandler(new JoinTableData(table, limitsIndex)));
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_REQUEST_TABLE_JOIN);
    }

    /**
     * Converts the server-synchronized `future` timestamp into whole minutes from now, rounded to
     * nearest: 150000 ms ahead gives 2.5, which rounds to 3. A time already past gives zero or a
     * negative count.
     */
    private static int getTimeLeftInMinutes(long future) {
        return Math.round((U.app().getApiFactory().getNewLiveApi().getSynchronizedTimestamp(future) - System.currentTimeMillis()) / (float) DateUtils.MINUTE_IN_MILLIS);
    }

    /**
     * Dismisses any open dialog with the same tag before showing the new one, so repeated
     * notifications replace rather than stack.
     */
    public static void showDialog(String tag, String message) {
        DialogHelper dialogHelper = CommonApplication.getInstance().getDialogHelper();
        dialogHelper.dismissGenericDialog(tag);
        dialogHelper.showGenericDialog(buildDialog(tag, message)
                .addButton(R.string.got_it_caps, CustomDialog.ButtonType.POSITIVE));
    }

    private static CustomDialogBuilder buildDialog(String tag, String message) {
        return new CustomDialogBuilder(CustomDialog.Source.LIVE2)
                .setTag_2(tag)
                .setMessage(message);
    }

    /**
     * The message names the user and the table. The proceed button resolves the table by id only
     * when pressed, because the lobby may have changed since the dialog opened.
     */
    private static void showProceedToTableDialog(String tableName, final long id, boolean isLive2) {
        CustomDialogBuilder builder = buildDialog("dialog_private_session_incoming",
            U.resources().getString(R.string.message_private_session_started, getNickname(isLive2), tableName)
        )
            .addButton(R.string.got_it_caps, CustomDialog.ButtonType.NEUTRAL)
            .addButton(R.string.proceed_to_table, CustomDialog.ButtonType.POSITIVE, di -> {
                final Table table = LobbyContext.getInstance().getTableWithGameId(id);
                // If the table is gone, a communication error is shown and this dialog stays open.
                // It is dismissed only after a join was started.
                if (table != null) {
                    proceedToPrivateTable(table, new DialogLimitsPicker());
                    di.dismiss();
                } else {
                    DialogHelper.showCommunicationError();
                }
            });
        CommonApplication.getInstance().getDialogHelper().showGenericDialog(builder);
    }

    public static void showCloseTableNotification(long future) {
        showDialog(TAG_TABLE_WILL_BE_CLOSED,
                U.resources().getString(R.string.message_table_will_be_closed, getTimeLeftInMinutes(future)));
    }

    /**
     * The tag includes `tableId`, so notifications for different tables can be open together while
     * a repeat for the same table replaces the old one.
     */
    public static void showPrivateSessionNotification(String tableId, long future, boolean isLive2) {
        showDialog(TAG_PRIVATE_SESSION_INCOMING + tableId,
                U.resources().getString(R.string.message_private_session_incoming, getNickname(isLive2), tableId, getTimeLeftInMinutes(future)));
    }

    /**
     * Falls back to the login when the nickname for the chosen mode is empty, and returns an empty
     * string when no user data exists.
     */
    private static String getNickname(boolean isLive2) {
        final UserData userData = U.app().getUserData();
        if (userData == null)
            return "";
        String nickname = userData.getNickname(isLive2);
        if (TextUtils.isEmpty(nickname))
            nickname = userData.getLogin();
        return nickname;
    }

    /**
     * If the table is already in the lobby, the dialog is shown at once. Otherwise a one-shot
     * listener waits for the next batch of added tables and retries.
     */
    public static void schedulePrivateSessionStartedNotification(final long id, final String tableName, final boolean isLive2) {
        final LobbyContext lobbyContext = LobbyContext.getInstance();
        Table table = lobbyContext.getTableWithGameId(id);
        if (table != null) {
            showProceedToTableDialog(tableName, table.getId().getGameTableID(), isLive2);
        } else {
            lobbyContext.getTree().addTablesAddedListener(new Function1<List<Table>, Unit>() {
                @Override
                public Unit invoke(List<Table> tables) {
                    // The retry runs this method again, which shows the dialog if the table now
                    // exists or registers a fresh listener if it still does not. This listener
                    // then removes itself in either case.
                    schedulePrivateSessionStartedNotification(id, tableName, isLive2);
                    lobbyContext.getTree().removeTablesAddedListener(this);
                    return null;
                }
            });
        }
    }

    /**
     * Chooses the limit index by count: no limits shows a communication error, exactly one joins
     * with index 0, and two or more defer to `limitsPicker`, which reports the chosen index back
     * to the join step.
     */
    private static void proceedToPrivateTable(Table table, LimitsPicker limitsPicker) {
        final List<GameLimits> limits = table.getModel().getLimits();

        if (limits.size() == 0) {
            DialogHelper.showCommunicationError();
        } else if (limits.size() == 1) {
            proceedToPrivateTable(table, 0);
        } else {
            limitsPicker.showPickLimitsUI(limits, new LimitsPickListener() {
                @Override
                public void onLimitPicked(int index) {
                    proceedToPrivateTable(table, index);
                }
            });
        }
    }

    interface LimitsPickListener {
        void onLimitPicked(int index);
    }

    interface LimitsPicker {
        void showPickLimitsUI(List<GameLimits> limits, LimitsPickListener callback);
    }

    /**
     * Lists each limit as "min bet - max bet" text in a single-choice dialog and hands the
     * selected row index to the callback on confirm.
     */
    private static class DialogLimitsPicker implements LimitsPicker {
        @Override
        public void showPickLimitsUI(List<GameLimits> limits, final LimitsPickListener callback) {
            final List<String> limitsStrings = new ArrayList<>();

            for (GameLimits limit : limits) {
                limitsStrings.add(String.format("%s - %s",
                    Utils.formatMoneyString(limit.getLimit("KEY_MINBET")),
                    Utils.formatMoneyString(limit.getLimit("KEY_MAXBET"))));
            }

            CustomDialogBuilder builder = new CustomDialogBuilder(CustomDialog.Source.CLIENT)
                .setMessage(R.string.please_chose_limits)
                .setCustomView(R.layout.limits_list_view, (v, dialog) -> {
                    SelectiveAdapter adapter = new SelectiveAdapter(new ArrayAdapter<>(CommonApplication.getInstance(), R.layout.layout_limits_list_item, android.R.id.text1, limitsStrings));
                    // Row 0 is preselected, so confirming without touching the list still yields a
                    // valid index.
                    adapter.setSelectedPosition(0);
                    ((ListView) v).setAdapter(adapter);
                }).setTag_2("dialog_limits_pick")
                .addButton(R.string.confirm, CustomDialog.ButtonType.POSITIVE, di -> {
                    // The index is read back from the adapter on the dialog's custom view. Its
                    // rows are in the same order as `limits`, so the position maps straight to a
                    // limit index.
                    ListView listView = (ListView) di.getCustomView();
                    int position = ((SelectiveAdapter) listView.getAdapter()).getSelectedPosition();
                    callback.onLimitPicked(position);
                    di.dismiss();
                });
            CommonApplication.getInstance().getDialogHelper().showGenericDialog(builder);
        }
    }
}
