/*
 * Tracks which custom dialogs are shown and keeps a time-keyed queue of dialog events.
 * showGenericDialog records a builder under its tag, mapping any action id to that tag, and
 * refuses a tag that is already recorded. The dismissal paths pop that record, and checkDialogs
 * re-shows transitive builders before clearing all records. The queue holds events from
 * enqueueDialog, and checkDialogs reposts only those younger than TIME_INTERVAL before emptying
 * it. Synchronized methods guard the queue, while the builder maps are changed inside Runnables
 * posted to the handler.
 */
package com.bralevo.live.dialogs;

import android.os.Handler;
import androidx.annotation.UiThread;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.util.Pair;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.rg.model.ShowMessageNotification;
import com.bralevo.live.ui.dialogs.CustomDialog;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map.Entry;

public class DialogHelper {

    private static final String TAG = "DialogHelper";

    public static final int WAITING_LIST_DLG = 5;
    public static final int WAITING_LIST_REMOVE_DLG = 6;
    public static final int ITALIAN_REGULATION_BUY_IN_DLG = 7;
    public static final int NOTIFICATION_DIALOG = 8;
    public static final int FINLAND_REGULATION_DIALOG = 10;
    public static final int CHANGE_PASSWORD_DIALOG = 11;

    public static final String SETTINGS_DIALOG_TAG = "SettingsDialogFragment";
    public static final String LIMITS_DIALOG_TAG = "LimitsDialogFragment";
    public static final String HELP_DIALOG_TAG = "HelpDialogFragment";
    public static final String BONUS_ACCEPT_DIALOG_FRAGMENT = "LimitsDialogFragment";
    public static final String MESSAGE_NOTIFICATION_DIALOG = "MessageNotificationDialog";
    public static final String CHANGE_PASSWORD_DIALOG_TAG = "ChangePasswordDialogFragment";
    public static final String RESPONSIBLE_GAMING_DIALOG = "FinnishRegulationDialog";

    public static final String ERROR_REPORT_DIALOG_TAG = "ErrorReportDialogFragment";

    /**
     * The age limit, in milliseconds, used by checkDialogs. A queued event older than 1500 ms when
     * checked is dropped instead of reposted.
     */
    public static final long TIME_INTERVAL = 1500;

    /**
     * Maps an enqueue time in milliseconds to a Pair of event and event data. It is only touched
     * inside synchronized methods.
     */
    private HashMap dialogsMap;
    /**
     * Maps an action id to a dialog tag, so popDialog can find a builder from the action id alone.
     */
    private HashMap<String, String> dialogIds = new HashMap<String, String>();

    /**
     * Holds the builders of dialogs counted as shown, keyed by tag. A null tag is also a valid key
     * here.
     */
    private HashMap<String, CustomDialog.Builder> customDialogMap = new HashMap<String, CustomDialog.Builder>();

    /**
     * A Handler built without a looper binds to the looper of the constructing thread, and every
     * posted Runnable runs there.
     */
    private final Handler handler = new Handler();

    public DialogHelper() {
        dialogsMap = new HashMap();
    }

