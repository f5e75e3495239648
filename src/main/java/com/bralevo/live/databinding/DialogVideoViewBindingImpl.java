/*
 * Binds a dialog layout holding a root FrameLayout, a VideoView and a skip TextView to two
 * variables: a Uri and a Runnable close listener. Each setter stores its value, sets a dirty bit
 * while locked on this instance and requests a rebind. executeBindings later takes and clears the
 * bits, pushes the Uri into the VideoView and, on a full invalidate, attaches the skip button's
 * click callback. That callback routes clicks back to _internalCallbackOnClick, which runs
 * whichever close listener is stored when the click happens.
 */
package com.bralevo.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogVideoViewBindingImpl extends DialogVideoViewBinding implements com.bralevo.live.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // callback
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Dirty bits: 0x1 means the close listener changed, 0x2 means the Uri changed and 0x4 means a
     * full invalidate. The starting value of -1 is replaced when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DialogVideoViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the three tagged views into bindings[0..2]; no view is looked up by id alone,
        // so sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogVideoViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.VideoView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.skipBtn.setTag(null);
        this.videoView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.bralevo.live.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending bits, which loses nothing because
                // 0x4 falls inside every mask that executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setCloseListener((java.lang.Runnable) variable);
        } else if (35 == variableId) {
            setUri((android.net.Uri) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCloseListener(@Nullable java.lang.Runnable CloseListener) {
        // The click callback reads this field when the click happens, so a new listener takes
        // effect without attaching anything new to the view.
        this.mCloseListener = CloseListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setUri(@Nullable android.net.Uri Uri) {
        this.mUri = Uri;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a setter called while binding
            // runs marks bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Runnable closeListener = mCloseListener;
        android.net.Uri uri = mUri;
        if ((dirtyFlags & 0x4L) != 0) {
            // The click callback is attached only on a full invalidate; because it reads the
            // listener at click time, a listener change does not require attaching it again.
            this.skipBtn.setOnClickListener(mCallback1);
        }
        // Mask 0x6 covers the Uri bit and the invalidate bit. After setUri the bits are 0x2, and
        // 0x2 & 0x6 is nonzero, so the video URI is set. After only setCloseListener the bits are
        // 0x1, and this step is skipped. A null Uri is passed on as is.
        if ((dirtyFlags & 0x6L) != 0) {
            videoView.setVideoURI(uri);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        java.lang.Runnable closeListener = mCloseListener;
        // closeListener != null
        boolean closeListenerJavaLangObjectNull = false;

        closeListenerJavaLangObjectNull = (closeListener) != (null);
        // With no listener stored, the click does nothing.
        if (closeListenerJavaLangObjectNull) {

            closeListener.run();
        }
    }
}
