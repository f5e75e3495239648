/*
 * Binds a lobby layout's views to four variables: user data, a game context, a lobby context and a
 * view controller. Setters and change callbacks from observed objects set bits in one dirty mask.
 * executeBindings takes a snapshot of that mask, then reads only the values whose bits are set and
 * writes only the views they affect. The views covered are the background image, the welcome
 * nickname text, the category list and the regulation icons row. The icons row is shown only when
 * the lobby view model is at the CATEGORY level and the static regulations config has lobby
 * regulations enabled.
 */
package com.bralevo.live.databinding;

import com.bralevo.live.BR;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.bralevo.live.R;

public class LayoutLobbyCategoriesBindingPortImpl extends LayoutLobbyCategoriesBinding  {

    /**
     * No included layouts, so mapBindings resolves only plain views into the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These three views have ids but no bound expressions; the map tells mapBindings to store
        // them at array slots 6, 7 and 8 so the constructor can pass them to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.categories_upper_bound, 6);
        sViewsWithIds.put(R.id.lobby_bottom_panel_guide, 7);
        sViewsWithIds.put(R.id.regulation_text, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.bralevo.live.ui.views.LobbyCategoriesView mboundView5;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutLobbyCategoriesBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 slots (0 to 8), matching every index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutLobbyCategoriesBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching onFieldChange cases 0 to 3. The two
        // nulls fill base-class view fields that have no view in this layout.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , null
            , null
            , (com.bralevo.live.ui.views.RegulationIconsView) bindings[4]
            , (com.bralevo.live.ui.views.LinearLayoutHackTextView) bindings[8]
            );
        // Tags the layout used to locate views are cleared once each view is captured, so later
        // code that reads view tags does not see them.
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.bralevo.live.ui.views.LobbyCategoriesView) bindings[5];
        this.mboundView5.setTag(null);
        this.menuRegulationIconsView.setTag(null);
        setRootTag(root);
        // Queues the first full bind; until then hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x200 is part of every mask tested in
                // executeBindings, so it alone forces every view to be rewritten, including the
                // one-time shader, margin and padding setup.
                mDirtyFlags = 0x200L;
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

    /**
     * Returns false for an id this layout does not declare, leaving all state unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.userData == variableId) {
            setUserData((com.bralevo.live.logic.UserData) variable);
        }
        else if (BR.gameContext == variableId) {
            setGameContext((com.bralevo.live.logic.GameContext) variable);
        }
        else if (BR.lobbyContext == variableId) {
            setLobbyContext((com.bralevo.live.lobby.LobbyContext) variable);
        }
        else if (BR.viewController == variableId) {
            setViewController((com.bralevo.live.lobby.LobbyViewController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserData(@Nullable com.bralevo.live.logic.UserData UserData) {
        // Moves the observer in slot 1 from the previous UserData to this one, so its property
        // changes reach onChangeUserData.
        updateRegistration(1, UserData);
        this.mUserData = UserData;
        synchronized(this) {
            // Bit 0x2 lies in mask 0x242, so the welcome text is rebuilt on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userData);
        super.requestRebind();
    }
    @Override
    public void setGameContext(@Nullable com.bralevo.live.logic.GameContext GameContext) {
        // Sets no dirty bit and requests no rebind; the stored value is not read in
        // executeBindings.
        this.mGameContext = GameContext;
    }
    @Override
    public void setLobbyContext(@Nullable com.bralevo.live.lobby.LobbyContext LobbyContext) {
        this.mLobbyContext = LobbyContext;
        synchronized(this) {
            // Bit 0x10 is in every lobby mask, so the tree, view model, background, categories and
            // visibilities are all reread.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.lobbyContext);
        super.requestRebind();
    }
    @Override
    public void setViewController(@Nullable com.bralevo.live.lobby.LobbyViewController ViewController) {
        // Like setGameContext, this only stores the value, with no dirty bit and no rebind
        // request.
        this.mViewController = ViewController;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. A true result tells the
        // base class to schedule a rebind; false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeConfigurationManagerRegulationsConfig((com.bralevo.live.configuration.regulations.RegulationsConfig) object, fieldId);
            case 1 :
                return onChangeUserData((com.bralevo.live.logic.UserData) object, fieldId);
            case 2 :
                return onChangeGameContext((com.bralevo.live.logic.GameContext) object, fieldId);
            case 3 :
                return onChangeLobbyContextViewModel((com.bralevo.live.lobby.LobbyViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConfigurationManagerRegulationsConfig(com.bralevo.live.configuration.regulations.RegulationsConfig ConfigurationManagerRegulationsConfig, int fieldId) {
        // A whole-object change to the regulations config sets 0x1, which lies in 0x299 and reruns
        // the regulation icons visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserData(com.bralevo.live.logic.UserData UserData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.live2Nickname) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGameContext(com.bralevo.live.logic.GameContext GameContext, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLobbyContextViewModel(com.bralevo.live.lobby.LobbyViewModel LobbyContextViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.currentLevel) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.selectedPath) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so any flag set during this pass survives
        // for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralevo.live.logic.UserData userData = mUserData;
        com.bralevo.live.lobby.LobbyContext lobbyContext = mLobbyContext;
        boolean lobbyContextViewModelCurrentLevelCategory = false;
        int lobbyContextViewModelCurrentLevelCategoryViewVISIBLEViewGONE = 0;
        int configurationManagerRegulationsConfigLobbyRegulationsEnabledViewVISIBLEViewGONE = 0;
        java.lang.String androidContentResStringWelcomeLive2Nickname = null;
        java.lang.Object lobbyContextViewModelBrandingContextCategoriesBackgroundPortrait = null;
        java.util.List<com.bralevo.live.lobby.LobbyCategory> lobbyContextTreeCategoriesLobbyViewModelSelectedPath = null;
        boolean configurationManagerRegulationsConfigLobbyRegulationsEnabled = false;

        // 0x242 is 0x200, 0x40 and 0x2. For example, a nickname change alone (0x40) enters here
        // and rebuilds the string.
        if ((dirtyFlags & 0x242L) != 0) {
            java.lang.String userDataLive2Nickname = null;
            if ((userData != null)) {
                        userDataLive2Nickname = userData.getLive2Nickname();
            }
            // When userData is null, a null argument is passed to the welcome format string rather
            // than skipping the update.
            androidContentResStringWelcomeLive2Nickname = getRoot().getContext().getString(R.string.welcome, userDataLive2Nickname);
        }

        if ((dirtyFlags & 0x399L) != 0) {
            com.bralevo.live.lobby.LobbyTree lobbyContextTree = null;
            com.bralevo.live.lobby.LobbyViewModel lobbyContextViewModel = null;
            // The tree is needed only for the category list, so it is fetched only under that
            // list's mask, 0x318.
            if (((dirtyFlags & 0x318L) != 0)
                        && (lobbyContext != null)) {
                        lobbyContextTree = lobbyContext.getTree();
            }
            if ((lobbyContext != null)) {
                        lobbyContextViewModel = lobbyContext.getViewModel();
            }
            // Registers the current view model in slot 3, or clears the slot when it is null. This
            // keeps level and path observation following lobbyContext replacements.
            updateRegistration(3, lobbyContextViewModel);

            if ((dirtyFlags & 0x218L) != 0) {
                com.bralevo.live.lobby.BrandingContext lobbyContextViewModelBrandingContext = null;
                if ((lobbyContextViewModel != null)) {
                            lobbyContextViewModelBrandingContext = lobbyContextViewModel.getBrandingContext();
                }
                if ((lobbyContextViewModelBrandingContext != null)) {
                            lobbyContextViewModelBrandingContextCategoriesBackgroundPortrait = lobbyContextViewModelBrandingContext.getCategoriesBackgroundPortrait();
                }
            }
            if ((dirtyFlags & 0x318L) != 0) {
                long[] lobbyContextViewModelSelectedPath = null;
                if ((lobbyContextViewModel != null)) {
                            lobbyContextViewModelSelectedPath = lobbyContextViewModel.getSelectedPath();
                }
                if (lobbyContextTree != null) {
                    // If the tree is null the list stays null and setCategories receives null.
                    lobbyContextTreeCategoriesLobbyViewModelSelectedPath = lobbyContextTree.getCategories(lobbyContextViewModelSelectedPath);
                }
            }
            if ((dirtyFlags & 0x299L) != 0) {
                com.bralevo.live.lobby.LobbyViewModel.Level lobbyContextViewModelCurrentLevel = null;
                if ((lobbyContextViewModel != null)) {
                            lobbyContextViewModelCurrentLevel = lobbyContextViewModel.getCurrentLevel();
                }
                // A null view model or level compares unequal, so it counts as not CATEGORY.
                lobbyContextViewModelCurrentLevelCategory = lobbyContextViewModelCurrentLevel == com.bralevo.live.lobby.LobbyViewModel.Level.CATEGORY;
                if ((dirtyFlags & 0x298L) != 0) {
                    if(lobbyContextViewModelCurrentLevelCategory) {
                            // These bits change only the local snapshot; the branch is chosen from
                            // the level just read.
                            dirtyFlags |= 0x800L;
                    } else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x299L) != 0) {
                    if(lobbyContextViewModelCurrentLevelCategory) {
                            // Bit 0x2000 is what lets the regulations block below run, and only
                            // when the level is CATEGORY.
                            dirtyFlags |= 0x2000L;
                    } else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x298L) != 0) {
                    lobbyContextViewModelCurrentLevelCategoryViewVISIBLEViewGONE = (lobbyContextViewModelCurrentLevelCategory) ? View.VISIBLE : View.GONE;
                }
            }
        }

        // regulations config is only read while the lobby shows the category level
        if (((dirtyFlags & 0x2000L) != 0)) {
            // Read from a static accessor on each qualifying pass and registered in slot 0, so a
            // later whole-object change routes to the
            // onChangeConfigurationManagerRegulationsConfig handler.
            com.bralevo.live.configuration.regulations.RegulationsConfig configurationManagerRegulationsConfig = com.bralevo.live.ConfigurationManager.getRegulationsConfig();
            updateRegistration(0, configurationManagerRegulationsConfig);

                if ((configurationManagerRegulationsConfig) != null) {
                        configurationManagerRegulationsConfigLobbyRegulationsEnabled = configurationManagerRegulationsConfig.isLobbyRegulationsEnabled();
                }
        }
        if (((dirtyFlags & 0x299L) != 0)) {

                // Forces the flag off outside the CATEGORY level, whatever the config says. For
                // example, level ROOT with regulations enabled still yields GONE.
                if (!lobbyContextViewModelCurrentLevelCategory) {
                    configurationManagerRegulationsConfigLobbyRegulationsEnabled = false;
                }
            if ((dirtyFlags & 0x299L) != 0) {
                if(configurationManagerRegulationsConfigLobbyRegulationsEnabled) {
                        dirtyFlags |= 0x8000L;
                } else {
                        dirtyFlags |= 0x4000L;
                }
            }
            // GONE rather than INVISIBLE, so the hidden icons row takes no layout space.
            configurationManagerRegulationsConfigLobbyRegulationsEnabledViewVISIBLEViewGONE = (configurationManagerRegulationsConfigLobbyRegulationsEnabled) ? View.VISIBLE : View.GONE;
        }

            if ((dirtyFlags & 0x218L) != 0) {
                    // Rewritten whenever the view model or lobby context changes, even if the
                    // background value is unchanged.
                    com.bralevo.live.utils.KotlinBindingUtils.setImageSource(this.image, lobbyContextViewModelBrandingContextCategoriesBackgroundPortrait);
            }
            // Applied only on full invalidation, because these values depend solely on resources.
            if ((dirtyFlags & 0x200L) != 0) {
                    // The gradient runs from transparent to the lobby background color.
                    com.bralevo.live.utils.Utils.setShader(this.mboundView2, com.bralevo.live.utils.KotlinUtils.gradient(true, getColorFromResource(mboundView2, R.color.transparent), getColorFromResource(mboundView2, R.color.lobby_background)));
                    // Top margin is the sum of the nickname margin and the top bar height; for
                    // instance 16 plus 56 gives 72 in pixel units from getDimension.
                    com.bralevo.live.utils.KotlinBindingUtils.setMarginTop(this.mboundView3, (mboundView3.getResources().getDimension(R.dimen.lobby_nickname_margin)) + (mboundView3.getResources().getDimension(R.dimen.lby_top_bar_height)));
                    // Adds top padding to the categories view as a fraction, 0.25 here.
                    com.bralevo.live.utils.KotlinBindingUtils.setPaddingTopPercent(this.mboundView5, 0.25f);
            }
            if ((dirtyFlags & 0x242L) != 0) {
                    // The text is written when the nickname or userData changes, and also on full
                    // refresh.
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, androidContentResStringWelcomeLive2Nickname);
            }
            if ((dirtyFlags & 0x298L) != 0) {
                    // The welcome text shows only at the CATEGORY level, with the same null rule
                    // as the regulation icons.
                    this.mboundView3.setVisibility(lobbyContextViewModelCurrentLevelCategoryViewVISIBLEViewGONE);
            }
            if ((dirtyFlags & 0x318L) != 0) {
                    // The list is recomputed on path, view model or lobby context changes; a level
                    // change alone does not refresh it.
                    this.mboundView5.setCategories(lobbyContextTreeCategoriesLobbyViewModelSelectedPath);
            }
            if ((dirtyFlags & 0x299L) != 0) {
                    // Visibility here depends on both the level and the config flag.
                    this.menuRegulationIconsView.setVisibility(configurationManagerRegulationsConfigLobbyRegulationsEnabledViewVISIBLEViewGONE);
            }
    }
}
