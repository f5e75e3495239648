/*
 * Binds one lobby table tile to four variables: a game context, a table view model, branding
 * colours and a table controller. It pushes their values into a tree of 27 mapped views. Setters
 * and change callbacks only OR bits into a shared dirty-flag word under the object's lock and
 * request a rebind. executeBindings later snapshots and clears that word, reads just the values
 * whose bits are set, records which side of each condition was taken as extra bits, and then
 * writes only the affected views. Only the game context, the controller and the jackpot info for
 * the model's jackpot instance are observed, so view-model and branding changes show up only when
 * their setters are called again. Taps on the root and on the limits dropdown return through two
 * numbered callbacks that forward to the controller.
 */
package com.bralevo.live.databinding;

import com.bralevo.live.BR;
import android.content.res.ColorStateList;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.BaccaratResult;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.lobby.BinderTransformer;
import com.bralevo.live.lobby.BrandingContext;
import com.bralevo.live.lobby.TableController;
import com.bralevo.live.lobby.TableViewModel;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.JackpotInfo;
import com.bralevo.live.ui.views.ScheduledTextView;
import com.bralevo.live.utils.KotlinBindingUtils;

import java.util.List;

/**
 * Implementing the callback Listener lets both click listeners route back into one method, keyed
 * by the source id each was created with.
 */
