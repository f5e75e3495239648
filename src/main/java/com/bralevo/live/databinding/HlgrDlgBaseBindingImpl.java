/*
 * Binds a dialog layout's title, message and icon from an HlgrDialogViewModel, then runs the
 * binding of any layout inflated into its custom view stub. The view model is not observed, so the
 * views refresh only after setViewModel or invalidateAll, even when a value inside the model
 * changes.
 */
package com.bralevo.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.bralevo.live.BR;
import com.bralevo.live.R;
import com.bralevo.live.dialogs.HlgrDialogViewModel;
import com.bralevo.live.utils.KotlinBindingUtils;

/**
 * Binds hlgr_dlg_base: the view model's title, message and icon. Bit 0x1 is the view model, 0x2
 * a full rebind.
 */
public class HlgrDlgBaseBindingImpl extends HlgrDlgBaseBinding {
    /**
     * Maps each named view's id to its slot in the array that mapBindings fills. Slot 0 is the
     * root, so there are six slots in all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.window_title, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.text_message, 3);
        sViewsWithIds.put(R.id.custom_view_stub, 4);
        sViewsWithIds.put(R.id.buttons, 5);
    }

    private long mDirtyFlags = -1;

    public HlgrDlgBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private HlgrDlgBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the superclass in its parameter order, which differs from slot order:
        // buttons (5), stub (4), icon (2), message (3), title (1).
        super(bindingComponent, root, 0, (LinearLayout) bindings[5], new ViewStubProxy((ViewStub) bindings[4]),
                (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // Lets the stub bind a data-binding layout inflated into it with this binding's component,
        // which is what makes getBinding below available.
        customViewStub.setContainingBinding(this);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((HlgrDialogViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HlgrDialogViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Always false: this binding registers no field for change notices.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HlgrDialogViewModel viewModel = mViewModel;
        // Runs for a new view model (0x1) or a full rebind (0x2); a null view model passes null
        // for all three views.
        if ((dirtyFlags & 0x3L) != 0) {
            KotlinBindingUtils.setResolvedText(windowTitle, viewModel != null ? viewModel.getWindowTitle() : null);
            KotlinBindingUtils.setResolvedText(textMessage, viewModel != null ? viewModel.getTextMessage() : null);
            KotlinBindingUtils.setImageSource(icon, viewModel != null ? viewModel.getIcon() : null);
        }
        // Checked on every pass, whatever the flags, because the inflated custom layout keeps its
        // own pending bindings; before inflation there is no such binding.
        if (customViewStub.getBinding() != null) {
            executeBindingsOn(customViewStub.getBinding());
        }
    }
}
