/*
 * Keeps a dialog's description in a Builder that build() attaches to a new fragment. The fragment
 * reads it in onCreate for cancelability and in onCreateDialog to inflate its title, message,
 * custom view and buttons. The builder is a plain field, not saved state, so a fragment the system
 * recreates has none: it returns an empty dialog and dismisses itself in onStart. Listeners and
 * the custom view callback all receive the fragment's single DialogInterface. When the user closes
 * the dialog, its source, tag and action id go to the dialog helper.
 */
package com.bralevo.live.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import com.bralevo.live.R;
import com.bralevo.live.utils.U;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog DialogHelper shows: title, message, an optional custom view and buttons, all taken
 * from its Builder. A button without listener dismisses the dialog.
 */
public class CustomDialog extends LiveDialogFragment {

    /** Who asked for the dialog; a LIVE2 dialog may report its closing to the server. */
    public enum Source {
        CLIENT, LIVE2
    }

    /**
     * Only POSITIVE changes a button's look, through its own layout; NEGATIVE and NEUTRAL share
     * the plain one.
     */
    public enum ButtonType {
        POSITIVE, NEGATIVE, NEUTRAL
    }

    /**
     * RESPONSIBLE_GAMING swaps the whole root layout; title, message, custom view and buttons are
     * filled the same way in both.
     */
    public enum DialogStyle {
        DEFAULT, RESPONSIBLE_GAMING
    }

    public interface OnClickListener {
        void onClick(DialogInterface dialogInterface);
    }

    /**
     * The handle given to listeners instead of the fragment: dismiss closes without a state check,
     * and getCustomView is null when no layout was set or before it is inflated.
     */
    public interface DialogInterface {
        void dismiss();

        @Nullable
        View getCustomView();
    }

    /** Prepares a dialog's custom view once it is inflated. */
    public interface CustomViewCallback {
        /**
         * Called once, right after the custom view is inflated and added to its holder, before the
         * dialog receives its content.
         */
        void onInitialized(View view, DialogInterface dialog);
    }

    /**
     * Immutable; a null listener makes the click just dismiss the dialog.
     */
    public static class Button {
        private final TextResolver text;
        private final ButtonType type;
        private final OnClickListener listener;

        public Button(TextResolver text, ButtonType type, OnClickListener listener) {
            this.text = text;
            this.type = type;
            this.listener = listener;
        }

        public TextResolver getText() {
            return text;
        }

        public ButtonType getType() {
            return type;
        }

        /** The icon left of the text (the bet365 button's image): these buttons have none. */
        @DrawableRes
        public int getDrawableLeft() {
            return 0;
        }
    }

    /**
     * Each setter returns the same builder, so calls chain; build() hands this very instance to
     * the fragment rather than a copy.
     */
    public static class Builder {
        protected final Source source;
        protected String tag;
        protected String actionId;
        protected TextResolver title;
        protected TextResolver message;
        /**
         * 0 keeps the layout's text size; otherwise a dimension resource is applied in pixels.
         */
        @DimenRes
        protected int messageTextSize;
        /**
         * 0 means no custom view, and its holder is hidden.
         */
        @LayoutRes
        protected int customView;
        protected CustomViewCallback customViewCallback;
        protected final List<Button> buttons = new ArrayList<>();
        /**
         * True by default: back press and touch outside both close the dialog unless set to false.
         */
        protected boolean cancelable = true;
        protected boolean transitive;
        protected boolean requiresCloseNotification;
        protected DialogStyle style = DialogStyle.DEFAULT;

        public Builder(Source source) {
            this.source = source;
        }

        public Builder setTitle(CharSequence title) {
            this.title = new TextResolver(title);
            return this;
        }

