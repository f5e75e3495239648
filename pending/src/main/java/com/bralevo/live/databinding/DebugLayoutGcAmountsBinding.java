package com.bralevo.live.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import com.bralevo.live.R;

/**
 * Binding for debug_layout_gc_amounts. It watches one BalanceManager and pushes its golden chips
 * into the root view.
 */
public class DebugLayoutGcAmountsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // View ids map to slots 1 and 2 of the bindings array. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_view, 1);
        sViewsWithIds.put(R.id.save_button, 2);
    }
    // views
    public final android.widget.ListView listView;
    public final com.bralevo.live.ui.views.DebugGCRedactor root;
    public final android.widget.Button saveButton;
    // variables
    private com.bralevo.live.logic.BalanceManager mBalanceManager;

    // runtime
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Dirty bits: 0x1 means the manager was replaced or changed as a whole (field 0), 0x2 means
     * field 7 changed, and 0x4 means invalidateAll. The mask 0x7 covers all three.
     */
    public DebugLayoutGcAmountsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 1 is the number of observed objects. The BalanceManager uses registration slot 0.
        super(bindingComponent, root, 1);
        // Three views are mapped, the root plus the two id'd children.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.listView = (android.widget.ListView) bindings[1];
        this.root = (com.bralevo.live.ui.views.DebugGCRedactor) bindings[0];
        this.root.setTag(null);
        this.saveButton = (android.widget.Button) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones initial value with just the invalidate bit.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Variable id 2 is balanceManager. Any other id returns false and is left unset.
            switch(variableId) {
                case 2 :
                    setBalanceManager((com.bralevo.live.logic.BalanceManager) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setBalanceManager(com.bralevo.live.logic.BalanceManager balanceManager) {
        // This moves the listener to the new manager, so changes on the previous one no longer
        // mark this binding dirty.
        updateRegistration(0, balanceManager);
        this.mBalanceManager = balanceManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
        // Only field 0 and field 7 mark this binding dirty. Any other field returns false and
        // triggers no rebind.
        boolean result = true;
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                break;
            case 7 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        // The flags are read and cleared under the lock. A change that arrives while binding sets
        // fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralevo.live.logic.BalanceManager balanceManager = mBalanceManager;
        com.bralevo.live.ui.views.ChipSelector.ChipData balanceManagerGoldenChips = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With no manager, null chip data is passed to the root.
                if (balanceManager != null) {
                    // read balanceManager.goldenChips
                    balanceManagerGoldenChips = balanceManager.getGoldenChips();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.root.setChipData(balanceManagerGoldenChips);
        }
    }

    /**
     * Inflates the underlying layout and returns the new instance. This is conveience method to be
     * used when there is no {@link android.databinding.DataBindingComponent}.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root The root in which the View hierarchy is inflated.
     * @param attachToRoot Whether to attach the inflated View hierarchy to the root.
     */
    public static com.bralevo.live.databinding.DebugLayoutGcAmountsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the underlying layout and returns the new instance.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root The root in which the View hierarchy is inflated.
     * @param attachToRoot Whether to attach the inflated View hierarchy to the root.
     * @param bindingComponent The DataBindingComponent to be used in the binding.
     */
    public static com.bralevo.live.databinding.DebugLayoutGcAmountsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<com.bralevo.live.databinding.DebugLayoutGcAmountsBinding>inflate(inflater, com.bralevo.live.R.layout.debug_layout_gc_amounts, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the underlying layout and returns the new instance. This is conveience method to be
     * used when there is no {@link android.databinding.DataBindingComponent}.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     */
    public static com.bralevo.live.databinding.DebugLayoutGcAmountsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the underlying layout and returns the new instance.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param bindingComponent The DataBindingComponent to be used in the binding.
     */
    public static com.bralevo.live.databinding.DebugLayoutGcAmountsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.bralevo.live.R.layout.debug_layout_gc_amounts, null, false), bindingComponent);
    }
    /**
     * Binds the given root view and returns the new instance. This is conveience method to be
     * used when there is no {@link android.databinding.DataBindingComponent}.
     *
     * @param view The View to bind to.
     */
    public static com.bralevo.live.databinding.DebugLayoutGcAmountsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the given root view and returns the new instance.
     *
     * @param view The View to bind to.
     * @param bindingComponent The DataBindingComponent to be used in the binding.
     */
    public static com.bralevo.live.databinding.DebugLayoutGcAmountsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry the tag of this layout. Any other view throws RuntimeException.
        if (!"layout/debug_layout_gc_amounts_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.bralevo.live.databinding.DebugLayoutGcAmountsBinding(bindingComponent, view);
    }
}
