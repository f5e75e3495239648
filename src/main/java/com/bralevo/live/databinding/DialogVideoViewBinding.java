/*
 * Gives typed access to the dialog_video_view layout's skip TextView and its VideoView. It also
 * holds two bindable values, a Uri and a Runnable close listener, whose setters are left abstract
 * for a subclass. The static inflate and bind overloads use R.layout.dialog_video_view. Those
 * without a binding component pass DataBindingUtil's default one to the deprecated overloads,
 * which do the work and cast the result.
 */
package com.bralevo.live.databinding;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogVideoViewBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the views found in the layout.
     */
    @NonNull
    public final TextView skipBtn;
    @NonNull
    public final VideoView videoView;

    /**
     * Protected so that a subclass can read it during binding. It stays null until setUri runs.
     */
    @Bindable
    protected Uri mUri;
    /**
     * Held as a plain Runnable. getCloseListener returns whatever was last set, which may be null.
     */
    @Bindable
    protected Runnable mCloseListener;

    protected DialogVideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView skipBtn, VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.skipBtn = skipBtn;
        this.videoView = videoView;
    }

    public abstract void setUri(@Nullable Uri Uri);
    @Nullable
    public Uri getUri() {
        return mUri;
    }

    public abstract void setCloseListener(@Nullable Runnable CloseListener);
    @Nullable
    public Runnable getCloseListener() {
        return mCloseListener;
    }

    @NonNull
    public static DialogVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal returns a general binding, which is cast here to this type.
        return (DialogVideoViewBinding)inflateInternal(inflater, com.bralevo.live.R.layout.dialog_video_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent, so the view comes back detached and the caller must attach it.
        return (DialogVideoViewBinding)inflateInternal(inflater, com.bralevo.live.R.layout.dialog_video_view, null, false, bindingComponent);
    }
    public static DialogVideoViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogVideoViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // For a view that already comes from this layout.
        return (DialogVideoViewBinding)bind(bindingComponent, view, com.bralevo.live.R.layout.dialog_video_view);
    }
}
