/*
 * Keeps the lobby categories screen in step with a user object, a lobby context and the
 * regulations configuration, using one long of dirty bits. Setters and observable callbacks OR
 * bits into mDirtyFlags and request a rebind; executeBindings later snapshots and clears those
 * bits under the lock. It then recomputes only the values whose bit masks intersect the snapshot
 * and pushes them into the views. Observable sources sit in four registration slots: the
 * regulations config, the user data, the game context and the lobby view model. The view-model and
 * config registrations are refreshed during executeBindings, so listeners follow whatever objects
 * are current.
 */
package com.bralevo.live.databinding;

import com.bralevo.live.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.R;
import com.bralevo.live.configuration.regulations.RegulationsConfig;
import com.bralevo.live.lobby.BrandingContext;
import com.bralevo.live.lobby.LobbyCategory;
import com.bralevo.live.lobby.LobbyContext;
import com.bralevo.live.lobby.LobbyTree;
import com.bralevo.live.lobby.LobbyViewModel;
import com.bralevo.live.logic.UserData;
import com.bralevo.live.utils.KotlinBindingUtils;

import java.util.List;

public class LayoutLobbyCategoriesBindingImpl extends LayoutLobbyCategoriesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding tag are found by id and placed at fixed indexes 5 to 7 of the
        // mapped array; indexes 0 to 4 come from tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bralevo.live.R.id.lobby_categories_top_guide, 5);
        sViewsWithIds.put(com.bralevo.live.R.id.lobby_categories_bottom_guide, 6);
        sViewsWithIds.put(com.bralevo.live.R.id.lobby_bottom_panel_guide, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Categories list view, fed the categories for the currently selected path.
     */
    @NonNull
    private final com.bralevo.live.ui.views.LobbyCategoriesView mboundView3;
    /**
     * Welcome text view; its text, visibility and top margin are all bound below.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings fills an 8-element array, one element per mapped view, which the private
     * constructor then unpacks by index.
     */
    public LayoutLobbyCategoriesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutLobbyCategoriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots match the four cases in onFieldChange; the two nulls are the
        // optional guidelines and text view this layout does not provide.
        super(bindingComponent, root, 4
            , null, (android.widget.ImageView) bindings[1], (androidx.constraintlayout.widget.Guideline) bindings[7], (androidx.constraintlayout.widget.Guideline) bindings[6], (androidx.constraintlayout.widget.Guideline) bindings[5], (com.bralevo.live.ui.views.RegulationIconsView) bindings[2], null
        );
        // Tags used to locate views while mapping are cleared once each view has been captured.
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.bralevo.live.ui.views.LobbyCategoriesView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.menuRegulationIconsView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so every view is populated before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every mask tested in executeBindings, so this single bit forces
                // every binding to be recomputed and applied.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed; there are no included layouts whose
            // pending state would also need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an unknown id so a generic caller can tell the variable does not belong to
     * this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.userData == variableId) {
            setUserData((UserData) variable);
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

    /**
     * Registering in slot 1 makes later live2Nickname changes arrive through onChangeUserData; 0x2
     * reruns the welcome text for the new object.
     */
    public void setUserData(@Nullable UserData UserData) {
        updateRegistration(1, UserData);
        this.mUserData = UserData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userData);
        super.requestRebind();
    }
    /**
     * Only stored: no dirty bit is set and no rebind requested, since executeBindings never reads
     * this value.
     */
    public void setGameContext(@Nullable com.bralevo.live.logic.GameContext GameContext) {
        this.mGameContext = GameContext;
    }
    /**
     * The context itself is not observed; bit 0x10 reruns every lobby-derived value, and its view
     * model is registered in slot 3 during the next bind.
     */
    public void setLobbyContext(@Nullable com.bralevo.live.lobby.LobbyContext LobbyContext) {
        this.mLobbyContext = LobbyContext;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.lobbyContext);
        super.requestRebind();
    }
    public void setViewController(@Nullable com.bralevo.live.lobby.LobbyViewController ViewController) {
        this.mViewController = ViewController;
    }

    /**
     * A true result tells the base class the change matters and a rebind should follow; slots
     * outside 0 to 3 are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConfigurationManagerRegulationsConfig((com.bralevo.live.configuration.regulations.RegulationsConfig) object, fieldId);
            case 1 :
                return onChangeUserData((UserData) object, fieldId);
            case 2 :
                return onChangeGameContext((com.bralevo.live.logic.GameContext) object, fieldId);
            case 3 :
                return onChangeLobbyContextViewModel((com.bralevo.live.lobby.LobbyViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Any change to the config marks 0x1, which reruns the level and regulation-visibility block;
     * other property ids are ignored.
     */
    private boolean onChangeConfigurationManagerRegulationsConfig(com.bralevo.live.configuration.regulations.RegulationsConfig ConfigurationManagerRegulationsConfig, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserData(UserData UserData, int fieldId) {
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
    /**
     * Level changes (0x80) rerun the visibility bindings and path changes (0x100) rerun the
     * categories, while a whole-model change (0x8) reruns both plus the background.
     */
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
        // Snapshot and clear under the lock, so a change that arrives mid-bind sets fresh bits and
        // triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String welcomeText = null;
        int regulationIconsVisibility = 0;
        int welcomeTextVisibility = 0;
        LobbyTree lobbyContextTree = null;
        java.lang.Object categoriesBackgroundLandscape = null;
        RegulationsConfig regulationsConfig = null;
        java.lang.String userDataLive2Nickname = null;
        long[] selectedPath = null;
        boolean lobbyRegulationsEnabled = false;
        UserData userData = mUserData;
        BrandingContext brandingContext = null;
        LobbyContext lobbyContext = mLobbyContext;
        LobbyViewModel lobbyContextViewModel = null;
        boolean isCategoryLevel = false;
        LobbyViewModel.Level currentLevel = null;
        List<LobbyCategory> categories = null;

        // Mask 0x242 is user replaced, nickname changed or full invalidate; with null user data
        // the nickname argument passed to getString is null.
        if ((dirtyFlags & 0x242L) != 0) {

                if (userData != null) {
                    // read userData.live2Nickname
                    userDataLive2Nickname = userData.getLive2Nickname();
                }

            // read @string/welcome
            welcomeText = getRoot().getContext().getString(R.string.welcome, userDataLive2Nickname);
        }
        // Mask 0x399 covers every view-model or context bit plus the config bit 0x1, because a
        // config change also needs the current level to decide icon visibility.
        if ((dirtyFlags & 0x399L) != 0) {

                if (lobbyContext != null) {
                    if ((dirtyFlags & 0x318L) != 0) {
                        // read lobbyContext.tree
                        lobbyContextTree = lobbyContext.getTree();
                    }
                    // read lobbyContext.viewModel
                    lobbyContextViewModel = lobbyContext.getViewModel();
                }
                // Re-registers slot 3 on each pass so the listener tracks whichever view model the
                // context holds now.
                updateRegistration(3, lobbyContextViewModel);

                // The background depends only on the model or context object itself, so a level or
                // path change alone (0x80, 0x100) skips this read.
                if ((dirtyFlags & 0x218L) != 0) {
                    if (lobbyContextViewModel != null) {
                        // read lobbyContext.viewModel.brandingContext
                        brandingContext = lobbyContextViewModel.getBrandingContext();
                    }
                    if (brandingContext != null) {
                        // read lobbyContext.viewModel.brandingContext.categoriesBackgroundLandscape
                        categoriesBackgroundLandscape = brandingContext.getCategoriesBackgroundLandscape();
                    }
                }
                if ((dirtyFlags & 0x318L) != 0) {

                    if (lobbyContextViewModel != null) {
                        // read lobbyContext.viewModel.selectedPath
                        selectedPath = lobbyContextViewModel.getSelectedPath();
                    }
                    // Categories are looked up from the tree by the selected path; if the view
                    // model is null the path passed is null.
                    if (lobbyContextTree != null) {
                        // read lobbyContext.tree.getCategories(lobbyContext.viewModel.selectedPath)
                        categories = lobbyContextTree.getCategories(selectedPath);
                    }
                }
                // A null level, from a missing context or model, compares unequal to CATEGORY, so
                // isCategoryLevel stays false and both overlays are hidden.
                if ((dirtyFlags & 0x299L) != 0) {
                    if (lobbyContextViewModel != null) {
                        // read lobbyContext.viewModel.currentLevel
                        currentLevel = lobbyContextViewModel.getCurrentLevel();
                    }


                    // read lobbyContext.viewModel.currentLevel == LobbyViewModel.Level.CATEGORY
                    isCategoryLevel = (currentLevel) == (LobbyViewModel.Level.CATEGORY);
                if((dirtyFlags & 0x298L) != 0) {
                    if(isCategoryLevel) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // Bit 0x2000 is set only on the category level, so the regulations config below is
                // read and observed only when its result can matter.
                if((dirtyFlags & 0x299L) != 0) {
                    if(isCategoryLevel) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x298L) != 0) {
                    // the welcome text is shown only on the category level
                    welcomeTextVisibility = ((isCategoryLevel) ? (View.VISIBLE) : (View.GONE));
                }
                }
        }
        // Example: currentLevel is CATEGORY, so 0x2000 was set, the config is read and registered
        // in slot 0, and a later config change (0x1) reruns this block.
        if ((dirtyFlags & 0x2000L) != 0) {

                // read ConfigurationManager.regulationsConfig
                regulationsConfig = ConfigurationManager.getRegulationsConfig();
                updateRegistration(0, regulationsConfig);

                if (regulationsConfig != null) {
                    // read ConfigurationManager.regulationsConfig.lobbyRegulationsEnabled
                    lobbyRegulationsEnabled = regulationsConfig.isLobbyRegulationsEnabled();
                }
        }
        // Icons are visible only when both hold: category level and enabled config; on any other
        // level the flag is forced false and the view is GONE.
        if ((dirtyFlags & 0x299L) != 0) {

                // regulation icons are shown only on the category level
                lobbyRegulationsEnabled = ((isCategoryLevel) ? (lobbyRegulationsEnabled) : (false));
                if((dirtyFlags & 0x299L) != 0) {
                    if(lobbyRegulationsEnabled) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                regulationIconsVisibility = ((lobbyRegulationsEnabled) ? (View.VISIBLE) : (View.GONE));
        }
        // Applied under the same masks used to compute each value, so a view is touched only when
        // its inputs may have changed.
        if ((dirtyFlags & 0x218L) != 0) {

            KotlinBindingUtils.setImageSource(this.image, categoriesBackgroundLandscape);
        }
        if ((dirtyFlags & 0x318L) != 0) {

            this.mboundView3.setCategories(categories);
        }
        // Depends only on resources, so it runs only on full invalidation: the margin is the top
        // bar height plus the nickname margin.
        if ((dirtyFlags & 0x200L) != 0) {

            KotlinBindingUtils.setMarginTop(this.mboundView4, (mboundView4.getResources().getDimension(R.dimen.lby_top_bar_height) + mboundView4.getResources().getDimension(R.dimen.lobby_nickname_margin)));
        }
        if ((dirtyFlags & 0x242L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, welcomeText);
        }
        if ((dirtyFlags & 0x298L) != 0) {

            this.mboundView4.setVisibility(welcomeTextVisibility);
        }
        // Runs on config changes too, since 0x1 is part of 0x299.
        if ((dirtyFlags & 0x299L) != 0) {

            this.menuRegulationIconsView.setVisibility(regulationIconsVisibility);
        }
    }
}