        public Builder setTitle(@StringRes int title) {
            this.title = new TextResolver(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = new TextResolver(message);
            return this;
        }

        public Builder setMessage(@StringRes int message) {
            this.message = new TextResolver(message);
            return this;
        }

        public Builder setMessageTextSize(@DimenRes int messageTextSize) {
            this.messageTextSize = messageTextSize;
            return this;
        }

        public Builder setCustomView(@LayoutRes int customView) {
            this.customView = customView;
            return this;
        }

        /**
         * The callback is stored before the layout; a null callback inflates the view without
         * setup.
         */
        public Builder setCustomView(@LayoutRes int customView, CustomViewCallback callback) {
            this.customViewCallback = callback;
            return setCustomView(customView);
        }

        /**
         * Buttons appear in the order they are added.
         */
        public Builder addButton(TextResolver text, ButtonType type, OnClickListener listener) {
            buttons.add(new Button(text, type, listener));
            return this;
        }

        public Builder addButton(@StringRes int text, ButtonType type, OnClickListener listener) {
            return addButton(new TextResolver(text), type, listener);
        }

        /**
         * Without a listener, the click dismisses the dialog.
         */
        public Builder addButton(@StringRes int text, ButtonType type) {
            return addButton(new TextResolver(text), type, null);
        }

        /** A button without type is a negative one. */
        public Builder addButton(@StringRes int text, OnClickListener listener) {
            return addButton(new TextResolver(text), ButtonType.NEGATIVE, listener);
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** The server's id of the dialog, which closing it reports back. */
        public Builder setActionId(String actionId) {
            this.actionId = actionId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** A transitive dialog is shown again on the next screen (DialogHelper.checkDialogs). */
        public Builder setTransitive(boolean transitive) {
            this.transitive = transitive;
            return this;
        }

        public Builder setRequiresCloseNotification(boolean requiresCloseNotification) {
            this.requiresCloseNotification = requiresCloseNotification;
            return this;
        }

        public Builder setStyle(DialogStyle style) {
            this.style = style;
            return this;
        }

        public String getTag() {
            return tag;
        }

        public String getActionId() {
            return actionId;
        }

        public boolean isTransitive() {
            return transitive;
        }

        public boolean requiresCloseNotification() {
            return requiresCloseNotification;
        }

        /**
         * Each call creates a new fragment that shares this builder.
         */
        public DialogFragment build() {
            CustomDialog dialog = new CustomDialog();
            dialog.builder = this;
            return dialog;
        }
    }

    /**
     * Null in a fragment the system recreated; every use below checks it first.
     */
    private Builder builder;
    /**
     * Set only in onCreateDialog when a layout is given; otherwise stays null.
     */
    private View customView;

    /** What the buttons' listeners get. */
    private final DialogInterface dialogInterface = new DialogInterface() {
        @Override
        public void dismiss() {
            dismissAllowingStateLoss();
        }

        @Nullable
        @Override
        public View getCustomView() {
            return customView;
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (builder != null) {
            // The fragment's cancel flag comes from the builder; touch outside is set separately
            // in onCreateDialog.
            setCancelable(builder.cancelable);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Recreated by the system without its builder: nothing to show.
        if (builder == null) {
            return dialog;
        }
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        // Inflated without a parent because setContentView on the dialog attaches it later.
        View root = inflater.inflate(builder.style == DialogStyle.RESPONSIBLE_GAMING
                ? R.layout.custom_dialog_rg : R.layout.custom_dialog, null, false);

        TextView title = root.findViewById(R.id.dialog_title);
        if (builder.title != null) {
            title.setText(builder.title.resolve(requireContext()));
        } else {
            title.setVisibility(View.GONE);
        }

        TextView message = root.findViewById(R.id.dialog_message);
        CharSequence text = builder.message != null ? builder.message.resolve(requireContext()) : null;
        // A null or empty message hides the view, and no size or movement method is applied.
        if (!TextUtils.isEmpty(text)) {
            message.setText(text);
            // Clickable spans (links in the text) need a movement method.
            message.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
            if (builder.messageTextSize != 0) {
                // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to
                // avoid scaling it twice.
                message.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(builder.messageTextSize));
            }
        } else {
            message.setVisibility(View.GONE);
        }

        ViewGroup customHolder = root.findViewById(R.id.dialog_custom_view);
        if (builder.customView != 0) {
            // Inflated against the holder for its layout params and then added explicitly, so the
            // callback sees it already attached.
            customView = inflater.inflate(builder.customView, customHolder, false);
            customHolder.addView(customView);
            if (builder.customViewCallback != null) {
                builder.customViewCallback.onInitialized(customView, dialogInterface);
            }
        } else {
            customHolder.setVisibility(View.GONE);
        }

        ViewGroup buttonsHolder = root.findViewById(R.id.dialog_buttons);
        for (final Button button : builder.buttons) {
            // A positive button uses its own layout; every other type uses the plain button
            // layout.
            android.widget.Button view = (android.widget.Button) inflater.inflate(
                    button.type == ButtonType.POSITIVE ? R.layout.custom_dialog_button_positive : R.layout.custom_dialog_button,
                    buttonsHolder, false);
            view.setText(button.text.resolve(requireContext()));
            // A listener replaces the default close, so it must call dismiss itself if the dialog
            // should close, as ChangePasswordUtil does only on success.
            view.setOnClickListener(v -> {
                if (button.listener != null) {
                    button.listener.onClick(dialogInterface);
                } else {
                    dismissAllowingStateLoss();
                }
            });
            buttonsHolder.addView(view);
        }
        dialog.setContentView(root);
        // Touch outside follows the same flag, so a non-cancelable dialog ignores it.
        dialog.setCanceledOnTouchOutside(builder.cancelable);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A recreated fragment without a builder closes as soon as it starts, so its empty dialog
        // does not stay on screen.
        if (builder == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected boolean dimBehind() {
        return true;
    }

    @Override
    public void onDismiss(@NonNull android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        // A dialog torn down with its screen stays registered, so a transitive one comes back on
        // the next screen; a dialog closed by the user is unregistered.
        if (builder != null && getActivity() != null && !getActivity().isFinishing()
                && !getActivity().isChangingConfigurations()) {
            // Reports the builder's own values, e.g. the server message notice passes
            // MESSAGE_NOTIFICATION_DIALOG as both tag and action id with Source.LIVE2.
            U.app().getDialogHelper().onDialogDismissed(builder.source, builder.tag, builder.actionId);
        }
    }
}
