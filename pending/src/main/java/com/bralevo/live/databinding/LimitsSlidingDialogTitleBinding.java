/*
 * Shows one CharSequence, held in mText, in the AppCompatTextView that is the root of a title
 * layout. setText stores the value, marks bit 0x1 in mDirtyFlags and requests a rebind, and
 * invalidateAll marks bit 0x2. executeBindings snapshots and clears the flags under the instance
 * lock, then writes the text when either bit was set. Instances come from the static inflate
 * methods or from bind, which checks the root view's tag first.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.bralevo.live.R;

public class LimitsSlidingDialogTitleBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Two bits are used: 0x1 for a text change and 0x2 for a full refresh. The -1 start value is
     * overwritten by the constructor's call to invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final AppCompatTextView mboundView0;
    // variables
    @Nullable
    private CharSequence mText;

    public LimitsSlidingDialogTitleBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // The layout's only bound view is the root itself, so slot 0 is the only entry.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (AppCompatTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures the first pass writes mText to the view even when setText is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits instead of OR-ing them; 0x2 on its own is enough to trigger the
            // single update.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 165 is the generated binding id of "text"
        if (165 == variableId) {
            setText((CharSequence) variable);
        } else {
            // Unknown ids are reported as not handled and change no state.
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(@Nullable CharSequence Text) {
        this.mText = Text;
        synchronized (this) {
            // OR-ing keeps a pending refresh bit set by invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }

    @Nullable
    public CharSequence getText() {
        return mText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so no change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and clear happen under the lock, so a setText that runs during the
            // write below leaves bit 0x1 set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mText is read after the flags are cleared. A setText that races with this read still
        // sets bit 0x1, so a later pass writes the newer value.
        java.lang.CharSequence text = mText;

        // For example, flags 0x1 after setText and 0x2 after invalidateAll both cause the text to
        // be written, while 0 skips it.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, text);
        }
    }

    @NonNull
    public static LimitsSlidingDialogTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LimitsSlidingDialogTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LimitsSlidingDialogTitleBinding) DataBindingUtil.<LimitsSlidingDialogTitleBinding>inflate(inflater, R.layout.limits_sliding_dialog_title, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LimitsSlidingDialogTitleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LimitsSlidingDialogTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.limits_sliding_dialog_title, null, false), bindingComponent);
    }

    @NonNull
    public static LimitsSlidingDialogTitleBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LimitsSlidingDialogTitleBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this exact tag; otherwise the RuntimeException reports the tag
        // it found.
        if (!"layout/limits_sliding_dialog_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LimitsSlidingDialogTitleBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): null
    flag mapping end*/
}
