/*
 * Builds preconfigured bonus dialogs and returns builders that are not yet shown, for the caller
 * to display. Both are transitive. The accept dialog cannot be cancelled, so the user must press
 * accept or decline. The notification dialog can be cancelled, has a single close button and
 * requests a close notification, so DialogHelper.onDialogDismissed reports its closing to the live
 * API.
 */
package com.bralevo.live;

import com.bralevo.live.ui.dialogs.CustomDialog;

public class DialogFactory{

    public static CustomDialog.Builder getAcceptableBonusDialog(CustomDialog.Source source, String message, CustomDialog.OnClickListener acceptListener, CustomDialog.OnClickListener declineListener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(source);
        builder.setMessage(message)
                .setTransitive(true)
                .setCancelable(false)
                .setStyle(CustomDialog.DialogStyle.RESPONSIBLE_GAMING)
                .addButton(R.string.button_accept, CustomDialog.ButtonType.POSITIVE, acceptListener)
                .addButton(R.string.button_decline, CustomDialog.ButtonType.NEGATIVE, declineListener);
        return builder;
    }

    public static CustomDialog.Builder getNotificationBonusDialog(CustomDialog.Source source, String message) {
        CustomDialog.Builder builder = new CustomDialog.Builder(source);
        builder.setMessage(message)
                .setTransitive(true)
                .setCancelable(true)
                .setStyle(CustomDialog.DialogStyle.RESPONSIBLE_GAMING)
                .addButton(R.string.button_close, CustomDialog.ButtonType.POSITIVE)
                .setRequiresCloseNotification(true);
        return builder;
    }

}