public class LbyTableItemBinding extends ViewDataBinding implements com.bralevo.live.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Holds views that have an id but no binding expression, placing them in array slots after the
     * bound views so mapBindings can still return them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The bound views use slots 0 to 20 in the constructor, so these id-only views fill slots
        // 21 to 26 of the 27-entry array.
        sViewsWithIds.put(R.id.table_dealer_image_tint_line, 21);
        sViewsWithIds.put(R.id.people_icon, 22);
        sViewsWithIds.put(R.id.table_name_barrier, 23);
        sViewsWithIds.put(R.id.history_section, 24);
        sViewsWithIds.put(R.id.table_history_barrier, 25);
        sViewsWithIds.put(R.id.ribbon, 26);
    }

    // views
    @NonNull
    public final android.widget.TextView dealerName;
    @NonNull
    public final android.widget.Space historySection;
    @NonNull
    public final com.bralevo.live.ui.views.JackpotLevelsFlipper jackpotTicker;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView limitsDropdown;
    @NonNull
    public final com.bralevo.live.ui.views.UntouchableRecyclerView lobbyNumberHistory;
    @NonNull
    public final com.bralevo.live.baccarat.ui.views.ScoreCardView lobbyScorecard;
    @NonNull
    public final com.bralevo.live.ui.views.UntouchableRecyclerView lobbySitPlaces;
    /**
     * The root layout; it receives the table click listener, its clickable state and a content
     * description equal to the table name.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Container that is shown only when the table type is SeatPlaces; it appears to hold the seat
     * list.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView12;
    /**
     * Receives the image loaded through the controller's transformer for the model's ribbon value.
     */
    @NonNull
    private final android.widget.ImageView mboundView16;
    /**
     * Its background colour is the view model's tint colour.
     */
    @NonNull
    private final android.view.View mboundView2;
    /**
     * Title panel: its background comes from branding, and its visibility follows the controller's
     * images-loaded flag.
     */
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    public final android.widget.TextView peopleCount;
    @NonNull
    public final android.widget.ImageView peopleIcon;
    @NonNull
    public final android.widget.FrameLayout ribbon;
    @NonNull
    public final com.bralevo.live.ui.views.ScheduledTextView scheduledTableTimer;
    @NonNull
    public final android.widget.ImageView tableBehindSeatIcon;
    @NonNull
    public final android.widget.ImageView tableDealerImage;
    @NonNull
    public final android.widget.Space tableDealerImageFaceLine;
    @NonNull
    public final android.widget.Space tableDealerImageTintLine;
    @NonNull
    public final android.widget.ImageView tableEuDealStyleIcon;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier tableHistoryBarrier;
    @NonNull
    public final android.widget.ImageView tableLanguage;
    @NonNull
    public final android.widget.ImageView tableMultiseatIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tableName;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier tableNameBarrier;
    @NonNull
    public final android.widget.ImageView tableTextureForeground;
    // variables
    @Nullable
    private com.bralevo.live.logic.GameContext mGameContext;
    /**
     * Read in executeBindings for most view writes; it is not registered for change notifications.
     */
    @Nullable
    private com.bralevo.live.lobby.TableViewModel mViewModel;
    /**
     * Supplies text and background colours plus the dropdown icon; it is not observed for changes.
     */
    @Nullable
    private com.bralevo.live.lobby.BrandingContext mBrandingContext;
    /**
     * Observed through slot 2; it also handles both click callbacks.
     */
    @Nullable
    private com.bralevo.live.lobby.TableController mController;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * The limits-dropdown listener, created with source id 2 so it reaches the onLimitsClick
     * branch; mCallback9 uses id 1 for the root click.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    /**
     * The 3 passed to the superclass reserves observer slots 0 to 2, used for jackpot info, game
     * context and controller. mapBindings then fills a 27-entry array indexed by the slot numbers
     * used below.
     */
    public LbyTableItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.dealerName = (android.widget.TextView) bindings[6];
        // Each view that has bindings gets its tag cleared after it is mapped; views found only by
        // id, such as historySection, get no setTag call.
        this.dealerName.setTag(null);
        this.historySection = (android.widget.Space) bindings[24];
        this.jackpotTicker = (com.bralevo.live.ui.views.JackpotLevelsFlipper) bindings[14];
        this.jackpotTicker.setTag(null);
        this.limitsDropdown = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.limitsDropdown.setTag(null);
        this.lobbyNumberHistory = (com.bralevo.live.ui.views.UntouchableRecyclerView) bindings[10];
        this.lobbyNumberHistory.setTag(null);
        this.lobbyScorecard = (com.bralevo.live.baccarat.ui.views.ScoreCardView) bindings[11];
        this.lobbyScorecard.setTag(null);
        this.lobbySitPlaces = (com.bralevo.live.ui.views.UntouchableRecyclerView) bindings[13];
        this.lobbySitPlaces.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.peopleCount = (android.widget.TextView) bindings[9];
        this.peopleCount.setTag(null);
        this.peopleIcon = (android.widget.ImageView) bindings[22];
        this.ribbon = (android.widget.FrameLayout) bindings[26];
        this.scheduledTableTimer = (com.bralevo.live.ui.views.ScheduledTextView) bindings[15];
        this.scheduledTableTimer.setTag(null);
        this.tableBehindSeatIcon = (android.widget.ImageView) bindings[19];
        this.tableBehindSeatIcon.setTag(null);
        this.tableDealerImage = (android.widget.ImageView) bindings[4];
        this.tableDealerImage.setTag(null);
        this.tableDealerImageFaceLine = (android.widget.Space) bindings[1];
        this.tableDealerImageFaceLine.setTag(null);
        this.tableDealerImageTintLine = (android.widget.Space) bindings[21];
        this.tableEuDealStyleIcon = (android.widget.ImageView) bindings[20];
        this.tableEuDealStyleIcon.setTag(null);
        this.tableHistoryBarrier = (androidx.constraintlayout.widget.Barrier) bindings[25];
        this.tableLanguage = (android.widget.ImageView) bindings[17];
        this.tableLanguage.setTag(null);
        this.tableMultiseatIcon = (android.widget.ImageView) bindings[18];
        this.tableMultiseatIcon.setTag(null);
        this.tableName = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.tableName.setTag(null);
        this.tableNameBarrier = (androidx.constraintlayout.widget.Barrier) bindings[23];
        this.tableTextureForeground = (android.widget.ImageView) bindings[3];
        this.tableTextureForeground.setTag(null);
        // Links this binding object to the root view so it can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback9 = new com.bralevo.live.generated.callback.OnClickListener(this, 1);
        mCallback10 = new com.bralevo.live.generated.callback.OnClickListener(this, 2);
        // Schedules the first complete binding pass, because nothing is written to the views
        // before executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x200 rather than OR-ing it is enough, because 0x200 is part of every
                // mask tested in executeBindings and therefore forces every value and view to
                // refresh.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including branch bits left from a run, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was ignored.
        boolean variableSet = true;
        if (BR.gameContext == variableId) {
            setGameContext((com.bralevo.live.logic.GameContext) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.bralevo.live.lobby.TableViewModel) variable);
        }
        else if (BR.brandingContext == variableId) {
            setBrandingContext((com.bralevo.live.lobby.BrandingContext) variable);
        }
        else if (BR.controller == variableId) {
            setController((com.bralevo.live.lobby.TableController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGameContext(@Nullable com.bralevo.live.logic.GameContext GameContext) {
        // Moves observer slot 1 onto the new context, so its property changes arrive in
        // onFieldChange as localFieldId 1.
        updateRegistration(1, GameContext);
        this.mGameContext = GameContext;
        synchronized(this) {
            // Bit 0x2 feeds the floating-lobby bias and the jackpot-info lookup.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.gameContext);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.logic.GameContext getGameContext() {
        return mGameContext;
    }

    public void setViewModel(@Nullable com.bralevo.live.lobby.TableViewModel ViewModel) {
        // No updateRegistration here, so property changes inside the view model do not trigger a
        // rebind; calling setViewModel again is the only way to refresh.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of most masks: text, visibilities, limits, people count and jackpot
            // lookup.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.lobby.TableViewModel getViewModel() {
        return mViewModel;
    }

    public void setBrandingContext(@Nullable com.bralevo.live.lobby.BrandingContext BrandingContext) {
        // Branding is also unobserved; bit 0x10 refreshes the colours and the dropdown icon.
        this.mBrandingContext = BrandingContext;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.brandingContext);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.lobby.BrandingContext getBrandingContext() {
        return mBrandingContext;
    }

    public void setController(@Nullable com.bralevo.live.lobby.TableController Controller) {
        // Slot 2 makes the controller's imagesLoaded and formattedLimits changes mark their own
        // bits.
        updateRegistration(2, Controller);
        this.mController = Controller;
        synchronized(this) {
            // Bit 0x4 re-reads every controller-derived value: adapters, image transformers,
            // limits text, people count and ticker.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.lobby.TableController getController() {
        return mController;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so the case order must
        // match those calls.
        switch (localFieldId) {
            case 0 :
                return onChangeGameContextGetJackpotInfoViewModelJackpotInstance((com.bralevo.live.logic.bets.JackpotInfo) object, fieldId);
            case 1 :
                return onChangeGameContext((com.bralevo.live.logic.GameContext) object, fieldId);
            case 2 :
                return onChangeController((com.bralevo.live.lobby.TableController) object, fieldId);
        }
        // Returning false tells the caller that no rebind is needed for this change.
        return false;
    }
    private boolean onChangeGameContextGetJackpotInfoViewModelJackpotInstance(com.bralevo.live.logic.bets.JackpotInfo GameContextGetJackpotInfoViewModelJackpotInstance, int fieldId) {
        // A change of the whole jackpot info object sets 0x1, which sits only in the jackpot
        // masks, so just the ticker levels are recomputed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.levels) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGameContext(com.bralevo.live.logic.GameContext GameContext, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.inFloatingLobby) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeController(com.bralevo.live.lobby.TableController Controller, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.imagesLoaded) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.formattedLimits) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits in the dirty word: 0x1 jackpot info, 0x2 game context, 0x4 controller, 0x8 view model,
     * 0x10 branding, 0x20 jackpot levels, 0x40 floating lobby, 0x80 images loaded, 0x100 formatted
     * limits, 0x200 full refresh. Bits from 0x400 upward are set only inside this method to record
     * which side of a condition was taken. Later blocks test those bits so they read values needed
     * only on that side. Each mask is the OR of a value's inputs plus 0x200.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen together under the lock, so a setter running during this
        // pass sets fresh bits that a following pass will pick up.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies into locals keep the whole pass consistent even if a setter swaps a variable
        // while views are being written.
        GameContext gameContext = mGameContext;
        TableViewModel viewModel = mViewModel;
        BrandingContext brandingContext = mBrandingContext;
        TableController controller = mController;
        // These defaults stand whenever a source is null; for example, a null view model leaves
        // the texts null and the visibility flags false.
        boolean gameContextInFloatingLobby = false;
        String viewModelJackpotInstance = null;
        JackpotInfo gameContextGetJackpotInfo = null;
        List<JackpotInfo.JackpotLevel> gameContextGetJackpotInfoLevels = null;
        boolean gameContextGetJackpotInfoLevelsIsNull = false;
        boolean viewModelJackpotInstanceNotNull = false;
        String viewModelTableName = null;
        TableViewModel.DealingStyle viewModelCardDealingStyle = null;
        String viewModelDealerName = null;
        Boolean viewModelSeatMultiseat = null;
        BaccaratResult viewModelScorecardData = null;
        int viewModelTintColor = 0;
        boolean viewModelSeatBehind = false;
        boolean viewModelCardDealingStyleIsEuropean = false;
        boolean viewModelSeatMultiseatUnboxed = false;
        String viewModelRibbon = null;
        int viewModelSeatMaxSeats = 0;
        Integer viewModelPeopleCount = null;
        TableViewModel.TableType viewModelTableType = null;
        String viewModelLanguage = null;
        int viewModelPeopleCountUnboxed = 0;
        boolean viewModelTableTypeIsScheduled = false;
        boolean viewModelLanguageNotNull = false;
        boolean viewModelTableTypeIsNotScheduled = false;
        boolean viewModelTableTypeIsScorecard = false;
        boolean viewModelTableTypeIsSeatPlaces = false;
        boolean viewModelTableTypeIsNumberHistory = false;
        List<GameLimits> viewModelLimits = null;
        int viewModelLimitsSize = 0;
        boolean viewModelLimitsSizeAtMostOne = false;
        Drawable limitsDropdownIconDrawable = null;
        int brandingContextTableLimitText = 0;
        ColorStateList brandingContextPeopleCountText = null;
        int brandingContextTableTitleText = 0;
        int brandingContextTableLimitBg = 0;
        int brandingContextTableTitlePanelBg = 0;
        int brandingContextTableLimitDropdownIcon = 0;
        BinderTransformer controllerDealerBinderTransformer = null;
        BinderTransformer controllerTextureBinderTransformer = null;
        RecyclerView.Adapter controllerSeatAdapter = null;
        RecyclerView.Adapter controllerNumberHistoryAdapter = null;
        String controllerFormatPeopleCount = null;
        BinderTransformer controllerNewBinderTransformer = null;
        String controllerFormattedLimits = null;
        boolean controllerImagesLoaded = false;
        int tableTextureForegroundVisibility = 0;
        ScheduledTextView.DataSource controllerPrivateTableTicker = null;
        CharSequence controllerPrivateTableTickerData = null;
        BinderTransformer controllerLangBinderTransformer = null;
        List<JackpotInfo.JackpotLevel> jackpotTickerLevels = null;
        boolean notPhone9x18 = false;
        boolean inFloatingLobbyNotPhone9x18 = false;
        float tableDealerImageFaceLineBias = 0.0f;
        CharSequence scheduledTableTimerText = null;
        ScheduledTextView.DataSource scheduledTableTimerDataSource = null;
        BinderTransformer tableLanguageTransformer = null;

        if ((dirtyFlags & 0x26bL) != 0) {
            if ((dirtyFlags & 0x242L) != 0) {
                if (gameContext != null) {
                    // read gameContext.isInFloatingLobby()
                    gameContextInFloatingLobby = gameContext.isInFloatingLobby();
                }
                // Records the branch: 0x800 when in the floating lobby, 0x400 otherwise. Only
                // 0x800 later triggers the isPhone9x18 check.
                if (gameContextInFloatingLobby) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }

        if ((dirtyFlags & 0x23fL) != 0) {
            // Mask 0x22b covers everything the jackpot lookup depends on: context, view model, the
            // jackpot info itself and its levels.
            if ((dirtyFlags & 0x22bL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getJackpotInstance()
                    viewModelJackpotInstance = viewModel.getJackpotInstance();
                }
                if (gameContext != null) {
                    // read gameContext.getJackpotInfo(viewModel.getJackpotInstance())
                    gameContextGetJackpotInfo = gameContext.getJackpotInfo(viewModelJackpotInstance);
                }
                // Re-points observer slot 0 at whichever JackpotInfo is current, so later level
                // changes come from the right object.
                updateRegistration(0, gameContextGetJackpotInfo);
                if (gameContextGetJackpotInfo != null) {
                    // read gameContext.getJackpotInfo(viewModel.getJackpotInstance()).getLevels()
                    gameContextGetJackpotInfoLevels = gameContextGetJackpotInfo.getLevels();
                }
                // The null test sets branch bit 0x200000 or 0x100000; either way the same list, or
                // null, reaches the ticker.
                gameContextGetJackpotInfoLevelsIsNull = (gameContextGetJackpotInfoLevels) == (null);
                if (gameContextGetJackpotInfoLevelsIsNull) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
                // The not-null result drives only the ticker's visibility, which is written under
                // 0x208, so it is computed just for view-model or full refreshes.
                if ((dirtyFlags & 0x208L) != 0) {
                    // read viewModel.getJackpotInstance() != null
                    viewModelJackpotInstanceNotNull = (viewModelJackpotInstance) != (null);
                }
            }
            // Plain getter reads with no observation; they refresh only when the view model is set
            // again or on a full refresh.
            if ((dirtyFlags & 0x208L) != 0) {
                if (viewModel != null) {
                    viewModelTableName = viewModel.getTableName();
                    viewModelCardDealingStyle = viewModel.getCardDealingStyle();
                    viewModelDealerName = viewModel.getDealerName();
                    viewModelSeatMultiseat = viewModel.getSeatMultiseat();
                    viewModelScorecardData = viewModel.getScorecardData();
                    viewModelTintColor = viewModel.getTintColor();
                    viewModelSeatBehind = viewModel.getSeatBehind();
                }
                viewModelCardDealingStyleIsEuropean = (viewModelCardDealingStyle) == (TableViewModel.DealingStyle.EUROPEAN);
                // safeUnbox turns a null Boolean into false, so an unknown multiseat value hides
                // the multiseat icon.
                viewModelSeatMultiseatUnboxed = safeUnbox(viewModelSeatMultiseat);
            }
            if ((dirtyFlags & 0x20cL) != 0) {
                if (viewModel != null) {
                    viewModelRibbon = viewModel.getRibbon();
                    viewModelSeatMaxSeats = viewModel.getSeatMaxSeats();
                    viewModelPeopleCount = viewModel.getPeopleCount();
                    viewModelTableType = viewModel.getTableType();
                    viewModelLanguage = viewModel.getLanguage();
                }
                // A null people count becomes 0. For example, a null count with 6 max seats passes
                // (0, 6) to formatPeopleCount.
                viewModelPeopleCountUnboxed = safeUnbox(viewModelPeopleCount);
                viewModelTableTypeIsScheduled = (viewModelTableType) == (TableViewModel.TableType.Scheduled);
                viewModelLanguageNotNull = (viewModelLanguage) != (null);
                // A Scheduled table sets 0x20000 and 0x800000, which are the bits that allow the
                // ticker reads further down. Any other type sets 0x10000 and 0x400000 instead.
                if (viewModelTableTypeIsScheduled) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x400000L;
                }
                // Only a non-null language sets 0x80000, and only that bit lets the controller's
                // language transformer be fetched.
                if (viewModelLanguageNotNull) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
                if ((dirtyFlags & 0x208L) != 0) {
                    // A null table type makes NotScheduled true and the other three tests false,
                    // so such a table stays clickable and shows none of the history, scorecard or
                    // seat views.
                    viewModelTableTypeIsNotScheduled = (viewModelTableType) != (TableViewModel.TableType.Scheduled);
                    viewModelTableTypeIsScorecard = (viewModelTableType) == (TableViewModel.TableType.Scorecard);
                    viewModelTableTypeIsSeatPlaces = (viewModelTableType) == (TableViewModel.TableType.SeatPlaces);
                    viewModelTableTypeIsNumberHistory = (viewModelTableType) == (TableViewModel.TableType.NumberHistory);
                }
            }
            if ((dirtyFlags & 0x218L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getLimits()
                    viewModelLimits = viewModel.getLimits();
                }
                // A null limits list leaves the size at 0, which counts as "at most one".
                if (viewModelLimits != null) {
                    // read viewModel.getLimits().size()
                    viewModelLimitsSize = viewModelLimits.size();
                }
                // read viewModel.limits.size() <= 1
                viewModelLimitsSizeAtMostOne = (viewModelLimitsSize) <= (1);
                // For example, 1 limit sets 0x8000 and gives no arrow, while 3 limits set 0x4000
                // and load the dropdown drawable.
                if (viewModelLimitsSizeAtMostOne) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
                // the dropdown arrow is only shown when there is more than one limit to choose from
                limitsDropdownIconDrawable = viewModelLimitsSizeAtMostOne ? null : getDrawableFromResource(limitsDropdown, R.drawable.ic_table_limits_dropdown);
            }
        }
        // The dropdown icon value is read under 0x218 rather than 0x210, because it is applied
        // together with the limits-derived drawable whenever either input changes.
        if ((dirtyFlags & 0x218L) != 0) {
            if ((dirtyFlags & 0x210L) != 0) {
                if (brandingContext != null) {
                    brandingContextTableLimitBg = brandingContext.getTableLimitBg();
                    brandingContextTableTitlePanelBg = brandingContext.getTableTitlePanelBg();
                    brandingContextPeopleCountText = brandingContext.getPeopleCountText();
                    brandingContextTableTitleText = brandingContext.getTableTitleText();
                    brandingContextTableLimitText = brandingContext.getTableLimitText();
                }
            }
            if (brandingContext != null) {
                // read brandingContext.tableLimitDropdownIcon
                brandingContextTableLimitDropdownIcon = brandingContext.getTableLimitDropdownIcon();
            }
        }
        // Mask 0x38c gathers every controller-dependent value: the controller itself, the view
        // model, imagesLoaded, formattedLimits and a full refresh.
        if ((dirtyFlags & 0x38cL) != 0) {
            if ((dirtyFlags & 0x204L) != 0) {
                if (controller != null) {
                    controllerDealerBinderTransformer = controller.dealerBinderTransformer();
                    controllerTextureBinderTransformer = controller.textureBinderTransformer();
                    controllerSeatAdapter = controller.getSeatAdapter();
                    controllerNumberHistoryAdapter = controller.getNumberHistoryAdapter();
                }
            }
            // People count and ribbon image combine view-model values with controller methods, so
            // either variable changing re-runs them.
            if ((dirtyFlags & 0x20cL) != 0) {
                if (controller != null) {
                    // read controller.formatPeopleCount(viewModel.getPeopleCount(), viewModel.getSeatMaxSeats())
                    controllerFormatPeopleCount = controller.formatPeopleCount(viewModelPeopleCountUnboxed, viewModelSeatMaxSeats);
                    // read controller.newBinderTransformer(viewModel.getRibbon())
                    controllerNewBinderTransformer = controller.newBinderTransformer(viewModelRibbon);
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                if (controller != null) {
                    // read controller.formattedLimits
                    controllerFormattedLimits = controller.getFormattedLimits();
                }
            }
            if ((dirtyFlags & 0x284L) != 0) {
                if (controller != null) {
                    // read controller.imagesLoaded
                    controllerImagesLoaded = controller.getImagesLoaded();
                }
                // Branch bits 0x2000000 and 0x1000000 record the loaded state. The texture uses
                // INVISIBLE rather than GONE, so it keeps its layout space while images load.
                if (controllerImagesLoaded) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
                tableTextureForegroundVisibility = controllerImagesLoaded ? View.VISIBLE : View.INVISIBLE;
            }
        }
        // These branch bits exist only for Scheduled tables, so the private ticker is fetched only
        // for them.
        if ((dirtyFlags & 0x820000L) != 0) {
            if (controller != null) {
                // read controller.getPrivateTableTicker()
                controllerPrivateTableTicker = controller.getPrivateTableTicker();
            }
            if ((dirtyFlags & 0x800000L) != 0) {
                if (controllerPrivateTableTicker != null) {
                    // read controller.getPrivateTableTicker().getData()
                    controllerPrivateTableTickerData = controllerPrivateTableTicker.getData();
                }
            }
        }
        // Runs only when the view model reported a non-null language.
        if ((dirtyFlags & 0x80000L) != 0) {
            if (controller != null) {
                // read controller.langBinderTransformer()
                controllerLangBinderTransformer = controller.langBinderTransformer();
            }
        }
        if ((dirtyFlags & 0x22bL) != 0) {
            // Both arms of this conditional yield the same value; the ticker gets null when there
            // is no jackpot info or no level list.
            jackpotTickerLevels = gameContextGetJackpotInfoLevelsIsNull ? null : gameContextGetJackpotInfoLevels;
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // Reached only on the floating-lobby branch, so UIConfigUtils is not consulted
            // otherwise.
            notPhone9x18 = !UIConfigUtils.isPhone9x18();
        }
        if ((dirtyFlags & 0x242L) != 0) {
            // For example, in the floating lobby on a screen that is not 9x18 the bias is 0.62.
            // Outside the floating lobby it is 0.5 whatever the screen.
            inFloatingLobbyNotPhone9x18 = gameContextInFloatingLobby ? notPhone9x18 : false;
            if (inFloatingLobbyNotPhone9x18) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
            tableDealerImageFaceLineBias = inFloatingLobbyNotPhone9x18 ? 0.62f : 0.5f;
        }
        if ((dirtyFlags & 0x20cL) != 0) {
            // Non-scheduled tables get null text and a null data source, which clears any earlier
            // timer state on the reused view.
            scheduledTableTimerText = viewModelTableTypeIsScheduled ? controllerPrivateTableTickerData : null;
            // Without a language, a null transformer is passed on, so no flag image is requested.
            tableLanguageTransformer = viewModelLanguageNotNull ? controllerLangBinderTransformer : null;
            scheduledTableTimerDataSource = viewModelTableTypeIsScheduled ? controllerPrivateTableTicker : null;
        }
        // batch finished
        if ((dirtyFlags & 0x208L) != 0) {
            // Everything in this block depends only on the view model's own values, apart from the
            // jackpot-instance test.
            TextViewBindingAdapter.setText(this.dealerName, viewModelDealerName);
            this.jackpotTicker.setVisibility(KotlinBindingUtils.convertBoolToVisibility(viewModelJackpotInstanceNotNull));
            this.lobbyNumberHistory.setVisibility(KotlinBindingUtils.convertBoolToVisibility(viewModelTableTypeIsNumberHistory));
            this.lobbyScorecard.setVisibility(KotlinBindingUtils.convertBoolToVisibility(viewModelTableTypeIsScorecard));
            this.lobbyScorecard.setHistory(viewModelScorecardData);
            // The third argument sets the root's clickable state, so Scheduled tables ignore taps
            // on the tile.
            ViewBindingAdapter.setOnClick(this.mboundView0, mCallback9, viewModelTableTypeIsNotScheduled);
            this.mboundView12.setVisibility(KotlinBindingUtils.convertBoolToVisibility(viewModelTableTypeIsSeatPlaces));
            this.mboundView2.setBackgroundColor(viewModelTintColor);
            this.scheduledTableTimer.setVisibility(KotlinBindingUtils.convertBoolToVisibility(viewModelTableTypeIsScheduled));
            this.tableBehindSeatIcon.setVisibility(KotlinBindingUtils.convertBoolToVisibility(viewModelSeatBehind));
            this.tableEuDealStyleIcon.setVisibility(KotlinBindingUtils.convertBoolToVisibility(viewModelCardDealingStyleIsEuropean));
            this.tableMultiseatIcon.setVisibility(KotlinBindingUtils.convertBoolToVisibility(viewModelSeatMultiseatUnboxed));
            TextViewBindingAdapter.setText(this.tableName, viewModelTableName);
            // api target 4
            if (getBuildSdkInt() >= 4) {
                // The content description mirrors the table name so accessibility services
                // announce the table.
                this.mboundView0.setContentDescription(viewModelTableName);
            }
        }
        if ((dirtyFlags & 0x22bL) != 0) {
            // The ticker is refreshed whenever the context, view model, jackpot info or its levels
            // change.
            this.jackpotTicker.setJackpotLevels(jackpotTickerLevels);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // The listener is attached only on a full refresh; it reads mController at click time,
            // so a new controller needs no re-attachment.
            this.limitsDropdown.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.limitsDropdown, controllerFormattedLimits);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            // Both colour values stay 0 when branding is null.
            this.limitsDropdown.setTextColor(brandingContextTableLimitText);
            this.limitsDropdown.setBackgroundColor(brandingContextTableLimitBg);
            this.mboundView5.setBackgroundColor(brandingContextTableTitlePanelBg);
            this.peopleCount.setTextColor(brandingContextPeopleCountText);
            this.tableName.setTextColor(brandingContextTableTitleText);
        }
        if ((dirtyFlags & 0x218L) != 0) {
            // The drawable is null when there is at most one limit, which leaves the dropdown
            // without an arrow.
            BrandingContext.setImageDrawableRight(this.limitsDropdown, limitsDropdownIconDrawable, brandingContextTableLimitDropdownIcon);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            // The adapters and the dealer and texture images come only from the controller, so
            // they are rebound only when it changes or on a full refresh.
            this.lobbyNumberHistory.setAdapter(controllerNumberHistoryAdapter);
            this.lobbySitPlaces.setAdapter(controllerSeatAdapter);
            TableController.loadTransformedImage(this.tableDealerImage, controllerDealerBinderTransformer);
            TableController.loadTransformedImage(this.tableTextureForeground, controllerTextureBinderTransformer);
        }
        if ((dirtyFlags & 0x20cL) != 0) {
            // Ribbon image, people text, timer and language flag all mix view-model values with
            // controller output, which is why they share mask 0x20c.
            TableController.loadTransformedImage(this.mboundView16, controllerNewBinderTransformer);
            TextViewBindingAdapter.setText(this.peopleCount, controllerFormatPeopleCount);
            TextViewBindingAdapter.setText(this.scheduledTableTimer, scheduledTableTimerText);
            this.scheduledTableTimer.setDataSource(scheduledTableTimerDataSource);
            TableController.loadTransformedImage(this.tableLanguage, tableLanguageTransformer);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            // The title panel and dealer image follow convertBoolToVisibility, while the texture
            // uses the explicit VISIBLE or INVISIBLE value computed above.
            this.mboundView5.setVisibility(KotlinBindingUtils.convertBoolToVisibility(controllerImagesLoaded));
            this.tableDealerImage.setVisibility(KotlinBindingUtils.convertBoolToVisibility(controllerImagesLoaded));
            this.tableTextureForeground.setVisibility(tableTextureForegroundVisibility);
        }
        if ((dirtyFlags & 0x242L) != 0) {
            // Moves the dealer face line horizontally by the bias chosen earlier, 0.62 or 0.5.
            KotlinBindingUtils.layoutConstraintHorizontalBias(this.tableDealerImageFaceLine, tableDealerImageFaceLineBias);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // The sourceId matches the number given to each listener in the constructor: 1 for the root, 2
    // for the limits dropdown.
    switch(sourceId) {
        case 1: {
            // localize variables for thread safety
            // controller
            com.bralevo.live.lobby.TableController controller = mController;
            // controller != null
            boolean controllerJavaLangObjectNull = (controller) != (null);
            // With no controller set, the tap is simply dropped.
            if (controllerJavaLangObjectNull) {
                controller.onTableClick();
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            // controller
            com.bralevo.live.lobby.TableController controller = mController;
            // controller != null
            boolean controllerJavaLangObjectNull = (controller) != (null);
            if (controllerJavaLangObjectNull) {
                // The tapped view is passed through so the controller can anchor whatever it shows
                // to the dropdown.
                controller.onLimitsClick(callbackArg_0);
            }
            break;
        }
    }
    }
    /**
     * With a parent, inflation goes through DataBindingUtil with the default component;
     * attachToRoot decides whether the view is added to that parent.
     */
    @NonNull
    public static LbyTableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LbyTableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (LbyTableItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.lby_table_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LbyTableItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The parentless variants inflate without a parent and then validate the root tag through
        // bind.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LbyTableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.lby_table_item, null, false), bindingComponent);
    }
    @NonNull
    public static LbyTableItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LbyTableItemBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the layout's tag, otherwise a RuntimeException reports the tag that
        // was actually found.
        if (!"layout/lby_table_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Constructing the binding maps the views and schedules the first full pass.
        return new LbyTableItemBinding(bindingComponent, view);
    }
}
