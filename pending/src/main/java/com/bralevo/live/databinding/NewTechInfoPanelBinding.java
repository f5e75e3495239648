/*
 * Binds the tech-info panel layout to a GameContext and to app-wide display settings. The static
 * inflate and bind methods check the root tag and build an instance; the constructor maps six
 * views and calls invalidateAll, which schedules the first pass. setContext and change callbacks
 * from the registered context set bits in the shared mDirtyFlags mask. executeBindings takes that
 * mask under a lock, resets it to zero, and recomputes only the flagged parts: the participation
 * and session code lines from the context's table info, and the nickname, margin, panel height and
 * regulations visibility from UIConfigUtils and the application config.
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

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.Config;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.ItalianTableInfo;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.ui.views.TechnicalInfoView;
import com.bralevo.live.utils.KotlinBindingUtils;

public class NewTechInfoPanelBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Only tech_info_detail is looked up by id, into slot 5. Slots 0 to 4 are found through their
     * layout tags, which the constructor clears after mapping.
     */
    static
    {
        sViewsWithIds.put(R.id.tech_info_detail, 5);
    }
    // views
    @NonNull
    public final TextView aamsSessionCode;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final TextView participationCode;
    @NonNull
    public final LinearLayout regulationsPanel;
    @NonNull
    public final RelativeLayout techInfo;
    @NonNull
    public final TechnicalInfoView techInfoDetail;
    // variables
    @Nullable
    private GameContext mContext;
    // Dirty flags
    private long mDirtyFlags = -1L;

    /**
     * The 1 passed to the superclass is the number of observable slots. Slot 0 is the GameContext
     * registered in setContext. Each cast on the mapped array must match the view type in the
     * layout, or a ClassCastException is thrown.
     */
    public NewTechInfoPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.aamsSessionCode = (TextView) bindings[2];
        this.aamsSessionCode.setTag(null);
        this.nickname = (TextView) bindings[4];
        this.nickname.setTag(null);
        this.participationCode = (TextView) bindings[3];
        this.participationCode.setTag(null);
        this.regulationsPanel = (LinearLayout) bindings[1];
        this.regulationsPanel.setTag(null);
        this.techInfo = (RelativeLayout) bindings[0];
        this.techInfo.setTag(null);
        this.techInfoDetail = (TechnicalInfoView) bindings[5];
        setRootTag(root);
        // This sets bit 0x4 so the first pass computes every expression, including the
        // config-driven ones that no other bit triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x4 is set. It is the one bit that makes executeBindings reread
            // UIConfigUtils and the application config. It also passes every 0x7 test, so the code
            // lines are refreshed as well.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 36 is accepted. Any other id returns false so the caller can try another
        // binding. A value that is not a GameContext fails the cast with ClassCastException.
        if (36 == variableId) {
            setContext((GameContext) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setContext(@Nullable GameContext Context) {
        // updateRegistration moves the slot 0 listener from the previous context to the new one,
        // or drops it when the new context is null, so onFieldChange only hears from the current
        // context.
        updateRegistration(0, Context);
        this.mContext = Context;
        synchronized(this) {
            // Bit 0x1 refreshes only the code lines. The config-driven values under 0x4 keep what
            // was last applied.
            mDirtyFlags |= 0x1L;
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
        // Slot 0 is the only registered observable; a change reported for any other slot returns
        // false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeContext((GameContext) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContext(GameContext Context, int fieldId) {
        // fieldId 0 signals that the whole object changed and 93 that one property changed. Both
        // feed the 0x7 mask. Any other property returns false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 93) {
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
            // Reading and clearing the mask inside the same lock means a bit set by another thread
            // after this point waits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameContext context = mContext;
        float nicknameMarginLeft = 0;
        CommonApplication application = null;
        boolean nicknameInGame = false;
        int regulationsPanelVisibility = 0;
        float techInfoLayoutHeight = 0;

        // bits above 0x4 record which branch each binding expression took
        if ((dirtyFlags & 0x4L) != 0) {
                // read CommonApplication.getInstance()
                application = CommonApplication.getInstance();
                // Config values are read only on this path, so a change in UIConfigUtils or the
                // application config appears only after invalidateAll.
                boolean phones9x18 = UIConfigUtils.isPhone9x18();
                boolean isItalianRegulationEnabled = UIConfigUtils.isItalianRegulationEnabled();
                if ((dirtyFlags & 0x4L) != 0) {
                    dirtyFlags |= (phones9x18) ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x4L) != 0) {
                    dirtyFlags |= (isItalianRegulationEnabled) ? (0x400L | 0x40000L) : (0x200L | 0x20000L);
                }

                // A null application, config or features object leaves nicknameInGame false, and
                // the nickname then shows as an empty string.
                Config config = null;
                if (application != null) {
                    // read CommonApplication.getInstance().getConfig()
                    config = application.getConfig();
                }
                // On other phones nicknameMarginLeft stays 0, so the left margin is set to zero
                // rather than left unchanged.
                if (phones9x18) {
                    // read nickname.getResources().getDimension(R.dimen.nickname_phones_margin_9x18)
                    nicknameMarginLeft = nickname.getResources().getDimension(R.dimen.nickname_phones_margin_9x18);
                }
                // 0 is View.VISIBLE and 8 is View.GONE.
                if (isItalianRegulationEnabled) {
                    regulationsPanelVisibility = 0;
                } else {
                    regulationsPanelVisibility = 8;
                }

                if (isItalianRegulationEnabled) {
                    // read techInfo.getResources().getDimension(R.dimen.info_panel_with_it_regulations)
                    techInfoLayoutHeight = techInfo.getResources().getDimension(R.dimen.info_panel_with_it_regulations);
                }
                else {
                    // read techInfo.getResources().getDimension(R.dimen.info_panel)
                    techInfoLayoutHeight = techInfo.getResources().getDimension(R.dimen.info_panel);
                }
                Config.Features configFeatures = null;
                if (config != null) {
                    // read CommonApplication.getInstance().getConfig().features
                    configFeatures = config.features;
                }
                if (configFeatures != null) {
                    // read CommonApplication.getInstance().getConfig().features.nicknameInGame
                    nicknameInGame = configFeatures.nicknameInGame;
                }
                // Bit 0x40 set here is what allows getNickname to be called below; without it
                // applicationNickname stays null.
                if ((dirtyFlags & 0x4L) != 0) {
                    dirtyFlags |= (nicknameInGame) ? 0x40L : 0x20L;
                }
        }

        String contextItalianTableInfoRopCode = null;
        String contextItalianTableInfoAamsCode = null;
        String aamsSessionCodeString = null;
        String participationCodeString = null;
        boolean ropCodeIsNull = false;
        boolean aamsCodeIsNull = false;
        // Any of bits 0x1, 0x2 or 0x4 recomputes the code lines, so a context swap, a context
        // property change and a full invalidation all refresh them.
        if ((dirtyFlags & 0x7L) != 0) {
                ItalianTableInfo contextItalianTableInfo = null;
                if (context != null) {
                    // read context.italianTableInfo
                    contextItalianTableInfo = context.getItalianTableInfo();
                }

                // With a null context or null table info, both codes stay null and both lines end
                // up hidden.
                if (contextItalianTableInfo != null) {
                    // read context.italianTableInfo.getRopCode()
                    contextItalianTableInfoRopCode = contextItalianTableInfo.getRopCode();
                    // read context.italianTableInfo.getAamsCode()
                    contextItalianTableInfoAamsCode = contextItalianTableInfo.getAamsCode();
                }

                // read participationCode.getResources().getString(R.string.participation_code) + context.italianTableInfo.getRopCode()
                participationCodeString = (participationCode.getResources().getString(R.string.participation_code)) + (contextItalianTableInfoRopCode);
                // Concatenating a null code gives the label followed by the text null. The
                // visibility computed from these checks is what hides a missing code, not the
                // text.
                ropCodeIsNull = contextItalianTableInfoRopCode == null;
                aamsCodeIsNull = contextItalianTableInfoAamsCode == null;
                // read aamsSessionCode.getResources().getString(R.string.aams_session_code) + context.italianTableInfo.getAamsCode()
                aamsSessionCodeString = (aamsSessionCode.getResources().getString(R.string.aams_session_code)) + (contextItalianTableInfoAamsCode);
                // Bits 0x8 and 0x8000 mark a non-null code and enable the isEmpty calls below;
                // 0x10 and 0x10000 mark a null code.
                if ((dirtyFlags & 0x7L) != 0) {
                    if (ropCodeIsNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    if (aamsCodeIsNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
        }

        String applicationNickname = null;
        if ((dirtyFlags & 0x40L) != 0 && application != null) {
                // read CommonApplication.getInstance().getNickname()
                applicationNickname = application.getNickname();
        }
        boolean ropCodeIsEmpty = false;
        // isEmpty runs only on a non-null code, which avoids a NullPointerException.
        if ((dirtyFlags & 0x8L) != 0 && contextItalianTableInfoRopCode != null) {
                ropCodeIsEmpty = contextItalianTableInfoRopCode.isEmpty();
        }
        boolean aamsCodeIsEmpty = false;
        if ((dirtyFlags & 0x8000L) != 0 && contextItalianTableInfoAamsCode != null) {
                aamsCodeIsEmpty = contextItalianTableInfoAamsCode.isEmpty();
        }

        int aamsSessionCodeVisibility = 0;
        int participationCodeVisibility = 0;
        if ((dirtyFlags & 0x7L) != 0) {
                // A code is hidden when it is null or empty. For example, an empty rop code gives
                // ropCodeIsNull false and ropCodeIsEmpty true, so participationCodeVisibility is
                // 8; a non-empty rop code gives 0.
                boolean hideParticipationCode = ropCodeIsNull ? true : ropCodeIsEmpty;
                boolean hideAamsSessionCode = aamsCodeIsNull ? true : aamsCodeIsEmpty;
                if ((dirtyFlags & 0x7L) != 0) {
                    if (hideParticipationCode) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    dirtyFlags |= (hideAamsSessionCode) ? 0x1000L : 0x800L;
                }
                participationCodeVisibility = hideParticipationCode ? 8 : 0;
                aamsSessionCodeVisibility = hideAamsSessionCode ? 8 : 0;
        }

        String nicknameString = null;
        if ((dirtyFlags & 0x4L) != 0) {
                // With the feature off the text is empty. With it on, the text is whatever
                // getNickname returned, which is null if the application is null.
                nicknameString = nicknameInGame ? applicationNickname : "";
        }

        // Writes use the same masks as the computations. A context-only change (0x1 or 0x2)
        // touches just the two code views and leaves nickname, margin, panel visibility and height
        // alone.
        if ((dirtyFlags & 0x7L) != 0) {
                TextViewBindingAdapter.setText(this.aamsSessionCode, aamsSessionCodeString);
                this.aamsSessionCode.setVisibility(aamsSessionCodeVisibility);
                TextViewBindingAdapter.setText(this.participationCode, participationCodeString);
                this.participationCode.setVisibility(participationCodeVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                KotlinBindingUtils.setMarginLeft(this.nickname, nicknameMarginLeft);
                TextViewBindingAdapter.setText(this.nickname, nicknameString);
                this.regulationsPanel.setVisibility(regulationsPanelVisibility);
                // The height is the info_panel_with_it_regulations dimension when Italian
                // regulation is enabled, otherwise info_panel.
                KotlinBindingUtils.setLayoutHeight(this.techInfo, techInfoLayoutHeight);
        }
    }

    @NonNull
    public static NewTechInfoPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewTechInfoPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class for the layout id; the cast relies on
        // new_tech_info_panel mapping to this class.
        return (NewTechInfoPanelBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.new_tech_info_panel, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NewTechInfoPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewTechInfoPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so parent layout params are not applied, then goes through the
        // tag check in bind.
        return bind(inflater.inflate(R.layout.new_tech_info_panel, null, false), bindingComponent);
    }

    @NonNull
    public static NewTechInfoPanelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewTechInfoPanelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout's root tag; a view from any other layout is rejected
        // with a RuntimeException naming the tag found.
        if (!"layout/new_tech_info_panel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewTechInfoPanelBinding(bindingComponent, view);
    }
}
