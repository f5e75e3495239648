/*
 * Binds a FrameLayout holding an included regulations bottom panel, and shows that panel only when
 * the global regulations config reports lobby regulations as enabled. The constructor maps the two
 * views and calls invalidateAll, which marks a full rebind and passes the invalidation down to the
 * included binding. executeBindings then reads the config from ConfigurationManager, observes it
 * in slot 0, and passes the boolean to the panel's setIsVisible. Later notifications from the
 * config or the included binding arrive through onFieldChange and set bits in mDirtyFlags under
 * the instance lock. The next executeBindings consumes those bits.
 */
package com.bralevo.live.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bralevo.live.R;

public class LobbyRegulationIconsBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There is one include entry, attached to the root view at index 0. The included layout
        // takes mapped slot 1, which the constructor casts to the panel binding.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"regulation_bottom_panel_login_lobby"},
            new int[] {1},
            new int[] {R.layout.regulation_bottom_panel_login_lobby});
        // No views are registered by id alone, so mapBindings resolves only the root and the
        // include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.FrameLayout lobbyRegulationIcons;
    @Nullable
    public final com.bralevo.live.databinding.RegulationBottomPanelLoginLobbyBinding lobbyRegulations;

        /**
         * Bit 0x1 means the regulations config changed, 0x2 means the included binding changed,
         * and 0x4 means a full invalidation. Starting with every bit set keeps hasPendingBindings
         * true until the first rebind.
         */
        private long mDirtyFlags = -1L;

    public LobbyRegulationIconsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The two observable slots are 0 for the regulations config and 1 for the included
        // binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // mapBindings returns two entries: index 0 is the root FrameLayout and index 1 is the
        // included panel's binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.lobbyRegulationIcons = (android.widget.FrameLayout) bindings[0];
        this.lobbyRegulationIcons.setTag(null);
        this.lobbyRegulations = (com.bralevo.live.databinding.RegulationBottomPanelLoginLobbyBinding) bindings[1];
        // Records this binding as the container of the included panel binding.
        setContainedBinding(this.lobbyRegulations);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, because 0x4 alone is tested by
                // executeBindings as a change of every input.
                mDirtyFlags = 0x4L;
        }
        // The included panel is invalidated as well, so its own bindings rerun in the same pass.
        lobbyRegulations.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because executeBindings flushes it
        // through executeBindingsOn.
        if (lobbyRegulations.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lobbyRegulations.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match those passed to updateRegistration and the slot count given to the
        // constructor. A true result means the change needs a rebind; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeConfigurationManagerRegulationsConfig((com.bralevo.live.configuration.regulations.RegulationsConfig) object, fieldId);
            case 1 :
                return onChangeLobbyRegulations((com.bralevo.live.databinding.RegulationBottomPanelLoginLobbyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConfigurationManagerRegulationsConfig(com.bralevo.live.configuration.regulations.RegulationsConfig ConfigurationManagerRegulationsConfig, int fieldId) {
        // Only field id 0 dirties the binding. Any other field id returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLobbyRegulations(com.bralevo.live.databinding.RegulationBottomPanelLoginLobbyBinding LobbyRegulations, int fieldId) {
        // This sets 0x2, which executeBindings never tests. Such a change reaches the include only
        // through the executeBindingsOn call at the end of the pass.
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
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // rebind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // ConfigurationManager.regulationsConfig.lobbyRegulationsEnabled
        boolean configurationManagerRegulationsConfigLobbyRegulationsEnabled = false;
        // ConfigurationManager.regulationsConfig
        com.bralevo.live.configuration.regulations.RegulationsConfig configurationManagerRegulationsConfig = null;
        // Mask 0x5 means a config change or a full invalidation. After invalidateAll the flags are
        // 0x4, and 0x4 & 0x5 = 0x4, so the config is reread; flags of 0x2 alone skip this block.
        if ((dirtyFlags & 0x5L) != 0) {


            configurationManagerRegulationsConfig = com.bralevo.live.ConfigurationManager.getRegulationsConfig();
            // The config instance that is current now is observed in slot 0, so a replaced config
            // is tracked on the next pass.
            updateRegistration(0, configurationManagerRegulationsConfig);

            // A null config leaves the flag false, so the panel is made invisible.
            if (configurationManagerRegulationsConfig != null) {
                configurationManagerRegulationsConfigLobbyRegulationsEnabled = configurationManagerRegulationsConfig.isLobbyRegulationsEnabled();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.lobbyRegulations.setIsVisible(configurationManagerRegulationsConfigLobbyRegulationsEnabled);
        }
        // Runs the included binding's pending work now, after its visibility input has been set.
        executeBindingsOn(lobbyRegulations);
    }
    @NonNull
    public static LobbyRegulationIconsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Goes through DataBindingUtil, so the parent root and the attach flag are applied.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LobbyRegulationIconsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (LobbyRegulationIconsBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.bralevo.live.R.layout.lobby_regulation_icons, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LobbyRegulationIconsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LobbyRegulationIconsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result directly through bind and its tag check.
        return bind(inflater.inflate(com.bralevo.live.R.layout.lobby_regulation_icons, null, false), bindingComponent);
    }
    @NonNull
    public static LobbyRegulationIconsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LobbyRegulationIconsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view is rejected with a
        // RuntimeException that names the tag found.
        if (!"layout/lobby_regulation_icons_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LobbyRegulationIconsBinding(bindingComponent, view);
    }
}
