/*
 * Binds the lobby header: a branded panel with a menu button, logo, balance text, a clickable
 * breakdown area with an arrow and a progress spinner, and a cashier image. Four variables arrive
 * through setters or setVariable. gameContext, its balance manager and the balance breakdown view
 * model are observed in slots 2, 1 and 0. Their notifications, like the setter calls, set bits in
 * mDirtyFlags. executeBindings snapshots those bits, recomputes only the values whose masks match,
 * re-registers the nested observables along the way, and then writes each value to its view.
 * Clicks on the menu image go through a shared callback to the current left button, and clicks on
 * the breakdown area go to the breakdown controller.
 */
package com.bralevo.live.databinding;

import com.bralevo.live.BR;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.bralevo.live.R;
import com.bralevo.live.lobby.BrandingContext;
import com.bralevo.live.lobby.ButtonPresenter;
import com.bralevo.live.lobby.LobbyViewController;
import com.bralevo.live.logic.GameContext;

/**
 * Implements the callback Listener so the OnClickListener created in the constructor can route its
 * clicks to _internalCallbackOnClick along with its source id.
 */
public class LobbyHeaderBinding extends androidx.databinding.ViewDataBinding  implements com.bralevo.live.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no id-only views, so every view is reached by its mapped
        // index.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.ImageView arrowDown;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView balanceText;
    @NonNull
    public final android.widget.ImageView brandingLogo;
    @NonNull
    public final android.widget.ImageView cashierButton;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    public final android.widget.ProgressBar progressHolder;
    @NonNull
    public final android.view.View view;
    // variables
    @Nullable
    private BrandingContext mBrandingContext;
    @Nullable
    private ButtonPresenter mLeftButton;
    @Nullable
    private GameContext mGameContext;
    @Nullable
    private LobbyViewController mViewController;
    /**
     * A single instance is reused across rebinds; executeBindings only changes the controller it
     * forwards to.
     */
    private OnClickListenerImpl mViewControllerBalanceBreakdownControllerOnClickAndroidViewViewOnClickListener;

    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    /**
     * Bits: 0x1 view model (any field), 0x2 balance manager (any field), 0x4 gameContext, 0x8
     * brandingContext, 0x10 leftButton, 0x20 viewController, 0x40 view model opened, 0x80 view
     * model loading, 0x100 lobby balance, 0x200 full invalidation. Higher bits are only ORed into
     * the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public LobbyHeaderBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three observed slots are 0 for the breakdown view model, 1 for the balance manager
        // and 2 for the game context.
        super(bindingComponent, root, 3);
        // Eight views are mapped by index 0 to 7, and each cast below must match the view at that
        // index.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.arrowDown = (android.widget.ImageView) bindings[5];
        this.arrowDown.setTag(null);
        this.balanceText = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.balanceText.setTag(null);
        this.brandingLogo = (android.widget.ImageView) bindings[2];
        this.brandingLogo.setTag(null);
        this.cashierButton = (android.widget.ImageView) bindings[7];
        this.cashierButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.progressHolder = (android.widget.ProgressBar) bindings[4];
        this.progressHolder.setTag(null);
        this.view = (android.view.View) bindings[3];
        this.view.setTag(null);
        setRootTag(root);
        // listeners
        mCallback24 = new com.bralevo.live.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every mask in executeBindings, so this one bit reruns every
                // computation and every view write, including the one-time menu click listener.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are checked, since the layout has no included bindings.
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
        else if (BR.leftButton == variableId) {
            setLeftButton((ButtonPresenter) variable);
        }
        else if (BR.gameContext == variableId) {
            setGameContext((GameContext) variable);
        }
        else if (BR.viewController == variableId) {
            setViewController((LobbyViewController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBrandingContext(@Nullable BrandingContext BrandingContext) {
        this.mBrandingContext = BrandingContext;
        synchronized(this) {
            // 0x8 triggers the branding reads and also, through mask 0x269, the breakdown
            // background, which uses a branding color.
            mDirtyFlags |= 0x8L;
        }
        // This notifies observers of the binding object itself; the view refresh is requested
        // separately on the next line.
        notifyPropertyChanged(BR.brandingContext);
        super.requestRebind();
    }
    @Nullable
    public BrandingContext getBrandingContext() {
        return mBrandingContext;
    }
    public void setLeftButton(@Nullable ButtonPresenter LeftButton) {
        this.mLeftButton = LeftButton;
        synchronized(this) {
            // 0x10 appears only in mask 0x218, so it refreshes just the menu button image.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.leftButton);
        super.requestRebind();
    }
    @Nullable
    public ButtonPresenter getLeftButton() {
        return mLeftButton;
    }
    public void setGameContext(@Nullable GameContext GameContext) {
        // Registers the new context in slot 2, replacing the previous registration, before the
        // field is stored.
        updateRegistration(2, GameContext);
        this.mGameContext = GameContext;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.gameContext);
        super.requestRebind();
    }
    @Nullable
    public GameContext getGameContext() {
        return mGameContext;
    }
    public void setViewController(@Nullable LobbyViewController ViewController) {
        // The controller is not observed itself; its breakdown view model is registered in slot 0
        // during executeBindings.
        this.mViewController = ViewController;
        synchronized(this) {
            // 0x20 causes a reread of the controller and its view model, and a refresh of the
            // arrow, spinner, background and click listener.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // True means the change affects this layout; other slots or field ids return false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewControllerBalanceBreakdownControllerViewModel((com.bralevo.live.utils.BalanceBreakdownController.ViewModel) object, fieldId);
            case 1 :
                return onChangeGameContextBalanceManager((com.bralevo.live.logic.BalanceManager) object, fieldId);
            case 2 :
                return onChangeGameContext((com.bralevo.live.logic.GameContext) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewControllerBalanceBreakdownControllerViewModel(com.bralevo.live.utils.BalanceBreakdownController.ViewModel ViewModel, int fieldId) {
        // An _all notification sets 0x1, which matches masks 0x2e9, 0x269, 0x261 and 0x2a1 but not
        // 0x220. The arrow, spinner and background are refreshed while the click listener is kept.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.opened) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.loading) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGameContextBalanceManager(com.bralevo.live.logic.BalanceManager BalanceManager, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.lobbyBalance) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGameContext(com.bralevo.live.logic.GameContext GameContext, int fieldId) {
        // Named fields of the game context are ignored; only _all sets 0x4 and reruns the balance
        // path.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the lock, so a notification arriving during this
            // pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // brandingContext
        com.bralevo.live.lobby.BrandingContext brandingContext = mBrandingContext;
        // leftButton
        com.bralevo.live.lobby.ButtonPresenter leftButton = mLeftButton;
        // gameContext
        com.bralevo.live.logic.GameContext gameContext = mGameContext;
        // viewController
        com.bralevo.live.lobby.LobbyViewController viewController = mViewController;
        // brandingContext.tableLimitDropdownIcon
        int brandingContextTableLimitDropdownIcon = 0;
        // brandingContext.headerPanelBg
        int brandingContextHeaderPanelBg = 0;
        // brandingContext.headerCashierText
        int brandingContextHeaderCashierText = 0;
        // brandingContext.headerCashierIcon
        int brandingContextHeaderCashierIcon = 0;
        // brandingContext.headerMenuIcon
        int brandingContextHeaderMenuIcon = 0;
        // brandingContext.logoImage
        java.lang.Object brandingContextLogoImage = null;
        // leftButton.getBackground(context)
        android.graphics.drawable.Drawable leftButtonGetBackgroundContext = null;
        // balanceString
        java.lang.String balanceString = null;
        // arrowDownRotation
        float arrowDownRotation = 0;
        // arrowDown visibility
        int arrowDownVisibility = 0;
        // viewController.balanceBreakdownController.viewModel.opened
        boolean viewControllerBalanceBreakdownControllerViewModelOpened = false;
        // progressHolder visibility
        int progressHolderVisibility = 0;
        // viewController.balanceBreakdownController::onClick
        OnClickListenerImpl viewControllerBalanceBreakdownControllerOnClick = null;
        // Mask 0x218 covers branding, leftButton or a full invalidation, because the menu image
        // depends on both variables.
        if ((dirtyFlags & 0x218L) != 0) {
            // The other branding values are read only when branding itself changed or on a full
            // invalidation, not on a leftButton change.
            if ((dirtyFlags & 0x208L) != 0 && brandingContext != null) {
                brandingContextHeaderCashierIcon = brandingContext.getHeaderCashierIcon();
                brandingContextTableLimitDropdownIcon = brandingContext.getTableLimitDropdownIcon();
                brandingContextHeaderPanelBg = brandingContext.getHeaderPanelBg();
                brandingContextLogoImage = brandingContext.getLogoImage();
                brandingContextHeaderCashierText = brandingContext.getHeaderCashierText();
            }
            if (brandingContext != null) {
                // read brandingContext.headerMenuIcon
                brandingContextHeaderMenuIcon = brandingContext.getHeaderMenuIcon();
            }
            if (leftButton != null) {
                // read leftButton.getBackground(context)
                leftButtonGetBackgroundContext = leftButton.getBackground(getRoot().getContext());
            }
        }
        // Mask 0x306 covers the balance manager, the lobby balance, gameContext or a full
        // invalidation.
        if ((dirtyFlags & 0x306L) != 0) {
            // gameContext.balanceManager
            com.bralevo.live.logic.BalanceManager gameContextBalanceManager = null;
            if (gameContext != null) {
                // read gameContext.balanceManager
                gameContextBalanceManager = gameContext.getBalanceManager();
            }
            // This runs even when the manager is null, so slot 1 follows whatever manager the
            // current context holds.
            updateRegistration(1, gameContextBalanceManager);
            // balanceManager.lobbyBalance
            com.bralevo.live.logic.bets.BalanceUnit balanceManagerLobbyBalance = null;
            if (gameContextBalanceManager != null) {
                // read gameContext.balanceManager.lobbyBalance
                balanceManagerLobbyBalance = gameContextBalanceManager.getLobbyBalance();
            }
            // A missing context, manager or balance unit all format 0L; otherwise the regular
            // balance is formatted.
            balanceString = com.bralevo.live.utils.Utils.formatMoneyString(balanceManagerLobbyBalance != null ? balanceManagerLobbyBalance.getRegularBalance() : 0L, false);
        }
        // Mask 0x2e9 covers every input the breakdown values depend on: view model, opened,
        // loading, viewController, branding and a full invalidation.
        if ((dirtyFlags & 0x2e9L) != 0) {
            // viewController.balanceBreakdownController
            com.bralevo.live.utils.BalanceBreakdownController viewControllerBalanceBreakdownController = null;
            if (viewController != null) {
                // read viewController.balanceBreakdownController
                viewControllerBalanceBreakdownController = viewController.getBalanceBreakdownController();
            }
            // viewController.balanceBreakdownController.viewModel
            com.bralevo.live.utils.BalanceBreakdownController.ViewModel viewControllerBalanceBreakdownControllerViewModel = null;
            if (viewControllerBalanceBreakdownController != null) {
                // read viewController.balanceBreakdownController.viewModel
                viewControllerBalanceBreakdownControllerViewModel = viewControllerBalanceBreakdownController.getViewModel();
            }
            // Slot 0 follows the current controller's view model, so replacing the controller
            // moves the observation with it.
            updateRegistration(0, viewControllerBalanceBreakdownControllerViewModel);
            if ((dirtyFlags & 0x269L) != 0) {
                if (viewControllerBalanceBreakdownControllerViewModel != null) {
                    // read viewController.balanceBreakdownController.viewModel.opened
                    viewControllerBalanceBreakdownControllerViewModelOpened = viewControllerBalanceBreakdownControllerViewModel.getOpened();
                }
                // The bits set below exist only in the local copy and record the opened state;
                // 0x8000 later selects the branding color for the breakdown background.
                if ((dirtyFlags & 0x261L) != 0) {
                    if (viewControllerBalanceBreakdownControllerViewModelOpened) {
                            dirtyFlags |= 0x800L;
                    } else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x269L) != 0) {
                    if (viewControllerBalanceBreakdownControllerViewModelOpened) {
                            dirtyFlags |= 0x8000L;
                    } else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // read viewController.balanceBreakdownController.viewModel.opened ? 180f : 0f
                arrowDownRotation = ((dirtyFlags & 0x261L) != 0 && viewControllerBalanceBreakdownControllerViewModelOpened) ? (180f) : (0f);
            }
            if ((dirtyFlags & 0x2a1L) != 0) {
                // viewController.balanceBreakdownController.viewModel.loading
                boolean viewControllerBalanceBreakdownControllerViewModelLoading = false;
                if (viewControllerBalanceBreakdownControllerViewModel != null) {
                    // read viewController.balanceBreakdownController.viewModel.loading
                    viewControllerBalanceBreakdownControllerViewModelLoading = viewControllerBalanceBreakdownControllerViewModel.getLoading();
                }
                // INVISIBLE rather than GONE keeps each view's space, so the arrow and spinner
                // swap without shifting the layout. While loading, only the spinner shows.
                progressHolderVisibility = ((viewControllerBalanceBreakdownControllerViewModelLoading) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                arrowDownVisibility = ((viewControllerBalanceBreakdownControllerViewModelLoading) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                if (viewControllerBalanceBreakdownControllerViewModelLoading) {
                        dirtyFlags |= 0x2000L | 0x20000L;
                } else {
                        dirtyFlags |= 0x1000L | 0x10000L;
                }
            }
            // Mask 0x220 covers viewController or a full invalidation. A null controller leaves
            // the listener null, which clears the click handler on the breakdown area below.
            if ((dirtyFlags & 0x220L) != 0 && viewControllerBalanceBreakdownController != null) {
                viewControllerBalanceBreakdownControllerOnClick = ((mViewControllerBalanceBreakdownControllerOnClickAndroidViewViewOnClickListener == null) ? (mViewControllerBalanceBreakdownControllerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : (mViewControllerBalanceBreakdownControllerOnClickAndroidViewViewOnClickListener)).setValue(viewControllerBalanceBreakdownController);
            }
        }
        // brandingContext.balanceBreakdownSelectedBg, only while the breakdown is opened
        int viewBackgroundColor = ((dirtyFlags & 0x8000L) != 0 && brandingContext != null) ? (brandingContext.getBalanceBreakdownSelectedBg()) : (0);
        // The color is cleared unless the opened state was read this pass and is true. For
        // example, a branding change while the breakdown is closed writes 0.
        if ((dirtyFlags & 0x269L) == 0 || !viewControllerBalanceBreakdownControllerViewModelOpened) {
            viewBackgroundColor = 0;
        }
        if ((dirtyFlags & 0x261L) != 0) {
            // View.setRotation exists only from API 11, so older platforms skip the rotation.
            if (getBuildSdkInt() >= 11) {
                this.arrowDown.setRotation(arrowDownRotation);
            }
        }
        if ((dirtyFlags & 0x2a1L) != 0) {
            this.arrowDown.setVisibility(arrowDownVisibility);
            this.progressHolder.setVisibility(progressHolderVisibility);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            // Passes both the layout's dropdown drawable and the branding icon value, boxed, to
            // BrandingContext.setImage.
            com.bralevo.live.lobby.BrandingContext.setImage(this.arrowDown, getDrawableFromResource(arrowDown, R.drawable.ic_table_limits_dropdown), java.lang.Integer.valueOf(brandingContextTableLimitDropdownIcon));
            this.balanceText.setTextColor(brandingContextHeaderCashierText);
            com.bralevo.live.utils.KotlinBindingUtils.setImageSource(this.brandingLogo, brandingContextLogoImage);
            com.bralevo.live.lobby.BrandingContext.setImage(this.cashierButton, getDrawableFromResource(cashierButton, R.drawable.cashier_btn), java.lang.Integer.valueOf(brandingContextHeaderCashierIcon));
            this.mboundView0.setBackgroundColor(brandingContextHeaderPanelBg);
        }
        if ((dirtyFlags & 0x306L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, balanceString);
        }
        // The menu click listener is installed only on a full invalidation, because mCallback24
        // never changes and looks up the current leftButton when clicked.
        if ((dirtyFlags & 0x200L) != 0) {
            this.mboundView1.setOnClickListener(mCallback24);
        }
        if ((dirtyFlags & 0x218L) != 0) {
            // The menu image takes the left button's background together with the branding menu
            // icon value.
            com.bralevo.live.lobby.BrandingContext.setImage(this.mboundView1, leftButtonGetBackgroundContext, java.lang.Integer.valueOf(brandingContextHeaderMenuIcon));
        }
        if ((dirtyFlags & 0x220L) != 0) {
            this.view.setOnClickListener(viewControllerBalanceBreakdownControllerOnClick);
        }
        if ((dirtyFlags & 0x269L) != 0) {
            // The background is written on any opened, controller, view model, branding or full
            // change, using the value settled above.
            this.view.setBackgroundColor(viewBackgroundColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // leftButton
        com.bralevo.live.lobby.ButtonPresenter leftButton = mLeftButton;
        // leftButton != null
        boolean leftButtonJavaLangObjectNull = false;


        // leftButton != null
        leftButtonJavaLangObjectNull = (leftButton) != (null);
        if (leftButtonJavaLangObjectNull) {




            leftButton.onClick();
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.bralevo.live.utils.BalanceBreakdownController value;
        /**
         * Returns null when given null, so no listener is produced for a missing controller;
         * onClick relies on value being set.
         */
        public OnClickListenerImpl setValue(com.bralevo.live.utils.BalanceBreakdownController value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    @NonNull
    public static LobbyHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Goes through DataBindingUtil, so the parent root and the attach flag are applied.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LobbyHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (LobbyHeaderBinding)androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.bralevo.live.R.layout.lobby_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LobbyHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LobbyHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result directly through bind and its tag check.
        return bind(inflater.inflate(com.bralevo.live.R.layout.lobby_header, null, false), bindingComponent);
    }
    @NonNull
    public static LobbyHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LobbyHeaderBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view is rejected with a
        // RuntimeException that names the tag found.
        if (!"layout/lobby_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LobbyHeaderBinding(bindingComponent, view);
    }
}
