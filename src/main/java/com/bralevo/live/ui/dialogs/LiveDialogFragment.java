package com.bralevo.live.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bralevo.live.R;

/**
 * Base of the app's dialog fragments: a window without title and frame, dimmed when dimBehind()
 * says so. Subclasses adjust the window in initDialog.
 */
public class LiveDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        initDialog(dialog);
        return dialog;
    }

    protected void initDialog(@NonNull Dialog dialog) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (dimBehind()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }

    protected boolean dimBehind() {
        return false;
    }

    /**
     * The view's close button (R.id.dialog_close_button), if it has one, dismisses the dialog.
     */
    protected void initDismiss(@NonNull View view) {
        View close = view.findViewById(R.id.dialog_close_button);
        if (close != null) {
            close.setOnClickListener(v -> dismissAllowingStateLoss());
        }
    }
}
