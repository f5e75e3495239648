/*
 * Binds a lobby screen that shows a category header, a horizontal strip of subcategories, a filter
 * panel and a RecyclerView of tables. Three plain variables (branding context, category, view
 * controller) and three observables reached through the controller (its tables field, its view
 * model and its filters visibility controller) each own one bit of mDirtyFlags. The view model
 * also sets separate bits for its selectedPath and filterSettings properties. executeBindings
 * reads only the values whose bits are set, pushes them into the views and into two included child
 * bindings, then runs those children in the same pass. Back and filter clicks go to whichever
 * controller is bound at click time.
 */
package com.bralevo.live.databinding;

import com.bralevo.live.BR;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import com.bralevo.live.generated.callback.OnClickListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.R;
import com.bralevo.live.lobby.BrandingContext;
import com.bralevo.live.lobby.LobbyCategoryInfo;
import com.bralevo.live.lobby.LobbyViewController;
import com.bralevo.live.lobby.LobbyViewModel;
import com.bralevo.live.lobby.TableViewModel;
import com.bralevo.live.lobby.UpdatableAdapter;
import com.bralevo.live.utils.ImageProvider;
import com.bralevo.live.utils.TextProvider;
import com.bralevo.live.utils.VisibilityController;

import java.util.List;

/**
 * Acts as the listener for its own two click callbacks, which are told apart by source ids 1 and
 * 2.
 */
public class LbyHlgrSubcategoriesTablesBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView backBtn;
    @NonNull
    public final android.widget.ImageView filtersBtn;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier headerBarrier;
    @NonNull
    public final android.view.View headerBg;
    @NonNull
    public final android.widget.ImageView icon;
    /**
     * Child binding for the included subcategories background layout; it receives the branding
     * context in each matching pass.
     */
    @Nullable
    private final com.bralevo.live.databinding.SubcategoriesBackgroundBinding mboundView81;
    /**
     * Child binding for the included filters layout; it receives branding, filter settings, the
     * controller and the visibility controller.
     */
    @Nullable
    private final com.bralevo.live.databinding.LbyHlgrFiltersBinding mboundView91;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final com.bralevo.live.ui.SubcategoryLinearLayout subcategories;
    @NonNull
    public final android.widget.HorizontalScrollView subcategoriesList;
    @NonNull
    public final android.widget.TextView title;
    // variables
    @Nullable
    private BrandingContext mBrandingContext;
    @Nullable
    private LobbyCategoryInfo mCategory;
    @Nullable
    private LobbyViewController mViewController;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener filterClickListener;
    @Nullable
    private final android.view.View.OnClickListener backClickListener;

    public LbyHlgrSubcategoriesTablesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves three observer slots: 0 for tables, 1 for the view model and 2 for the filters
        // visibility controller, matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        // Locates twelve views: tagged views by their layout tags, the two include roots at 8 and
        // 9, and the barrier and scroll view at 10 and 11 by their ids through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.backBtn = (android.widget.TextView) bindings[2];
        this.backBtn.setTag(null);
        this.filtersBtn = (android.widget.ImageView) bindings[3];
        this.filtersBtn.setTag(null);
        // Found by id, so there is no binding tag to clear here, unlike the tagged views.
        this.headerBarrier = (androidx.constraintlayout.widget.Barrier) bindings[10];
        this.headerBg = (android.view.View) bindings[1];
        this.headerBg.setTag(null);
        this.icon = (android.widget.ImageView) bindings[4];
        this.icon.setTag(null);
        this.list = (androidx.recyclerview.widget.RecyclerView) bindings[7];
        this.list.setTag(null);
        this.mboundView81 = (com.bralevo.live.databinding.SubcategoriesBackgroundBinding) bindings[8];
        // Links the include to this binding as its container.
        setContainedBinding(this.mboundView81);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView91 = (com.bralevo.live.databinding.LbyHlgrFiltersBinding) bindings[9];
        setContainedBinding(this.mboundView91);
        this.subcategories = (com.bralevo.live.ui.SubcategoryLinearLayout) bindings[6];
        this.subcategories.setTag(null);
        this.subcategoriesList = (android.widget.HorizontalScrollView) bindings[11];
        this.title = (android.widget.TextView) bindings[5];
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        this.filterClickListener = new OnClickListener(this, 2);
        this.backClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings contains 0x100, so a full pass re-reads every
            // input and re-attaches the click listeners.
            mDirtyFlags = 0x100L;
        }
        // The includes keep their own flags, so each one has to be invalidated explicitly.
        mboundView81.invalidateAll();
        mboundView91.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for the whole layout.
        if (mboundView81.hasPendingBindings()) {
            return true;
        }
        if (mboundView91.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.brandingContext == variableId) {
            setBrandingContext((BrandingContext) variable);
        } else if (BR.category == variableId) {
            setCategory((LobbyCategoryInfo) variable);
        } else if (BR.viewController == variableId) {
            setViewController((LobbyViewController) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBrandingContext(@Nullable BrandingContext BrandingContext) {
        this.mBrandingContext = BrandingContext;
        synchronized (this) {
            // Bit 0x8 drives the header colours, the back and filter icons and both includes'
            // branding; together with the category it also drives the category icon (mask 0x118).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.brandingContext);
        super.requestRebind();
    }
    @Nullable
    public BrandingContext getBrandingContext() {
        return mBrandingContext;
    }
    public void setCategory(@Nullable LobbyCategoryInfo Category) {
        this.mCategory = Category;
        synchronized (this) {
            // Bit 0x10 drives the title text and, together with branding, the category icon.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.category);
        super.requestRebind();
    }
    @Nullable
    public LobbyCategoryInfo getCategory() {
        return mCategory;
    }
    public void setViewController(@Nullable LobbyViewController ViewController) {
        this.mViewController = ViewController;
        synchronized (this) {
            // Bit 0x20 re-reads everything reached through the controller: the tables and adapter,
            // the view model, the filters visibility, and the filters include's controller.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewController);
        super.requestRebind();
    }
    @Nullable
    public LobbyViewController getViewController() {
        return mViewController;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so both includes share this binding's lifecycle owner.
        mboundView81.setLifecycleOwner(lifecycleOwner);
        mboundView91.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; returning true
        // marks a rebind as needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewControllerTables((androidx.databinding.ObservableField<java.util.List<TableViewModel>>) object, fieldId);
            case 1 :
                return onChangeViewControllerViewModel((LobbyViewModel) object, fieldId);
            case 2 :
                return onChangeViewControllerFiltersVisibilityController((VisibilityController) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewControllerTables(androidx.databinding.ObservableField<java.util.List<TableViewModel>> ViewControllerTables, int fieldId) {
        // BR._all means the whole object changed, so the tables bit is set.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewControllerViewModel(LobbyViewModel ViewControllerViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.selectedPath) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.filterSettings) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Any other view-model property is ignored and does not trigger a rebind.
        return false;
    }
    private boolean onChangeViewControllerFiltersVisibilityController(VisibilityController ViewControllerFiltersVisibilityController, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the pending bits under the lock so changes made during this pass
            // schedule a new one.
            mDirtyFlags = 0;
        }
        TextProvider categoryName = null;
        int brandingContextBackBtnColor = 0;
        java.util.List viewControllerTablesList = null;
        com.bralevo.live.lobby.BrandingContext brandingContext = mBrandingContext;
        int brandingContextFilterIconInt = 0;
        com.bralevo.live.lobby.LobbyCategoryInfo category = mCategory;
        com.bralevo.live.lobby.LobbyViewController viewController = mViewController;
        int brandingContextCategoryTitleTextInt = 0;
        int brandingContextSubcategoryPanelBgInt = 0;
        int brandingContextCategoryIconInt = 0;
        com.bralevo.live.lobby.HlgrTableAdapter viewControllerTableAdapter = null;
        com.bralevo.live.lobby.LobbyViewModel viewControllerViewModel = null;
        VisibilityController viewControllerFiltersVisibilityController = null;
        ObservableField<List<TableViewModel>> android_databinding_adapter_UpdatableAdapter = null;
        LobbyViewModel.FilterSettings viewControllerViewModelRealFilterSettings = null;
        long[] viewControllerViewModelBrandingPath = null;
        ImageProvider categoryImage = null;

        // Mask 0x118 means branding (0x8), category (0x10) or a full refresh (0x100).
        if ((dirtyFlags & 0x118L) != 0) {
            if ((dirtyFlags & 0x108L) != 0) {
                if (brandingContext != null) {
                    // read brandingContext.categoryTitleText
                    brandingContextCategoryTitleTextInt = brandingContext.getCategoryTitleText();
                    // read brandingContext.filterIcon
                    brandingContextFilterIconInt = brandingContext.getFilterIcon();
                    // read brandingContext.backIcon
                    brandingContextBackBtnColor = brandingContext.getBackIcon();
                    // read brandingContext.subcategoryPanelBg
                    brandingContextSubcategoryPanelBgInt = brandingContext.getSubcategoryPanelBg();
                }
            }
            // The category icon needs both the category image and the branding tint, so it is read
            // under the combined mask rather than under 0x108.
            if (brandingContext != null) {
                // read brandingContext.categoryIcon
                brandingContextCategoryIconInt = brandingContext.getCategoryIcon();
            }
            if (category != null) {
                // read category.image
                categoryImage = category.getImage();
            }
            if ((dirtyFlags & 0x110L) != 0) {
                if (category != null) {
                    // read category.name
                    categoryName = category.getName();
                }
            }
        }
        // Mask 0x1e7 covers every bit whose value is reached through the controller.
        if ((dirtyFlags & 0x1e7L) != 0) {
            // Mask 0x121 means the controller was replaced, the tables field changed, or a full
            // refresh.
            if ((dirtyFlags & 0x121L) != 0) {
                if (viewController != null) {
                    // read viewController.tables
                    android_databinding_adapter_UpdatableAdapter = viewController.tables();
                    // read viewController.tableAdapter
                    viewControllerTableAdapter = viewController.getTableAdapter();
                }
                // Points observer slot 0 at the current tables field, so later changes to it come
                // back as bit 0x1 through onChangeViewControllerTables.
                updateRegistration(0, android_databinding_adapter_UpdatableAdapter);
                if (android_databinding_adapter_UpdatableAdapter != null) {
                    // read ViewController.Tables.get()
                    viewControllerTablesList = android_databinding_adapter_UpdatableAdapter.get();
                }
            }
            // Mask 0x1e2 includes 0x40 and 0x80, so either property change fetches the view model
            // again, though only the matching sub-branch reads its value.
            if ((dirtyFlags & 0x1e2L) != 0) {
                if (viewController != null) {
                    // read viewController.viewModel
                    viewControllerViewModel = viewController.getViewModel();
                }
                updateRegistration(1, viewControllerViewModel);
                if ((dirtyFlags & 0x1a2L) != 0) {
                    if (viewControllerViewModel != null) {
                        // read viewController.viewModel.filterSettings
                        viewControllerViewModelRealFilterSettings = viewControllerViewModel.getFilterSettings();
                    }
                }
                // Example: a selectedPath change gives 0x40, so mask 0x162 passes and mask 0x1a2
                // fails. The path is read and the strip rebuilt, while the filter-settings local
                // stays null but is never applied because the 0x1a2 block below is skipped too.
                if ((dirtyFlags & 0x162L) != 0) {
                    if (viewControllerViewModel != null) {
                        // read viewController.viewModel.selectedPath
                        viewControllerViewModelBrandingPath = viewControllerViewModel.getSelectedPath();
                    }
                }
            }
            if ((dirtyFlags & 0x124L) != 0) {
                if (viewController != null) {
                    // read viewController.filtersVisibilityController
                    viewControllerFiltersVisibilityController = viewController.getFiltersVisibilityController();
                }
                // Observer slot 2 follows the current visibility controller so its changes set bit
                // 0x4.
                updateRegistration(2, viewControllerFiltersVisibilityController);
            }
        }
        // Click listeners are attached only on a full refresh.
        if ((dirtyFlags & 0x100L) != 0) {

            this.backBtn.setOnClickListener(this.backClickListener);
            this.filtersBtn.setOnClickListener(this.filterClickListener);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            this.backBtn.setTextColor(brandingContextBackBtnColor);
            // The value from getBackIcon serves both as the back button's text colour and as the
            // tint of its left drawable.
            com.bralevo.live.lobby.BrandingContext.setImageDrawableLeft(this.backBtn, getDrawableFromResource(this.backBtn, R.drawable.ic_back_btn_lobby), brandingContextBackBtnColor);
            com.bralevo.live.lobby.BrandingContext.setImage(this.filtersBtn, getDrawableFromResource(this.filtersBtn, R.drawable.ic_settings_btn_lobby), brandingContextFilterIconInt);
            this.headerBg.setBackgroundColor(brandingContextSubcategoryPanelBgInt);
            // Branding is handed to the includes before they run at the end of this method.
            this.mboundView81.setBrandingContext(brandingContext);
            this.mboundView91.setBrandingContext(brandingContext);
            this.title.setTextColor(brandingContextCategoryTitleTextInt);
        }
        if ((dirtyFlags & 0x118L) != 0) {

            com.bralevo.live.lobby.BrandingContext.setImage(this.icon, categoryImage, brandingContextCategoryIconInt);
        }
        if ((dirtyFlags & 0x1a2L) != 0) {

            // The list's left margin is derived from the filter settings and is updated together
            // with the filters include.
            com.bralevo.live.utils.KotlinBindingUtils.setMarginLeft(this.list, viewControllerViewModelRealFilterSettings);
            this.mboundView91.setFilterSettings(viewControllerViewModelRealFilterSettings);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // Adapter and data are pushed together so a new controller's adapter receives its own
            // tables list; both are null when no controller is bound.
            UpdatableAdapter.updateAdapterDatasource(this.list, viewControllerTableAdapter, viewControllerTablesList);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            this.mboundView91.setViewController(viewController);
        }
        if ((dirtyFlags & 0x124L) != 0) {

            this.mboundView91.setVisibilityController(viewControllerFiltersVisibilityController);
        }
        if ((dirtyFlags & 0x162L) != 0) {

            // Rebuilds the subcategory strip from the view model's selected path; the path is null
            // when the controller or view model is absent.
            this.subcategories.setViewsFrom(viewControllerViewModelBrandingPath);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            TextProvider.Utils.setText(this.title, categoryName);
        }
        // The children run after receiving their variables, so their views update in this same
        // pass.
        executeBindingsOn(mboundView81);
        executeBindingsOn(mboundView91);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewController != null
                boolean viewControllerJavaLangObjectNull = false;
                // viewController
                com.bralevo.live.lobby.LobbyViewController viewController = mViewController;


                // The controller is read at click time; if none is bound the click does nothing.
                viewControllerJavaLangObjectNull = (viewController) != (null);
                if (viewControllerJavaLangObjectNull) {



                    viewController.backButtonClick();
                }
                break;
            }
            case 2: {
                // viewController != null
                boolean viewControllerJavaLangObjectNull = false;
                // viewController
                com.bralevo.live.lobby.LobbyViewController viewController = mViewController;


                viewControllerJavaLangObjectNull = (viewController) != (null);
                if (viewControllerJavaLangObjectNull) {



                    viewController.filterButtonClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    static {
        // Twelve slots; the root at index 0 holds two includes whose roots sit at binding indexes
        // 8 and 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"subcategories_background", "lby_hlgr_filters"},
            new int[] {8, 9},
            new int[] {com.bralevo.live.R.layout.subcategories_background,
                com.bralevo.live.R.layout.lby_hlgr_filters});
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views are found by resource id and stored at indexes 10 and 11.
        sViewsWithIds.put(R.id.header_barrier, 10);
        sViewsWithIds.put(R.id.subcategories_list, 11);
    }
    @NonNull
    public static LbyHlgrSubcategoriesTablesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LbyHlgrSubcategoriesTablesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LbyHlgrSubcategoriesTablesBinding>inflate(inflater, R.layout.lby_hlgr_subcategories_tables, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LbyHlgrSubcategoriesTablesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LbyHlgrSubcategoriesTablesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching; the caller places the root itself.
        return bind(inflater.inflate(R.layout.lby_hlgr_subcategories_tables, null, false), bindingComponent);
    }
    @NonNull
    public static LbyHlgrSubcategoriesTablesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LbyHlgrSubcategoriesTablesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view throws instead of being bound.
        if (!"layout/lby_hlgr_subcategories_tables_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LbyHlgrSubcategoriesTablesBinding(bindingComponent, view);
    }
}
