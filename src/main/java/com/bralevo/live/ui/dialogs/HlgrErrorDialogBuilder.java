package com.bralevo.live.ui.dialogs;

import com.bralevo.live.R;

/**
 * Client error dialog: the message the caller sets and an OK button that dismisses it.
 */
public class HlgrErrorDialogBuilder extends CustomDialogBuilder {

    public HlgrErrorDialogBuilder() {
        super(CustomDialog.Source.CLIENT);
        setTitle(R.string.error_dialog_title);
        addButton(R.string.button_ok, CustomDialog.ButtonType.POSITIVE);
    }
}
