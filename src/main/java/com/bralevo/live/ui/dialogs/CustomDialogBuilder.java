/*
 * Narrows the return type of the builder's setters so that a chain of calls keeps the
 * CustomDialogBuilder type. Every override here passes its arguments unchanged to the
 * CustomDialog.Builder method with the same signature, then returns this as a CustomDialogBuilder.
 * What each setting does, and any state it keeps, stays in the superclass. Subclasses such as
 * HlgrErrorDialogBuilder can call these setters in their constructors and still give callers a
 * CustomDialogBuilder.
 */
package com.bralevo.live.ui.dialogs;

import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

/**
 * CustomDialog.Builder whose setters return CustomDialogBuilder, for chains that end in a
 * CustomDialogBuilder variable.
 */
public class CustomDialogBuilder extends CustomDialog.Builder {

    /**
     * The source goes straight to the superclass constructor; HlgrErrorDialogBuilder passes
     * CustomDialog.Source.CLIENT.
     */
    public CustomDialogBuilder(CustomDialog.Source source) {
        super(source);
    }

    /**
     * Java lets an override return a subtype, so each setter keeps the superclass's parameters and
     * only narrows what it returns. A superclass setter that is not overridden here still returns
     * CustomDialog.Builder, and a typed chain stops there.
     */
    @Override
    public CustomDialogBuilder setTitle(CharSequence title) {
        super.setTitle(title);
        // Returning this rather than a new builder means every call in a chain works on the same
        // settings.
        return this;
    }

    @Override
    public CustomDialogBuilder setTitle(@StringRes int title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public CustomDialogBuilder setMessage(CharSequence message) {
        super.setMessage(message);
        return this;
    }

    @Override
    public CustomDialogBuilder setMessage(@StringRes int message) {
        super.setMessage(message);
        return this;
    }

    @Override
    public CustomDialogBuilder setMessageTextSize(@DimenRes int messageTextSize) {
        super.setMessageTextSize(messageTextSize);
        return this;
    }

    @Override
    public CustomDialogBuilder setCustomView(@LayoutRes int customView) {
        super.setCustomView(customView);
        return this;
    }

    @Override
    public CustomDialogBuilder setCustomView(@LayoutRes int customView, CustomDialog.CustomViewCallback callback) {
        super.setCustomView(customView, callback);
        return this;
    }

    /**
     * The four addButton overloads each forward to the matching superclass overload. The
     * two-argument forms leave the omitted type or listener for the superclass to handle.
     */
    @Override
    public CustomDialogBuilder addButton(TextResolver text, CustomDialog.ButtonType type, CustomDialog.OnClickListener listener) {
        super.addButton(text, type, listener);
        return this;
    }

    @Override
    public CustomDialogBuilder addButton(@StringRes int text, CustomDialog.ButtonType type, CustomDialog.OnClickListener listener) {
        super.addButton(text, type, listener);
        return this;
    }

    @Override
    public CustomDialogBuilder addButton(@StringRes int text, CustomDialog.ButtonType type) {
        super.addButton(text, type);
        return this;
    }

    @Override
    public CustomDialogBuilder addButton(@StringRes int text, CustomDialog.OnClickListener listener) {
        super.addButton(text, listener);
        return this;
    }

    @Override
    public CustomDialogBuilder setTag(String tag) {
        super.setTag(tag);
        return this;
    }

    @Override
    public CustomDialogBuilder setActionId(String actionId) {
        super.setActionId(actionId);
        return this;
    }

    @Override
    public CustomDialogBuilder setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    @Override
    public CustomDialogBuilder setTransitive(boolean transitive) {
        super.setTransitive(transitive);
        return this;
    }

    @Override
    public CustomDialogBuilder setRequiresCloseNotification(boolean requiresCloseNotification) {
        super.setRequiresCloseNotification(requiresCloseNotification);
        return this;
    }

    @Override
    public CustomDialogBuilder setStyle(CustomDialog.DialogStyle style) {
        super.setStyle(style);
        return this;
    }
}
