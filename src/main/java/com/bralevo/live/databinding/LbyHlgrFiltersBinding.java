/*
 * Binds the lobby filter panel layout to four variables: a BrandingContext for colors and icons,
 * the lobby FilterSettings, a LobbyViewController and an observable VisibilityController. Each
 * setter stores its value, sets a dirty bit and requests a rebind. executeBindings later takes
 * those bits and updates only the views whose inputs are marked. User edits flow back two ways:
 * the two checkboxes write into FilterSettings through inverse listeners, and clicks on radios,
 * backdrop and filter button reach _internalCallbackOnClick by a numeric source id. That method
 * reads the current controllers at click time. Instances come from inflate or bind, which check
 * the root tag before constructing.
 */
package com.bralevo.live.databinding;

import com.bralevo.live.BR;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralevo.live.R;
import com.bralevo.live.lobby.BrandingContext;
import com.bralevo.live.lobby.LobbyViewController;
import com.bralevo.live.lobby.LobbyViewModel;
import com.bralevo.live.utils.VisibilityController;

/**
 * Implements the callback Listener so each of the seven OnClickListener objects built in the
 * constructor can call back into _internalCallbackOnClick with its own source id.
 */
public class LbyHlgrFiltersBinding extends ViewDataBinding implements com.bralevo.live.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding tag are located by id; the value is the slot they occupy in the
        // bindings array, so sortCriteriaGroup lands at 13 and divider at 14, matching the casts
        // in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sort_criteria_group, 13);
        sViewsWithIds.put(R.id.divider, 14);
    }
    // views
    @NonNull
    public final android.widget.CheckBox cbHideFull;
    @NonNull
    public final android.widget.CheckBox cbReversedOrder;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final ImageView filtersBtn;
    // variables
    @Nullable
    private BrandingContext mBrandingContext;
    @Nullable
    private LobbyViewModel.FilterSettings mFilterSettings;
    @Nullable
    private LobbyViewController mViewController;
    @Nullable
    private VisibilityController mVisibilityController;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener cbHideFullandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of filterSettings.filterFullTables
            boolean filterSettingsFilterFullTables = cbHideFull.isChecked();
            LobbyViewModel.FilterSettings filterSettings = mFilterSettings;
            // filterSettings != null
            boolean filterSettingsJavaLangObjectNull = false;
            filterSettingsJavaLangObjectNull = (filterSettings) != (null);
            if (filterSettingsJavaLangObjectNull) {
                filterSettings.setFilterFullTables(filterSettingsFilterFullTables);
            }
        }
    };
    /**
     * Same write-back for the reversed-order checkbox into filterSettings.reverseOrder, likewise
     * skipped while no FilterSettings is set.
     */
    private androidx.databinding.InverseBindingListener cbReversedOrderandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of filterSettings.reverseOrder
            boolean filterSettingsReverseOrder = cbReversedOrder.isChecked();
            LobbyViewModel.FilterSettings filterSettings = mFilterSettings;
            // filterSettings != null
            boolean filterSettingsJavaLangObjectNull = false;
            filterSettingsJavaLangObjectNull = (filterSettings) != (null);
            if (filterSettingsJavaLangObjectNull) {
                filterSettings.setReverseOrder(filterSettingsReverseOrder);
            }
        }
    };
    /**
     * Pending-work bits: 0x1 visibilityController replaced, 0x2 brandingContext, 0x4
     * filterSettings, 0x8 viewController, 0x10 visibilityController.shown changed, 0x20 full
     * rebind. The all-ones start value is overwritten with 0x20 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.widget.ScrollView mboundView2;
    @NonNull
    public final android.widget.RadioButton rbBetLimits;
    @NonNull
    public final android.widget.RadioButton rbBetRecommended;
    @NonNull
    public final android.widget.RadioButton rbDealerName;
    @NonNull
    public final android.widget.RadioButton rbFreeSeats;
    @NonNull
    public final android.widget.RadioButton rbTableName;
    @NonNull
    public final android.widget.RadioGroup sortCriteriaGroup;
    @NonNull
    public final android.widget.TextView titleFilter;
    @NonNull
    public final android.widget.TextView titleSort;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;

    public LbyHlgrFiltersBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves a single observed-field slot, used at index 0 for the visibility
        // controller.
        super(bindingComponent, root, 1);
        // Fills an array of 15 views, indexed by each view's binding tag or by the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.cbHideFull = (android.widget.CheckBox) bindings[11];
        // Clears the tags mapBindings used to find tagged views; divider and sortCriteriaGroup
        // were found by id, so their tags are not touched.
        this.cbHideFull.setTag(null);
        this.cbReversedOrder = (android.widget.CheckBox) bindings[9];
        this.cbReversedOrder.setTag(null);
        this.divider = (android.view.View) bindings[14];
        this.filtersBtn = (ImageView) bindings[12];
        this.filtersBtn.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ScrollView) bindings[2];
        this.mboundView2.setTag(null);
        this.rbBetLimits = (android.widget.RadioButton) bindings[5];
        this.rbBetLimits.setTag(null);
        this.rbBetRecommended = (android.widget.RadioButton) bindings[4];
        this.rbBetRecommended.setTag(null);
        this.rbDealerName = (android.widget.RadioButton) bindings[6];
        this.rbDealerName.setTag(null);
        this.rbFreeSeats = (android.widget.RadioButton) bindings[8];
        this.rbFreeSeats.setTag(null);
        this.rbTableName = (android.widget.RadioButton) bindings[7];
        this.rbTableName.setTag(null);
        this.sortCriteriaGroup = (android.widget.RadioGroup) bindings[13];
        this.titleFilter = (android.widget.TextView) bindings[10];
        this.titleFilter.setTag(null);
        this.titleSort = (android.widget.TextView) bindings[3];
        this.titleSort.setTag(null);
        setRootTag(root);
        // listeners
        mCallback44 = new com.bralevo.live.generated.callback.OnClickListener(this, 1);
        mCallback49 = new com.bralevo.live.generated.callback.OnClickListener(this, 6);
        mCallback47 = new com.bralevo.live.generated.callback.OnClickListener(this, 4);
        mCallback50 = new com.bralevo.live.generated.callback.OnClickListener(this, 7);
        mCallback48 = new com.bralevo.live.generated.callback.OnClickListener(this, 5);
        mCallback45 = new com.bralevo.live.generated.callback.OnClickListener(this, 2);
        mCallback46 = new com.bralevo.live.generated.callback.OnClickListener(this, 3);
        // Schedules the first bind with only 0x20 set, which also wires every listener, the tag
        // and the transition.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.brandingContext == variableId) {
            setBrandingContext((BrandingContext) variable);
        }
        else if (BR.filterSettings == variableId) {
            setFilterSettings((LobbyViewModel.FilterSettings) variable);
        }
        else if (BR.viewController == variableId) {
            setViewController((LobbyViewController) variable);
        }
        else if (BR.visibilityController == variableId) {
            setVisibilityController((VisibilityController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 recolors texts and background and redraws the sort radio icons with the new
     * selected-item icon value.
     */
    public void setBrandingContext(@Nullable BrandingContext brandingContext) {
        this.mBrandingContext = brandingContext;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.brandingContext);
        super.requestRebind();
    }
    @Nullable
    public BrandingContext getBrandingContext() {
        return mBrandingContext;
    }
    /**
     * Bit 0x4 refreshes checkbox and radio checked states and the sort icons; this binding does
     * not register for field changes on the object, so later edits to it appear only after another
     * rebind.
     */
    public void setFilterSettings(@Nullable LobbyViewModel.FilterSettings filterSettings) {
        this.mFilterSettings = filterSettings;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.filterSettings);
        super.requestRebind();
    }
    @Nullable
    public LobbyViewModel.FilterSettings getFilterSettings() {
        return mFilterSettings;
    }
    /**
     * Bit 0x8 is in no mask tested by executeBindings: the sort click cases read mViewController
     * when a click arrives, so no view needs refreshing when it changes.
     */
    public void setViewController(@Nullable LobbyViewController viewController) {
        this.mViewController = viewController;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewController);
        super.requestRebind();
    }
    @Nullable
    public LobbyViewController getViewController() {
        return mViewController;
    }
    public void setVisibilityController(@Nullable VisibilityController visibilityController) {
        // The root's visibilityController adapter hands the controller back to this binding
        // (IVisibilityController.BindingAdapterUtil.bind) on every rebind: the same controller
        // again changes nothing.
        if (visibilityController == mVisibilityController) {
            return;
        }
        // Moves the observation in slot 0 from the previous controller to this one, so its
        // property changes reach onFieldChange.
        updateRegistration(0, visibilityController);
        this.mVisibilityController = visibilityController;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visibilityController);
        super.requestRebind();
    }
    @Nullable
    public VisibilityController getVisibilityController() {
        return mVisibilityController;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVisibilityController((VisibilityController) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object notification (_all) is handled like replacing the controller (0x1). A change
     * of shown sets 0x10, which swaps only the filter button icon, because the 0x21 block that
     * rebinds the root lacks that bit. Any other property returns false and triggers nothing.
     */
    private boolean onChangeVisibilityController(VisibilityController visibilityController, int fieldId) {
        if (fieldId == com.bralevo.live.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.shown) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock means a setter called while this runs
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        BrandingContext brandingContext = mBrandingContext;
        LobbyViewModel.FilterSettings filterSettings = mFilterSettings;
        LobbyViewController viewController = mViewController;
        VisibilityController visibilityController = mVisibilityController;

        boolean visibilityControllerShown = false;
        android.content.res.ColorStateList brandingContextSortbyItemText = null;
        android.graphics.drawable.Drawable rbBetLimitsDrawable = null;
        android.graphics.drawable.Drawable rbBetRecommendedDrawable = null;
        android.graphics.drawable.Drawable rbDealerNameDrawable = null;
        android.graphics.drawable.Drawable rbFreeSeatsDrawable = null;
        android.graphics.drawable.Drawable rbTableNameDrawable = null;
        int brandingContextBaseColor = 0;
        int brandingContextFilterTitleText = 0;
        int brandingContextBrightBg = 0;
        int brandingContextSortbySelectedItemIcon = 0;
        boolean filterSettingsSortCriteriaFreeSeats = false;
        boolean filterSettingsSortCriteriaLimits = false;
        boolean filterSettingsSortCriteriaTableName = false;
        boolean filterSettingsSortCriteriaDealerName = false;
        boolean filterSettingsSortCriteriaNone = false;
        boolean filterSettingsReverseOrder = false;
        boolean filterSettingsFilterFullTables = false;
        android.graphics.drawable.Drawable filtersBtnDrawable = null;

        // 0x26 covers branding, filter settings or full rebind; the radio icons depend on both of
        // the first two, so they are recomputed on either.
        if ((dirtyFlags & 0x26L) != 0) {

                // The four colors are read only for 0x22; with no BrandingContext they stay 0 and
                // null, and those defaults are what the 0x22 block applies.
                if ((dirtyFlags & 0x22L) != 0 && brandingContext != null) {
                    // read brandingContext.brightBg
                    brandingContextBrightBg = brandingContext.getBrightBg();
                    // read brandingContext.baseColor
                    brandingContextBaseColor = brandingContext.getBaseColor();
                    // read brandingContext.sortbyItemText
                    brandingContextSortbyItemText = brandingContext.getSortbyItemText();
                    // read brandingContext.filterTitleText
                    brandingContextFilterTitleText = brandingContext.getFilterTitleText();
                }

                // Read on every pass of this block because setImageDrawableLeft below needs the
                // icon even when only filterSettings changed; with no BrandingContext it stays 0.
                if (brandingContext != null) {
                    // read brandingContext.sortbySelectedItemIcon
                    brandingContextSortbySelectedItemIcon = brandingContext.getSortbySelectedItemIcon();
                }

                // read filterSettings.sortCriteria
                LobbyViewModel.SortCriteria filterSettingsSortCriteria = null;
                // A null FilterSettings leaves the criteria null, so all five comparisons are
                // false: every radio ends up unchecked with the default icon.
                if (filterSettings != null) {
                    filterSettingsSortCriteria = filterSettings.getSortCriteria();
                }

                // These are identity checks against enum constants, so at most one of the five is
                // true.
                filterSettingsSortCriteriaNone = (filterSettingsSortCriteria) == (LobbyViewModel.SortCriteria.None);
                filterSettingsSortCriteriaTableName = (filterSettingsSortCriteria) == (LobbyViewModel.SortCriteria.TableName);
                filterSettingsSortCriteriaDealerName = (filterSettingsSortCriteria) == (LobbyViewModel.SortCriteria.DealerName);
                filterSettingsSortCriteriaFreeSeats = (filterSettingsSortCriteria) == (LobbyViewModel.SortCriteria.FreeSeats);
                filterSettingsSortCriteriaLimits = (filterSettingsSortCriteria) == (LobbyViewModel.SortCriteria.Limits);

                if ((dirtyFlags & 0x26L) != 0) {
                        if (filterSettingsSortCriteriaNone) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                }
                if ((dirtyFlags & 0x26L) != 0) {
                        if (filterSettingsSortCriteriaTableName) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                }
                if ((dirtyFlags & 0x26L) != 0) {
                        if (filterSettingsSortCriteriaDealerName) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                }
                if ((dirtyFlags & 0x26L) != 0) {
                        if (filterSettingsSortCriteriaFreeSeats) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                }
                if ((dirtyFlags & 0x26L) != 0) {
                        if (filterSettingsSortCriteriaLimits) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                }

                // the selected sort criteria shows the checked radio icon
                rbBetRecommendedDrawable = (filterSettingsSortCriteriaNone) ? (getDrawableFromResource(rbBetRecommended, R.drawable.lby_sort_rb_checked)) : (getDrawableFromResource(rbBetRecommended, R.drawable.lby_sort_rb_default));
                rbTableNameDrawable = (filterSettingsSortCriteriaTableName) ? (getDrawableFromResource(rbTableName, R.drawable.lby_sort_rb_checked)) : (getDrawableFromResource(rbTableName, R.drawable.lby_sort_rb_default));
                rbDealerNameDrawable = (filterSettingsSortCriteriaDealerName) ? (getDrawableFromResource(rbDealerName, R.drawable.lby_sort_rb_checked)) : (getDrawableFromResource(rbDealerName, R.drawable.lby_sort_rb_default));
                rbFreeSeatsDrawable = (filterSettingsSortCriteriaFreeSeats) ? (getDrawableFromResource(rbFreeSeats, R.drawable.lby_sort_rb_checked)) : (getDrawableFromResource(rbFreeSeats, R.drawable.lby_sort_rb_default));
                // Example: with sortCriteria Limits, only this drawable is lby_sort_rb_checked and
                // the four above are lby_sort_rb_default; with None, only rbBetRecommended gets
                // the checked one.
                rbBetLimitsDrawable = (filterSettingsSortCriteriaLimits) ? (getDrawableFromResource(rbBetLimits, R.drawable.lby_sort_rb_checked)) : (getDrawableFromResource(rbBetLimits, R.drawable.lby_sort_rb_default));

                // Checkbox values are read only for 0x24; a branding-only pass skips them along
                // with the setChecked block that uses them.
                if ((dirtyFlags & 0x24L) != 0 && filterSettings != null) {
                    // read filterSettings.reverseOrder
                    filterSettingsReverseOrder = filterSettings.getReverseOrder();
                    // read filterSettings.filterFullTables
                    filterSettingsFilterFullTables = filterSettings.getFilterFullTables();
                }
        }
        // 0x31 covers the controller being replaced, its shown property changing, or a full
        // rebind.
        if ((dirtyFlags & 0x31L) != 0) {

                // With no controller, shown stays false and the unselected settings icon is used.
                if (visibilityController != null) {
                    // read visibilityController.shown
                    visibilityControllerShown = visibilityController.isShown();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (visibilityControllerShown) {
                            dirtyFlags |= 0x200L;
                    } else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // visibilityController.shown ? @drawable/ic_settings_btn_lobby_selected : @drawable/ic_settings_btn_lobby
                filtersBtnDrawable = (visibilityControllerShown) ? (getDrawableFromResource(filtersBtn, R.drawable.ic_settings_btn_lobby_selected)) : (getDrawableFromResource(filtersBtn, R.drawable.ic_settings_btn_lobby));
        }
        // Radio checked states come from the same comparisons as their icons. The library
        // setChecked calls through only when the state differs, so rebinding to an unchanged state
        // does not fire the inverse listeners.
        if ((dirtyFlags & 0x24L) != 0) {
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbHideFull, filterSettingsFilterFullTables);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbReversedOrder, filterSettingsReverseOrder);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbBetLimits, filterSettingsSortCriteriaLimits);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbBetRecommended, filterSettingsSortCriteriaNone);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbDealerName, filterSettingsSortCriteriaDealerName);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbFreeSeats, filterSettingsSortCriteriaFreeSeats);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbTableName, filterSettingsSortCriteriaTableName);
        }
        if ((dirtyFlags & 0x22L) != 0) {
                this.cbHideFull.setTextColor(brandingContextBaseColor);
                this.cbReversedOrder.setTextColor(brandingContextBaseColor);
                this.mboundView2.setBackgroundColor(brandingContextBrightBg);
                this.rbBetLimits.setTextColor(brandingContextSortbyItemText);
                this.rbBetRecommended.setTextColor(brandingContextSortbyItemText);
                this.rbDealerName.setTextColor(brandingContextSortbyItemText);
                this.rbFreeSeats.setTextColor(brandingContextSortbyItemText);
                this.rbTableName.setTextColor(brandingContextSortbyItemText);
                this.titleFilter.setTextColor(brandingContextFilterTitleText);
                this.titleSort.setTextColor(brandingContextFilterTitleText);
        }
        // Runs on a full rebind only: listeners, the root click view's tag and the slide
        // transition stay fixed for the life of the binding, so variable changes never rewire
        // them.
        if ((dirtyFlags & 0x20L) != 0) {
                // Passing a null OnCheckedChangeListener leaves only the inverse listener
                // attached, which pushes user changes back into FilterSettings.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbHideFull, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbHideFullandroidCheckedAttrChanged);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbReversedOrder, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbReversedOrderandroidCheckedAttrChanged);
                this.filtersBtn.setOnClickListener(mCallback50);
                this.mboundView1.setTag("visibility_controller_tag");
                // Tapping this view hides the panel through callback 1, while the filter button
                // toggles it through callback 7.
                this.mboundView1.setOnClickListener(mCallback44);
                // Registers a slide-right transition for the ScrollView that holds the panel
                // content.
                com.bralevo.live.utils.VisibilityController.registerTransition(this.mboundView2, com.bralevo.live.utils.VisibilityController.slideRight());
                this.rbBetLimits.setOnClickListener(mCallback46);
                this.rbBetRecommended.setOnClickListener(mCallback45);
                this.rbDealerName.setOnClickListener(mCallback47);
                this.rbFreeSeats.setOnClickListener(mCallback49);
                this.rbTableName.setOnClickListener(mCallback48);
        }
        if ((dirtyFlags & 0x31L) != 0) {
                // Icon chosen above from shown; refreshed on replacement, a change of shown, or a
                // full rebind.
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.filtersBtn, filtersBtnDrawable);
        }
        if ((dirtyFlags & 0x21L) != 0) {
                // Hands the current controller, possibly null, to the adapter bound on the root
                // FrameLayout.
                com.bralevo.live.utils.IVisibilityController.BindingAdapterUtil.bind(this.mboundView0, visibilityController);
        }
        // Draws each radio's left icon from the checked or default drawable picked above together
        // with the branding's selected-item icon value.
        if ((dirtyFlags & 0x26L) != 0) {
                com.bralevo.live.lobby.BrandingContext.setImageDrawableLeft(this.rbBetLimits, rbBetLimitsDrawable, brandingContextSortbySelectedItemIcon);
                com.bralevo.live.lobby.BrandingContext.setImageDrawableLeft(this.rbBetRecommended, rbBetRecommendedDrawable, brandingContextSortbySelectedItemIcon);
                com.bralevo.live.lobby.BrandingContext.setImageDrawableLeft(this.rbDealerName, rbDealerNameDrawable, brandingContextSortbySelectedItemIcon);
                com.bralevo.live.lobby.BrandingContext.setImageDrawableLeft(this.rbFreeSeats, rbFreeSeatsDrawable, brandingContextSortbySelectedItemIcon);
                com.bralevo.live.lobby.BrandingContext.setImageDrawableLeft(this.rbTableName, rbTableNameDrawable, brandingContextSortbySelectedItemIcon);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Backdrop click: hide(true) on the visibility controller.
            case 1: {
                // visibilityController
                com.bralevo.live.utils.VisibilityController visibilityController = mVisibilityController;
                // visibilityController != null
                boolean visibilityControllerJavaLangObjectNull = false;

                visibilityControllerJavaLangObjectNull = (visibilityController) != (null);
                if (visibilityControllerJavaLangObjectNull) {
                    visibilityController.hide(true);
                }
                break;
            }
            // Cases 2 to 6 pass the clicked view and a fixed criteria to sortOrderClick: 2 None
            // from the recommended radio, 3 Limits, 4 DealerName, 5 TableName, 6 FreeSeats.
            case 2: {
                LobbyViewController viewController = mViewController;
                // viewController.sortOrderClick(callbackArg_0, SortCriteria.None)
                if ((viewController) != (null)) {
                    viewController.sortOrderClick(callbackArg_0, com.bralevo.live.lobby.LobbyViewModel.SortCriteria.None);
                }
                break;
            }
            case 3: {
                LobbyViewController viewController = mViewController;
                // viewController.sortOrderClick(callbackArg_0, SortCriteria.Limits)
                if ((viewController) != (null)) {
                    viewController.sortOrderClick(callbackArg_0, com.bralevo.live.lobby.LobbyViewModel.SortCriteria.Limits);
                }
                break;
            }
            case 4: {
                LobbyViewController viewController = mViewController;
                // viewController.sortOrderClick(callbackArg_0, SortCriteria.DealerName)
                if ((viewController) != (null)) {
                    viewController.sortOrderClick(callbackArg_0, com.bralevo.live.lobby.LobbyViewModel.SortCriteria.DealerName);
                }
                break;
            }
            case 5: {
                LobbyViewController viewController = mViewController;
                // viewController.sortOrderClick(callbackArg_0, SortCriteria.TableName)
                if ((viewController) != (null)) {
                    viewController.sortOrderClick(callbackArg_0, com.bralevo.live.lobby.LobbyViewModel.SortCriteria.TableName);
                }
                break;
            }
            case 6: {
                LobbyViewController viewController = mViewController;
                // viewController.sortOrderClick(callbackArg_0, SortCriteria.FreeSeats)
                if ((viewController) != (null)) {
                    viewController.sortOrderClick(callbackArg_0, com.bralevo.live.lobby.LobbyViewModel.SortCriteria.FreeSeats);
                }
                break;
            }
            // Filter button click: toggle(true). If the controller then notifies a change of
            // shown, onFieldChange sets 0x10 and the next pass swaps the button icon.
            case 7: {
                // visibilityController
                com.bralevo.live.utils.VisibilityController visibilityController1 = mVisibilityController;
                // visibilityController != null
                boolean visibilityControllerJavaLangObjectNull1 = false;

                visibilityControllerJavaLangObjectNull1 = (visibilityController1) != (null);
                if (visibilityControllerJavaLangObjectNull1) {
                    visibilityController1.toggle(true);
                }
                break;
            }
        }
    }
    @NonNull
    public static LbyHlgrFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LbyHlgrFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates lby_hlgr_filters and constructs this binding for the resulting
        // root.
        return androidx.databinding.DataBindingUtil.<LbyHlgrFiltersBinding>inflate(inflater, R.layout.lby_hlgr_filters, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LbyHlgrFiltersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LbyHlgrFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes are not turned into layout
        // params, then binds through the tag check.
        return bind(inflater.inflate(R.layout.lby_hlgr_filters, null, false), bindingComponent);
    }
    @NonNull
    public static LbyHlgrFiltersBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LbyHlgrFiltersBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/lby_hlgr_filters_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LbyHlgrFiltersBinding(bindingComponent, view);
    }
}
