package com.bralevo.live.databinding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binding for rlt_gc_spinner. The root GCSpinnerView is the only view, so no id map is needed.
 */
public class RltGcSpinnerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    public final com.bralevo.live.ui.views.GCSpinnerView gcSpinner;
    // variables
    private com.bralevo.live.logic.BalanceManager mBalanceManager;

    // runtime
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Dirty bits: 0x1 means the manager was replaced or changed as a whole, 0x2 means goldenChips, 0x4
     * means showGCTooltip, and 0x8 means invalidateAll. The mask 0xf covers all four.
     */
    public RltGcSpinnerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.gcSpinner = (com.bralevo.live.ui.views.GCSpinnerView) bindings[0];
        this.gcSpinner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            switch(variableId) {
                case com.bralevo.live.BR.balanceManager :
                    setBalanceManager((com.bralevo.live.logic.BalanceManager) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setBalanceManager(com.bralevo.live.logic.BalanceManager balanceManager) {
        // The listener follows the new manager, so the old one no longer triggers rebinds.
        updateRegistration(0, balanceManager);
        this.mBalanceManager = balanceManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.bralevo.live.BR.balanceManager);
        super.requestRebind();
    }
    public com.bralevo.live.logic.BalanceManager getBalanceManager() {
        return mBalanceManager;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBalanceManag((com.bralevo.live.logic.BalanceManager) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBalanceManag(com.bralevo.live.logic.BalanceManager BalanceManag, int fieldId) {
        boolean result = true;
        // Only the whole object, goldenChips and showGCTooltip count as changes. Any other field returns false.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                break;
            case com.bralevo.live.BR.goldenChips :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                break;
            case com.bralevo.live.BR.showGCTooltip :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so changes arriving during binding
        // schedule a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showGCTooltip = false;
        com.bralevo.live.logic.BalanceManager balanceManager = mBalanceManager;
        int gcSpinnerViewVISIBILITY = 0;
        boolean balanceManagerGoldenChipsNull = false;
        boolean isEmpty = false;
        com.bralevo.live.ui.views.ChipSelector.ChipData balanceManagerGoldenChips = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // The mask 0xd is 0x1, 0x4 and 0x8, which covers everything that affects the tooltip.
            // A change of showGCTooltip alone (0x4) updates the tooltip.
            if ((dirtyFlags & 0xdL) != 0) {
                if (balanceManager != null) {
                    // read balanceManager.showGCTooltip
                    showGCTooltip = balanceManager.getShowGCTooltip();
                }
            }
            // The mask 0xb is 0x1, 0x2 and 0x8, which covers everything that affects the golden
            // chips. A change of showGCTooltip alone (0x4) gives 0x4 & 0xb = 0, so visibility is not
            // touched.
            if ((dirtyFlags & 0xbL) != 0) {

                if (balanceManager != null) {
                    // read balanceManager.goldenChips
                    balanceManagerGoldenChips = balanceManager.getGoldenChips();
                }
                // read balanceManager.goldenChips == null
                balanceManagerGoldenChipsNull = (balanceManagerGoldenChips) == (null);
                // Bits 0x10 and 0x20 are set only on the local copy. Bit 0x10 (chips present)
                // gates the isEmpty read below.
                if((dirtyFlags & 0xbL) != 0) {
                    if(balanceManagerGoldenChipsNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            if (balanceManagerGoldenChips != null) {
                // read balanceManager.goldenChips.isEmpty()
                isEmpty = balanceManagerGoldenChips.isEmpty();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Null chips and empty chips both hide the spinner. Only non-empty chip data makes it
            // visible.
            boolean isEmptyOrNull = balanceManagerGoldenChipsNull ? true : isEmpty;
            if((dirtyFlags & 0xbL) != 0) {
                if(isEmptyOrNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read isEmptyOrNull?View.GONE:View.VISIBLE
            gcSpinnerViewVISIBILITY = ((isEmptyOrNull) ? (View.GONE) : (View.VISIBLE));
        }
        // Visibility and the tooltip are applied independently, each only when its own bits are
        // dirty.
        if ((dirtyFlags & 0xbL) != 0) {

            this.gcSpinner.setVisibility(gcSpinnerViewVISIBILITY);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.gcSpinner.showGCTooltip(showGCTooltip);
        }
    }

    /**
     * Inflates the underlying layout and returns the new instance. This is conveience method to be
     * used when there is no {@link androidx.databinding.DataBindingComponent}.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root The root in which the View hierarchy is inflated.
     * @param attachToRoot Whether to attach the inflated View hierarchy to the root.
     */
    public static com.bralevo.live.databinding.RltGcSpinnerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the underlying layout and returns the new instance.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root The root in which the View hierarchy is inflated.
     * @param attachToRoot Whether to attach the inflated View hierarchy to the root.
     * @param bindingComponent The DataBindingComponent to be used in the binding.
     */
    public static com.bralevo.live.databinding.RltGcSpinnerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<com.bralevo.live.databinding.RltGcSpinnerBinding>inflate(inflater, com.bralevo.live.R.layout.rlt_gc_spinner, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the underlying layout and returns the new instance. This is conveience method to be
     * used when there is no {@link androidx.databinding.DataBindingComponent}.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     */
    public static com.bralevo.live.databinding.RltGcSpinnerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the underlying layout and returns the new instance.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param bindingComponent The DataBindingComponent to be used in the binding.
     */
    public static com.bralevo.live.databinding.RltGcSpinnerBinding inflate(android.view.LayoutInflater inflater, androidx.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.bralevo.live.R.layout.rlt_gc_spinner, null, false), bindingComponent);
    }
    /**
     * Binds the given root view and returns the new instance. This is conveience method to be
     * used when there is no {@link androidx.databinding.DataBindingComponent}.
     *
     * @param view The View to bind to.
     */
    public static com.bralevo.live.databinding.RltGcSpinnerBinding bind(android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the given root view and returns the new instance.
     *
     * @param view The View to bind to.
     * @param bindingComponent The DataBindingComponent to be used in the binding.
     */
    public static com.bralevo.live.databinding.RltGcSpinnerBinding bind(android.view.View view, androidx.databinding.DataBindingComponent bindingComponent) {
        // Only a view from the portrait (layout-port) variant of this layout has this tag. A view
        // inflated from any other configuration throws.
        if (!"layout-port/rlt_gc_spinner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.bralevo.live.databinding.RltGcSpinnerBinding(bindingComponent, view);
    }
}
