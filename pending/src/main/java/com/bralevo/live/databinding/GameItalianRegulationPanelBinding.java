/*
 * Binds the Italian regulation panel layout to a visibility flag, a GameContext, and the
 * regulations config that ConfigurationManager supplies. Setters and observable change callbacks
 * only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock, and refreshes only the views whose mask they hit. Bits 0x1 and 0x8 track
 * the regulations config, 0x2 and 0x10 the context and its table info, 0x4 the visibility flag,
 * and 0x20 forces everything. Observable slot 0 holds the regulations config and slot 1 the
 * context, so their property changes come back through onFieldChange.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.R;
import com.bralevo.live.configuration.regulations.RegulationContentConfig;
import com.bralevo.live.configuration.regulations.RegulationsConfig;
import com.bralevo.live.core.api.ItalianTableInfo;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.ui.views.RegulationIconsView;

public class GameItalianRegulationPanelBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.id_partecipazione_aams_layout, 4);
    }

    @NonNull
    public final TextView aamsSessionCode;
    @NonNull
    public final RelativeLayout gameItalianRegulationIcons;
    @NonNull
    public final LinearLayout idPartecipazioneAamsLayout;
    @NonNull
    public final TextView participationCode;
    @NonNull
    private final RegulationIconsView mboundView3;
    @Nullable
    private boolean mIsVisible;
    @Nullable
    private GameContext mContext;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x20, which
     * each of the three masks in executeBindings includes.
     */
    private long mDirtyFlags = -1L;

    public GameItalianRegulationPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves two observable slots: 0 for the regulations config and 1 for the context,
        // matching the two cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Maps the 5 views of the inflated tree into an array by index; indexes 0 to 3 are bound
        // views and index 4 comes from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.aamsSessionCode = (TextView) bindings[1];
        this.aamsSessionCode.setTag(null);
        this.gameItalianRegulationIcons = (RelativeLayout) bindings[0];
        this.gameItalianRegulationIcons.setTag(null);
        this.idPartecipazioneAamsLayout = (LinearLayout) bindings[4];
        this.mboundView3 = (RegulationIconsView) bindings[3];
        this.mboundView3.setTag(null);
        this.participationCode = (TextView) bindings[2];
        this.participationCode.setTag(null);
        setRootTag(root);
        // Marks every binding dirty, so the first pass fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in masks 0x29, 0x24 and 0x32, so the next pass refreshes the icon view, the
            // root visibility and both code texts.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bits that executeBindings has not yet
            // consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids 91 and 36 are the same ones each setter passes to notifyPropertyChanged. Passing
        // null for id 91 throws NullPointerException when the value is unboxed to boolean.
        if (91 == variableId) {
            setIsVisible((boolean) variable);
        } else if (36 == variableId) {
            setContext((GameContext) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIsVisible(boolean isVisible) {
        this.mIsVisible = isVisible;
        synchronized (this) {
            // 0x4 appears only in mask 0x24, so this alone refreshes the root visibility and
            // leaves the texts and icons untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    public boolean getIsVisible() {
        return mIsVisible;
    }

    public void setContext(@Nullable GameContext Context) {
        // Moves the slot-1 listener to the new context, so later property changes on it arrive in
        // onChangeContext.
        updateRegistration(1, Context);
        this.mContext = Context;
        synchronized (this) {
            // 0x2 is in mask 0x32, so a new context rereads its table info and rewrites both code
            // texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Nullable
    public GameContext getContext() {
        return mContext;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class the change affects this layout and needs a rebind;
        // slots other than 0 and 1 return false.
        switch (localFieldId) {
            case 0:
                return onChangeConfigurationManagerRegulationsConfig((RegulationsConfig) object, fieldId);
            case 1:
                return onChangeContext((GameContext) object, fieldId);
        }
        return false;
    }

    private boolean onChangeConfigurationManagerRegulationsConfig(RegulationsConfig ConfigurationManagerRegulationsConfig, int fieldId) {
        // fieldId 0 means the whole config object reported a change (bit 0x1), while field 137
        // sets bit 0x8. Both bits fall only in mask 0x29, which drives the icon view alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 137) {
            // regulationContentConfig
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContext(GameContext Context, int fieldId) {
        // fieldId 0 marks the whole context (0x2) and field 93 marks only its table info (0x10).
        // Both bits fall in mask 0x32, which drives the two code texts.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 93) {
            // italianTableInfo
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String contextItalianTableInfoRopCode = null;
        java.lang.String contextItalianTableInfoAamsCode = null;
        boolean regulationContentConfigIsBottomPanelGameIconsEnabled = false;
        int regulationContentConfigIsBottomPanelGameIconsEnabledViewVISIBLEViewGONE = 0;
        boolean isVisible = false;
        ItalianTableInfo contextItalianTableInfo = null;
        int isVisibleViewVISIBLEViewGONE = 0;
        RegulationContentConfig regulationContentConfig = null;
        GameContext context = null;
        RegulationsConfig configurationManagerRegulationsConfig = null;
        synchronized (this) {
            // Copying and clearing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits and schedules another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        isVisible = mIsVisible;
        context = mContext;

        if ((dirtyFlags & 0x29L) != 0) {
            // The config comes from a static call rather than a bound variable. Registering it in
            // slot 0 on each such pass keeps the listener on the object read most recently.
            configurationManagerRegulationsConfig = ConfigurationManager.getRegulationsConfig();
            updateRegistration(0, configurationManagerRegulationsConfig);
        }

        if ((dirtyFlags & 0x29L) != 0) {

            // If the config or its content config is null, the icons flag stays false and the icon
            // view falls back to GONE.
            if (configurationManagerRegulationsConfig != null) {
                // read ConfigurationManager.regulationsConfig.regulationContentConfig
                regulationContentConfig = configurationManagerRegulationsConfig.getRegulationContentConfig();
            }


            if (regulationContentConfig != null) {
                // read ConfigurationManager.regulationsConfig.regulationContentConfig.bottomPanelGameIconsEnabled
                regulationContentConfigIsBottomPanelGameIconsEnabled = regulationContentConfig.isBottomPanelGameIconsEnabled();
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (regulationContentConfigIsBottomPanelGameIconsEnabled) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }


            // read ConfigurationManager.regulationsConfig.regulationContentConfig.bottomPanelGameIconsEnabled ? View.VISIBLE : View.GONE
            regulationContentConfigIsBottomPanelGameIconsEnabledViewVISIBLEViewGONE = regulationContentConfigIsBottomPanelGameIconsEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Example: setIsVisible(false) leaves dirtyFlags at 0x4. Then 0x4 & 0x24 is nonzero, so
        // the root becomes GONE, while 0x4 & 0x29 and 0x4 & 0x32 are zero and the other views are
        // not touched.
        if ((dirtyFlags & 0x24L) != 0) {

            if ((dirtyFlags & 0x24L) != 0) {
                if (isVisible) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }


            // read isVisible ? View.VISIBLE : View.GONE
            isVisibleViewVISIBLEViewGONE = isVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Without a context or table info, both codes stay null and are still written to the
            // text views below.
            if (context != null) {
                // read context.italianTableInfo
                contextItalianTableInfo = context.getItalianTableInfo();
            }


            if (contextItalianTableInfo != null) {
                // read context.italianTableInfo.ropCode
                contextItalianTableInfoRopCode = contextItalianTableInfo.getRopCode();
                // read context.italianTableInfo.aamsCode
                contextItalianTableInfoAamsCode = contextItalianTableInfo.getAamsCode();
            }
        }
        // Both texts are written together because they share the same source bits: 0x2, 0x10 and
        // 0x20.
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.aamsSessionCode, contextItalianTableInfoAamsCode);
            TextViewBindingAdapter.setText(this.participationCode, contextItalianTableInfoRopCode);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.gameItalianRegulationIcons.setVisibility(isVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // mboundView3 is the RegulationIconsView; it shows only when bottom-panel game icons
            // are enabled in the content config.
            this.mboundView3.setVisibility(regulationContentConfigIsBottomPanelGameIconsEnabledViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static GameItalianRegulationPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component; the four-argument overload inflates through
        // DataBindingUtil with the panel layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GameItalianRegulationPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (GameItalianRegulationPanelBinding) DataBindingUtil.<GameItalianRegulationPanelBinding>inflate(inflater, com.bralevo.live.R.layout.game_italian_regulation_panel, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static GameItalianRegulationPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GameItalianRegulationPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then passes the result through the tag check in bind.
        return bind(inflater.inflate(com.bralevo.live.R.layout.game_italian_regulation_panel, null, false), bindingComponent);
    }

    @NonNull
    public static GameItalianRegulationPanelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GameItalianRegulationPanelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view fails at once with a
        // RuntimeException instead of producing a binding with mismatched views.
        if (!"layout/game_italian_regulation_panel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GameItalianRegulationPanelBinding(bindingComponent, view);
    }
}
