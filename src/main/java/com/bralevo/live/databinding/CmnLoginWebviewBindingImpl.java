/*
 * Concrete binding for cmn_login_webview that shows or hides the included regulations panel
 * according to the regulations configuration. executeBindings reads
 * ConfigurationManager.getRegulationsConfig(), observes the returned object in local field slot 1
 * and passes isLoginRegulationsEnabled to the panel's setIsVisible, then runs the panel's pending
 * bindings. Dirty bits are 0x1 for a panel change, 0x2 for a config change and 0x4 for a full
 * invalidation. invalidateAll, hasPendingBindings and setLifecycleOwner each forward to the panel,
 * so the two bind together.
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

public class CmnLoginWebviewBindingImpl extends CmnLoginWebviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The panel is included inside the root at index 0, and its binding fills slot 2 of the
        // 3-element bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"regulation_bottom_panel_login_lobby"},
            new int[] {2},
            new int[] {R.layout.regulation_bottom_panel_login_lobby});
        sViewsWithIds = new SparseIntArray();
        // The navigation panel has an id but no expression, so it is placed by id at slot 1.
        sViewsWithIds.put(R.id.navigation_panel, 1);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public CmnLoginWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CmnLoginWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: slot 0 for the panel binding and slot 1 for the observed
        // RegulationsConfig, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (View) bindings[1]
            , (RegulationBottomPanelLoginLobbyBinding) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidates the panel as well, so all of its bindings rerun and not only its visibility.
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
        // Pending work in the panel counts as pending here because executeBindings runs it.
        if (regulationsPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the panel the same owner, so lifecycle-aware observation in the panel follows this
        // binding's owner.
        regulationsPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are handled here: every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true asks the base class to rebind. Slot 1 is the one passed to
        // updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeRegulationsPanel((RegulationBottomPanelLoginLobbyBinding) object, fieldId);
            case 1 :
                return onChangeConfigurationManagerRegulationsConfig((RegulationsConfig) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRegulationsPanel(RegulationBottomPanelLoginLobbyBinding RegulationsPanel, int fieldId) {
        // A fieldId of 0 signals a change to the whole object, and only that sets bit 0x1. Changes
        // to specific properties return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigurationManagerRegulationsConfig(RegulationsConfig RegulationsConfig1, int fieldId) {
        // Sets 0x2, which lies inside the 0x6 mask, so the next pass reads the config again.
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

        // The 0x6 mask covers the config-change bit and the full-invalidation bit. For example,
        // after invalidateAll the flags are 0x4, and 0x4 & 0x6 = 0x4, so the config is fetched.
        if ((dirtyFlags & 0x6L) != 0) {
            configurationManagerRegulationsConfig = ConfigurationManager.getRegulationsConfig();
            // Registering on every pass moves the observer in slot 1 to whichever object
            // getRegulationsConfig now returns.
            updateRegistration(1, configurationManagerRegulationsConfig);


            // A null config leaves the visibility false, so the panel is hidden.
            if (configurationManagerRegulationsConfig != null) {
                regulationsPanelIsVisible = configurationManagerRegulationsConfig.isLoginRegulationsEnabled();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.regulationsPanel.setIsVisible(regulationsPanelIsVisible);
        }
        // Runs after setIsVisible, so the panel applies its new visibility in this same pass.
        executeBindingsOn(regulationsPanel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
