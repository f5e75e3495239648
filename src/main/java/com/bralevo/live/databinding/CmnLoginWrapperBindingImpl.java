/*
 * Concrete binding for cmn_login_wrapper, which nests two included bindings: cmn_login and the
 * regulations panel. executeBindings reads the regulations config and sets the panel's visibility
 * in the same way as CmnLoginWebviewBindingImpl, then runs cmn_login and the panel in that order.
 * invalidateAll, hasPendingBindings and setLifecycleOwner forward to both nested bindings, so all
 * three invalidate together, report pending work together and share one lifecycle owner. The dirty
 * bits are 0x1 for a panel change, 0x2 for a config change and 0x4 for a full invalidation.
 */
package com.bralevo.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.R;
import com.bralevo.live.configuration.regulations.RegulationsConfig;

public class CmnLoginWrapperBindingImpl extends CmnLoginWrapperBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Both includes sit inside the root at index 0. cmn_login fills slot 1 and the regulations
        // panel fills slot 2 of the 3-element bindings array.
        sIncludes.setIncludes(0, 
            new String[] {"cmn_login", "regulation_bottom_panel_login_lobby"},
            new int[] {1, 2},
            new int[] {R.layout.cmn_login, R.layout.regulation_bottom_panel_login_lobby});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final CmnLoginBinding mboundView0;
    @NonNull
    private final RelativeLayout mboundView01;

    public CmnLoginWrapperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CmnLoginWrapperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: slot 0 for the panel and slot 1 for the observed
        // RegulationsConfig. The nested cmn_login binding takes no slot.
        super(bindingComponent, root, 2
            , (RegulationBottomPanelLoginLobbyBinding) bindings[2]
            );
        this.mboundView0 = (CmnLoginBinding) bindings[1];
        // Registers cmn_login as contained, so its rebind requests go through this binding in the
        // same way as the panel's.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (RelativeLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Both nested bindings are invalidated, so a full refresh reaches both the version margin
        // and the panel.
        mboundView0.invalidateAll();
        regulationsPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts as pending here, since executeBindings runs
        // both.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (regulationsPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both nested bindings receive the same owner as this one.
        mboundView0.setLifecycleOwner(lifecycleOwner);
        regulationsPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 matches updateRegistration(1, …) for the config, and slot 0 matches the panel.
        switch (localFieldId) {
            case 0 :
                return onChangeRegulationsPanel((RegulationBottomPanelLoginLobbyBinding) object, fieldId);
            case 1 :
                return onChangeConfigurationManagerRegulationsConfig((RegulationsConfig) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRegulationsPanel(RegulationBottomPanelLoginLobbyBinding RegulationsPanel, int fieldId) {
        // Only a whole-object change (fieldId 0) sets 0x1. Property-specific changes return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigurationManagerRegulationsConfig(RegulationsConfig RegulationsConfig1, int fieldId) {
        // Sets 0x2, which the 0x6 mask in executeBindings picks up on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean regulationsPanelIsVisible = false;
        RegulationsConfig configurationManagerRegulationsConfig = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // For example, a config change gives flags of 0x2, and 0x2 & 0x6 = 0x2, so the config is
        // fetched again. A panel-only change (0x1) gives 0x1 & 0x6 = 0 and skips this block.
        if ((dirtyFlags & 0x6L) != 0) {
            configurationManagerRegulationsConfig = ConfigurationManager.getRegulationsConfig();
            // Moves the slot 1 observer to the object that is current now.
            updateRegistration(1, configurationManagerRegulationsConfig);


            // A null config leaves the visibility false, so the panel stays hidden.
            if (configurationManagerRegulationsConfig != null) {
                regulationsPanelIsVisible = configurationManagerRegulationsConfig.isLoginRegulationsEnabled();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.regulationsPanel.setIsVisible(regulationsPanelIsVisible);
        }
        // cmn_login runs first, and then the panel applies the visibility that was just set.
        executeBindingsOn(mboundView0);
        executeBindingsOn(regulationsPanel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
