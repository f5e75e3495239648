/*
 * Links a lobby screen made of four included sub-layouts (categories, subcategories, header,
 * footer) to a presenter, user data, game context, lobby context and view controller. Each setter
 * stores its object, sets that object's dirty bit and asks for a rebind. User data, game context
 * and the two lobby view models are also registered as observables, so their own change events
 * come back through onFieldChange and set more bits. executeBindings copies and clears the bits,
 * works out derived values such as which of categories or subcategories is visible and the
 * selected category info, pushes them into the included bindings only when the matching bits are
 * set, and then flushes each included binding. Invalidation, pending checks and the lifecycle
 * owner are all passed on to the four includes.
 */
package com.bralevo.live.databinding;

import com.bralevo.live.BR;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.R;

public class LayoutLobbyContentBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: the root at 0 and the four included layouts at 1 to 4, all included
        // directly under the root (index 0) in the order of the names given.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"layout_lobby_categories", "lby_hlgr_subcategories_tables", "lobby_header", "lobby_tech_info"},
            new int[] {1, 2, 3, 4},
            new int[] {com.bralevo.live.R.layout.layout_lobby_categories, com.bralevo.live.R.layout.lby_hlgr_subcategories_tables, com.bralevo.live.R.layout.lobby_header, com.bralevo.live.R.layout.lobby_tech_info});
        // No views are looked up by id alone; everything comes from the root or the includes.
        sViewsWithIds = null;
    }
    // views
    @Nullable
    public final com.bralevo.live.databinding.LayoutLobbyCategoriesBinding categories;
    @NonNull
    public final android.widget.RelativeLayout content;
    @Nullable
    public final com.bralevo.live.databinding.LobbyTechInfoBinding lobbyFooter;
    @Nullable
    public final com.bralevo.live.databinding.LobbyHeaderBinding lobbyHeader;
    @Nullable
    public final com.bralevo.live.databinding.LbyHlgrSubcategoriesTablesBinding subcategories;
    // variables
    @Nullable
    private com.bralevo.live.lobby.LobbyPresenter mPresenter;
    @Nullable
    private com.bralevo.live.logic.UserData mUserData;
    @Nullable
    private com.bralevo.live.logic.GameContext mGameContext;
    @Nullable
    private com.bralevo.live.lobby.LobbyContext mLobbyContext;
    @Nullable
    private com.bralevo.live.lobby.LobbyViewController mViewController;

    public LayoutLobbyContentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight observable local fields, one per onFieldChange case: 0 footer, 1 categories, 2
        // user data, 3 subcategories, 4 game context, 5 the lobby context's view model, 6 the view
        // controller's view model, 7 header.
        super(bindingComponent, root, 8);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.categories = (com.bralevo.live.databinding.LayoutLobbyCategoriesBinding) bindings[1];
        // Registers the included binding as a child of this binding; the same is done for each of
        // the four includes.
        setContainedBinding(this.categories);
        this.content = (android.widget.RelativeLayout) bindings[0];
        this.content.setTag(null);
        this.lobbyFooter = (com.bralevo.live.databinding.LobbyTechInfoBinding) bindings[4];
        setContainedBinding(this.lobbyFooter);
        this.lobbyHeader = (com.bralevo.live.databinding.LobbyHeaderBinding) bindings[3];
        setContainedBinding(this.lobbyHeader);
        this.subcategories = (com.bralevo.live.databinding.LbyHlgrSubcategoriesTablesBinding) bindings[2];
        setContainedBinding(this.subcategories);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is the full-invalidation bit. Every mask tested in executeBindings
                // contains it, so the next pass works out and pushes every value again.
                mDirtyFlags = 0x2000L;
        }
        // The includes are invalidated too, so they rebind even if the values pushed into them
        // have not changed. These calls need all four includes to exist in the inflated layout; a
        // null one would throw here.
        categories.invalidateAll();
        subcategories.invalidateAll();
        lobbyHeader.invalidateAll();
        lobbyFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts as pending for this binding; the checks stop at the
        // first include that reports true.
        if (categories.hasPendingBindings()) {
            return true;
        }
        if (subcategories.hasPendingBindings()) {
            return true;
        }
        if (lobbyHeader.hasPendingBindings()) {
            return true;
        }
        if (lobbyFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Unknown ids return false. An object of the wrong type under a known id fails its
            // cast with ClassCastException.
            if (BR.presenter == variableId) {
                setPresenter((com.bralevo.live.lobby.LobbyPresenter) variable);
            }
            else if (BR.userData == variableId) {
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

    public void setPresenter(@Nullable com.bralevo.live.lobby.LobbyPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // The presenter is not registered as an observable, so only a new assignment re-reads
            // topLeftButton. For example, 0x100 matches mask 0x2100 but not 0x3e60, so only the
            // header's left button is updated.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.lobby.LobbyPresenter getPresenter() {
        return mPresenter;
    }
    public void setUserData(@Nullable com.bralevo.live.logic.UserData UserData) {
        // Observation moves from the previous user data to the new one under local id 2. A later
        // change event from the object then sets bit 0x4 through onChangeUserData, the same bit
        // this setter sets.
        updateRegistration(2, UserData);
        this.mUserData = UserData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.userData);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.logic.UserData getUserData() {
        return mUserData;
    }
    public void setGameContext(@Nullable com.bralevo.live.logic.GameContext GameContext) {
        // Same pattern under local id 4: change events from the game context come back as bit
        // 0x10, which pushes it to categories and header.
        updateRegistration(4, GameContext);
        this.mGameContext = GameContext;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.gameContext);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.logic.GameContext getGameContext() {
        return mGameContext;
    }
    public void setLobbyContext(@Nullable com.bralevo.live.lobby.LobbyContext LobbyContext) {
        this.mLobbyContext = LobbyContext;
        synchronized(this) {
            // The lobby context itself is not observed. Bit 0x200 makes executeBindings re-read
            // its tree and view model and register that view model under id 5 again.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.lobbyContext);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.lobby.LobbyContext getLobbyContext() {
        return mLobbyContext;
    }
    public void setViewController(@Nullable com.bralevo.live.lobby.LobbyViewController ViewController) {
        this.mViewController = ViewController;
        synchronized(this) {
            // Bit 0x400 makes the pass re-read the controller's view model (registered under id 6)
            // and its branding context, and push the controller into header and subcategories.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewController);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.lobby.LobbyViewController getViewController() {
        return mViewController;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each include gets the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        categories.setLifecycleOwner(lifecycleOwner);
        subcategories.setLifecycleOwner(lifecycleOwner);
        lobbyHeader.setLifecycleOwner(lifecycleOwner);
        lobbyFooter.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An id outside 0 to 7 returns false, which means no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeLobbyFooter((com.bralevo.live.databinding.LobbyTechInfoBinding) object, fieldId);
            case 1 :
                return onChangeCategories((com.bralevo.live.databinding.LayoutLobbyCategoriesBinding) object, fieldId);
            case 2 :
                return onChangeUserData((com.bralevo.live.logic.UserData) object, fieldId);
            case 3 :
                return onChangeSubcategories((com.bralevo.live.databinding.LbyHlgrSubcategoriesTablesBinding) object, fieldId);
            case 4 :
                return onChangeGameContext((com.bralevo.live.logic.GameContext) object, fieldId);
            case 5 :
                return onChangeLobbyContextViewModel((com.bralevo.live.lobby.LobbyViewModel) object, fieldId);
            case 6 :
                return onChangeViewControllerViewModel((com.bralevo.live.lobby.LobbyViewModel) object, fieldId);
            case 7 :
                return onChangeLobbyHeader((com.bralevo.live.databinding.LobbyHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLobbyFooter(com.bralevo.live.databinding.LobbyTechInfoBinding LobbyFooter, int fieldId) {
        // Only a whole-object change (BR._all) counts; a change to a single property of the
        // included footer binding returns false and causes no rebind. The categories,
        // subcategories and header handlers below follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCategories(com.bralevo.live.databinding.LayoutLobbyCategoriesBinding Categories, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserData(com.bralevo.live.logic.UserData UserData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubcategories(com.bralevo.live.databinding.LbyHlgrSubcategoriesTablesBinding Subcategories, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGameContext(com.bralevo.live.logic.GameContext GameContext, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Besides _all (0x20), only currentLevel is handled and sets 0x800. That bit falls inside the
     * visibility mask 0x2a20 but not the category mask 0x3640, so a level change only switches
     * which include is shown.
     */
    private boolean onChangeLobbyContextViewModel(com.bralevo.live.lobby.LobbyViewModel LobbyContextViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.currentLevel) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * selectedPath sets 0x1000, which is inside 0x3640 (category info is recomputed) but not
     * inside 0x2440, so the branding context is not read again. _all sets 0x40, which reaches
     * both.
     */
    private boolean onChangeViewControllerViewModel(com.bralevo.live.lobby.LobbyViewModel ViewControllerViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.selectedPath) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLobbyHeader(com.bralevo.live.databinding.LobbyHeaderBinding LobbyHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock so that changes arriving during this pass
        // set fresh bits and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralevo.live.lobby.LobbyPresenter presenter = mPresenter;
        com.bralevo.live.logic.UserData userData = mUserData;
        com.bralevo.live.logic.GameContext gameContext = mGameContext;
        com.bralevo.live.lobby.LobbyContext lobbyContext = mLobbyContext;
        com.bralevo.live.lobby.LobbyViewController viewController = mViewController;
        com.bralevo.live.lobby.ButtonPresenter lobbyPresenterTopLeftButton = null;
        int categoriesVisibility = 0;
        int subcategoriesVisibility = 0;
        com.bralevo.live.lobby.LobbyTree lobbyContextTree = null;
        com.bralevo.live.lobby.LobbyCategoryInfo categoryInfo = null;
        com.bralevo.live.lobby.BrandingContext viewControllerViewModelBrandingContext = null;

        if ((dirtyFlags & 0x2100L) != 0) {
            if (presenter != null) {
                // read presenter.topLeftButton
                lobbyPresenterTopLeftButton = presenter.topLeftButton();
            }
        }
        // 0x3e60 is the union of the two inner masks 0x3640 and 0x2a20, so this outer test only
        // skips both blocks at once.
        if ((dirtyFlags & 0x3e60L) != 0) {
                // The tree is read under the same mask as the category block below, which is the
                // only place that uses it; under any other mask it stays null.
                if ((dirtyFlags & 0x3640L) != 0) {
                        if (lobbyContext != null) {
                                // read lobbyContext.tree
                                lobbyContextTree = lobbyContext.getTree();
                        }
                }
                if ((dirtyFlags & 0x2a20L) != 0) {
                        com.bralevo.live.lobby.LobbyViewModel lobbyContextViewModel = null;
                        com.bralevo.live.lobby.LobbyViewModel.Level currentLevel = null;
                        if (lobbyContext != null) {
                                // read lobbyContext.viewModel
                                lobbyContextViewModel = lobbyContext.getViewModel();
                        }
                        // Registration runs each time this block runs, so swapping the lobby
                        // context or its view model moves observation to the new view model, and a
                        // null view model clears it.
                        updateRegistration(5, lobbyContextViewModel);
                        if (lobbyContextViewModel != null) {
                                // read lobbyContext.viewModel.currentLevel
                                currentLevel = lobbyContextViewModel.getCurrentLevel();
                        }
                        // With no lobby context or view model, currentLevel stays null, so
                        // isCategoryLevel is false: categories end up GONE and subcategories
                        // VISIBLE.
                        boolean isCategoryLevel = currentLevel == com.bralevo.live.lobby.LobbyViewModel.Level.CATEGORY;
                        boolean isNotCategoryLevel = currentLevel != com.bralevo.live.lobby.LobbyViewModel.Level.CATEGORY;
                        if (isCategoryLevel) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                        if (isNotCategoryLevel) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                        // categories are shown only on the category level, subcategories on every other level
                        categoriesVisibility = isCategoryLevel ? View.VISIBLE : View.GONE;
                        subcategoriesVisibility = isNotCategoryLevel ? View.VISIBLE : View.GONE;
                }
        }
        if ((dirtyFlags & 0x3640L) != 0) {
                com.bralevo.live.lobby.LobbyViewModel viewControllerViewModel = null;
                long[] viewModelSelectedPath = null;
                long[] categorySelectedPath = null;
                if (viewController != null) {
                        // read viewController.viewModel
                        viewControllerViewModel = viewController.getViewModel();
                }
                // Observation of the controller's view model is refreshed the same way under id 6;
                // a null view model clears it.
                updateRegistration(6, viewControllerViewModel);
                if (viewControllerViewModel != null) {
                        // read viewController.viewModel.selectedPath
                        viewModelSelectedPath = viewControllerViewModel.getSelectedPath();
                        // Without a view model both paths stay null, and getCategoyInfo is then
                        // called with a null path.
                        categorySelectedPath = viewControllerViewModel.selectedPathForLevel(viewModelSelectedPath, com.bralevo.live.lobby.LobbyViewModel.Level.CATEGORY);
                }
                // If the lobby context or its tree is null, categoryInfo stays null and null is
                // what subcategories receives.
                if (lobbyContextTree != null) {
                        categoryInfo = lobbyContextTree.getCategoyInfo(categorySelectedPath);
                }
                // The narrower mask 0x2440 keeps a lobby-context or selected-path change alone
                // from re-reading the branding context. The push below uses the same mask, so the
                // null left in the local is never pushed in that case.
                if ((dirtyFlags & 0x2440L) != 0 && viewControllerViewModel != null) {
                        // read viewController.viewModel.brandingContext
                        viewControllerViewModelBrandingContext = viewControllerViewModel.getBrandingContext();
                }
        }
        if ((dirtyFlags & 0x2a20L) != 0) {
                this.categories.getRoot().setVisibility(categoriesVisibility);
                this.subcategories.getRoot().setVisibility(subcategoriesVisibility);
        }
        // The same game context goes to both categories and header.
        if ((dirtyFlags & 0x2010L) != 0) {
                this.categories.setGameContext(gameContext);
                this.lobbyHeader.setGameContext(gameContext);
        }
        if ((dirtyFlags & 0x2200L) != 0) {
                this.categories.setLobbyContext(lobbyContext);
        }
        if ((dirtyFlags & 0x2004L) != 0) {
                this.categories.setUserData(userData);
        }
        if ((dirtyFlags & 0x2100L) != 0) {
                this.lobbyHeader.setLeftButton(lobbyPresenterTopLeftButton);
        }
        if ((dirtyFlags & 0x2440L) != 0) {
                this.lobbyHeader.setBrandingContext(viewControllerViewModelBrandingContext);
                this.subcategories.setBrandingContext(viewControllerViewModelBrandingContext);
        }
        if ((dirtyFlags & 0x2400L) != 0) {
                this.lobbyHeader.setViewController(viewController);
                this.subcategories.setViewController(viewController);
        }
        // Same mask as the computation of categoryInfo, so the value pushed here was always worked
        // out in this pass.
        if ((dirtyFlags & 0x3640L) != 0) {
                this.subcategories.setCategory(categoryInfo);
        }
        // Each include is flushed only after every value has been pushed into it, so its own
        // bindings see this pass's values.
        executeBindingsOn(categories);
        executeBindingsOn(subcategories);
        executeBindingsOn(lobbyHeader);
        executeBindingsOn(lobbyFooter);
    }

    @NonNull
    public static LayoutLobbyContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutLobbyContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutLobbyContentBinding) DataBindingUtil.inflate(inflater, R.layout.layout_lobby_content, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutLobbyContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutLobbyContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_lobby_content, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutLobbyContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutLobbyContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only accepts a root view carrying this layout's data-binding tag; any other view throws
        // before a binding is built.
        if (!"layout/layout_lobby_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutLobbyContentBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