    public void showGenericDialog(final CustomDialog.Builder builder) {
        Utils.logD(TAG, String.format("Show dialog %s is already shown", builder.getTag()));
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The action id mapping is recorded even when the tag turns out to be a duplicate
                // and nothing new is shown.
                if (!TextUtils.isEmpty(builder.getActionId())) {
                    dialogIds.put(builder.getActionId(), builder.getTag());
                }
                if (builder.getTag() != null && customDialogMap.containsKey(builder.getTag())) {
                    Utils.logD(TAG, String.format("Dialog with tag %s is already shown", builder.getTag()));
                } else {
                    customDialogMap.put(builder.getTag(), builder);
                    buildAndShow(builder);
                }
            }
        });
    }

    @UiThread
    private void buildAndShow(CustomDialog.Builder builder) {
        // Shows the dialog under its tag in the current activity's fragment manager, which lets
        // doDismiss find it by that tag.
        builder.build().show(CommonApplication.getInstance().getActivityContext().getSupportFragmentManager(), builder.getTag());
    }

    public void onDismissNotification(final String dialogId, final String actionId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // dialogId is passed as the tag. A recorded actionId takes precedence over it.
                CustomDialog.Builder dialog = popDialog(dialogId, actionId);
                if (dialog != null) {
                    doDismiss(dialog.getTag());
                }
            }
        });
    }

    public void dismissGenericDialog(final String tag) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                doDismiss(tag);
            }
        });
    }

    private void doDismiss(String tag) {
        FragmentActivity context = CommonApplication.getInstance().getActivityContext();
        Fragment fragment = context.getSupportFragmentManager().findFragmentByTag(tag);
        // Fragments that are not DialogFragments are left in place.
        if (fragment != null && fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismiss();
        }
    }

    @UiThread
    public void onActionSelected(String tag, String actionId) {

    }

    @UiThread
    public void onDialogDismissed(CustomDialog.Source source, String tag, String actionId) {
        // The record is popped in every case. Only builders flagged requiresCloseNotification,
        // such as the notification bonus dialog, are reported to the live API.
        CustomDialog.Builder dialog = popDialog(tag, actionId);
        if (dialog != null && dialog.requiresCloseNotification()) {
            CommonApplication.getInstance().getLiveAPI().closeDialog(source, tag, actionId);
        }
    }

    /**
     * Example: a dialog shown with tag "A" and action "x" gives dialogIds {x→A}.
     * popDialog(anything, "x") removes both entries and returns A's builder. For an unknown action
     * id, the tag itself is looked up.
     */
    @UiThread
    private CustomDialog.Builder popDialog(String tag, String actionId) {
        String dialogId = tag;
        if (dialogIds.containsKey(actionId)) {
            dialogId = dialogIds.remove(actionId);
        }
        return customDialogMap.remove(dialogId);
    }


    ////////// Queue

    public synchronized <T> void enqueueDialog(Event<T> event, T eventData) {
        // Keyed by enqueue time in milliseconds, moved past keys already taken; checkDialogs
        // compares this key with TIME_INTERVAL.
        long key = System.currentTimeMillis();
        while (dialogsMap.containsKey(key)) {
            key++;
        }
        dialogsMap.put(key, new Pair(event, eventData));
    }

    /**
     * Matching entries are gathered first and removed afterwards, so the map is never changed
     * during iteration.
     */
    public synchronized <T> void removeAllDialogs(Event.EventType event){
        Iterator<Entry<Long, Pair<Event<T>, T>>> iterator = dialogsMap.entrySet().iterator();
        HashSet<Entry<Long, Pair<Event<T>, T>>> toRemove = new HashSet<>();
        while (iterator.hasNext()){
            Entry<Long, Pair<Event<T>, T>> entry = iterator.next();
            if (entry.getValue().first.getType() == event) {
                toRemove.add(entry);
            }
        }
        dialogsMap.entrySet().removeAll(toRemove);
    }

    /**
     * Example: an event enqueued at t=1000 and checked at t=2000 is 1000 ms old, under 1500, so it
     * is reposted. Checked at t=3000, it is 2000 ms old and dropped. Either way it leaves the
     * queue.
     */
    public synchronized <T> void checkDialogs(){
        long currentTime = System.currentTimeMillis();
        ArrayList<Pair<Event<T>, T>> values = new ArrayList<>();
        HashSet<Entry<Long, Pair<Event<T>, T>>> toRemove = new HashSet<>();
        Iterator<Entry<Long, Pair<Event<T>, T>>> iterator = dialogsMap.entrySet().iterator();
        while (iterator.hasNext()){
            Entry<Long, Pair<Event<T>, T>> entry = iterator.next();
            if (currentTime - entry.getKey() < TIME_INTERVAL) {
                values.add(entry.getValue());
            }
            toRemove.add(entry);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Runs later on the handler thread. After the clear, non-transitive dialogs that
                // are still open can be shown again under the same tag.
                for (CustomDialog.Builder dialogBuilder : customDialogMap.values()) {
                    if (dialogBuilder.isTransitive()) {
                        buildAndShow(dialogBuilder);
                    }
                }
                customDialogMap.clear();
            }
        });

        // Events go out in HashMap iteration order, not in enqueue order.
        for (Pair<Event<T>, T> value : values) {
            CommonApplication.getInstance().getEventQueue().postEvent(value.first, value.second);
        }

        Utils.logD(TAG, String.format("checkDialogs(), before remove: %d, toRemove.size=%d",
                dialogsMap.size(), toRemove.size()));
        dialogsMap.entrySet().removeAll(toRemove);
        Utils.logD(TAG, "checkDialogs(), after remove: " + dialogsMap.size());
    }

    public synchronized <T> boolean hasMessageNotification(ShowMessageNotification notification) {
        Iterator<Entry<Long, Pair<Event<T>, T>>> iterator = dialogsMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<Long, Pair<Event<T>, T>> entry = iterator.next();
            Event event = entry.getValue().first;
            Object eventData = entry.getValue().second;
            // Matches only queued message-notification events, comparing event identity with ==
            // and then comparing the message text.
            if (event == Event.EVENT_SHOW_MESSAGE_NOTIFICATION &&
                    ((ShowMessageNotification)event.getValue(eventData)).message.equals(notification.message)){
                return true;
            }
        }
        return false;
    }

    /**
     * Does not touch the queue directly. It posts an event carrying the type, and whoever handles
     * that event does the removal.
     */
    public static void removeEnqueuedDialogs(Event.EventType eventType){
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_REMOVE_ALL_DIALOGS, eventType);
    }

    public static void setProgressDialog(boolean isLoading) {
        CommonApplication.getInstance().getEventQueue().postEvent(
                Event.EVENT_COMMON_SET_LOADING_ANIMATION, isLoading);
    }

    public static void showProgressDialog() {
        setProgressDialog(true);
    }

    public static void hideProgressDialog() {
        setProgressDialog(false);
    }

    /**
     * Dismisses the dialog fragment under the tag, or removes any other fragment under it.
     */
    public static void removeByTag(FragmentManager fragmentManager, String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // instanceof is false for null, so a missing fragment reaches the null check and nothing
        // happens. The state-loss variants let this run even after the activity state has been
        // saved.
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        } else if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public static void showCommunicationError() {
        CommonApplication.getInstance().getEventQueue().postEvent(
                Event.EVENT_DIALOG_ERROR_SHOW, R.string.error_communication);
    }

}
