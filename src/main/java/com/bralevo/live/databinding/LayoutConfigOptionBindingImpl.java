/*
 * Binds one config-option row to a ConfigOptionPresenter and its name. Setters record dirty bits
 * and request a rebind. executeBindings takes and clears those bits under the lock and updates
 * only the views whose inputs changed. Clicks on the info and undo views go through two generated
 * OnClickListener instances tagged 1 and 2, which call back into _internalCallbackOnClick. That
 * method reads the presenter at click time, so replacing the presenter never requires new
 * listeners.
 */
package com.bralevo.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralevo.live.BR;
import com.bralevo.live.R;
import com.bralevo.live.config.ui.ConfigOptionPresenter;

/**
 * Binds the row's name, the visibility of its info, undo and error views, and the info and undo
 * clicks to the presenter. Dirty bits: 0x1 presenter, 0x2 name, 0x4 full rebind.
 */
public class LayoutConfigOptionBindingImpl extends LayoutConfigOptionBinding implements com.bralevo.live.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // input_container has no binding expression, so it is found by id and stored in slot 5 of
        // the six-slot array.
        sViewsWithIds.put(R.id.input_container, 5);
    }
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    private final android.view.View.OnClickListener mCallbackInfo;
    private final android.view.View.OnClickListener mCallbackUndo;
    /**
     * All bits start set until the constructor's invalidateAll narrows them to the full-rebind bit
     * 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutConfigOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LayoutConfigOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is the input container and slot 3 the undo view; the base class exposes both as
        // public fields.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.undo.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 are what _internalCallbackOnClick uses to tell an info click from an
        // undo click.
        mCallbackInfo = new com.bralevo.live.generated.callback.OnClickListener(this, 1);
        mCallbackUndo = new com.bralevo.live.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for the presenter and name ids; any other id is left unbound and
        // reported as false.
        if (BR.presenter == variableId) {
            setPresenter((ConfigOptionPresenter) variable);
        } else if (BR.name == variableId) {
            setName((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPresenter(@Nullable ConfigOptionPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setName(@Nullable String name) {
        this.mName = name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConfigOptionPresenter presenter = mPresenter;
        // 0x5 is the presenter bit or the full-rebind bit. A null presenter skips the block, so
        // clearing a presenter leaves the info, undo and error visibilities as the previous
        // presenter set them.
        if ((dirtyFlags & 0x5L) != 0 && presenter != null) {
            this.mboundView2.setVisibility(presenter.infoVisibility());
            this.undo.setVisibility(presenter.undoVisibility());
            this.mboundView4.setVisibility(presenter.errorVisibility());
        }
        // 0x6 is the name bit or the full-rebind bit; a null name is handed to the adapter as is.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mName);
        }
        // Listeners are attached only on a full rebind. Presenter changes do not need to reattach
        // them, because the callback looks up mPresenter when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView2.setOnClickListener(mCallbackInfo);
            this.undo.setOnClickListener(mCallbackUndo);
        }
    }

    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        ConfigOptionPresenter presenter = mPresenter;
        // A click that arrives before any presenter is set, or after it is cleared, does nothing.
        if (presenter == null) {
            return;
        }
        // Every id other than 1 is treated as undo; the constructor creates only ids 1 and 2.
        if (sourceId == 1) {
            presenter.info(callbackArg_0.getContext());
        } else {
            presenter.undo();
        }
    }
}
