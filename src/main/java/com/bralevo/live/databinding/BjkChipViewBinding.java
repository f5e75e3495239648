/*
 * Gives the chips view the context's bet manager whenever the context is set or the whole binding
 * is invalidated. Pending work is kept in two dirty bits: 0x1 for a new context and 0x2 for a full
 * rebind.
 */
package com.bralevo.live.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.BR;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.views.BJChipsView;

/**
 * Binding for bjk_chip_view: the root BJChipsView shows the bets of the context's bet manager.
 */
public class BjkChipViewBinding extends ViewDataBinding {
    public final BJChipsView chipsView;
    private BJContext mContext;
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x2 before any
     * binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BjkChipViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.chipsView = (BJChipsView) bindings[0];
        this.chipsView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.context) {
            setContext((BJContext) variable);
            return true;
        }
        return false;
    }

    public void setContext(BJContext context) {
        this.mContext = context;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.context);
        super.requestRebind();
    }

    public BJContext getContext() {
        return mContext;
    }

    /**
     * No observable is registered (the local field count is 0), so property changes inside the
     * context never arrive here; the view updates only through setContext or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock, so a setContext that races this pass
        // marks a fresh rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers both bits; with a null context the view is given a null bet manager.
        if ((dirtyFlags & 0x3L) != 0) {
            // app:betManager="@{context.betManager}"
            this.chipsView.setBetManager(mContext == null ? null : mContext.getBetManager());
        }
    }
}
