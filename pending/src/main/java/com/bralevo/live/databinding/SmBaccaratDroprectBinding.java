/*
 * Binds one baccarat betting spot view to four variables: a game context, a bet manager, a
 * baccarat context and a player position. Setters and observed property changes record what
 * changed as bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits and recomputes only the outputs that depend on them. The drop rect's highlight
 * depends on the game context and bet manager, and the player count and total sum texts and their
 * visibility depend on the context's bet statistics. The position feeds both.
 */
package com.bralevo.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.R;
import com.bralevo.live.baccarat.BCRBetManager;
import com.bralevo.live.baccarat.BaccaratContext;
import com.bralevo.live.baccarat.model.BaccaratBetStatistics;
import com.bralevo.live.logic.BaccaratPlayerPosition;
import com.bralevo.live.logic.GameContext;

/**
 * Local field slots 0, 1 and 2 observe the game context, bet manager and baccarat context. The
 * position is not observed, so only a new setPosition call refreshes the views that use it.
 */
public class SmBaccaratDroprectBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sm_position_name, 3);
    }
    // views
    @NonNull
    public final com.bralevo.live.baccarat.ui.views.BaccaratSimpleDropRect smBaccaratDroprect;
    @NonNull
    public final android.widget.TextView smNumPlayers;
    @NonNull
    public final com.bralevo.live.ui.views.StyledTextView smPositionName;
    @NonNull
    public final android.widget.TextView smTotalSum;
    // variables
    @Nullable
    private BCRBetManager mBetManager;
    @Nullable
    private GameContext mGameContext;
    @Nullable
    private BaccaratPlayerPosition mPosition;
    @Nullable
    private BaccaratContext mContext;

    /**
     * Pending-change bits, named in the flag mapping at the end of the class. Starting at all ones
     * keeps hasPendingBindings true until the constructor's invalidateAll replaces the value with
     * 0x80.
     */
    private long mDirtyFlags = -1L;

    public SmBaccaratDroprectBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.smBaccaratDroprect = (com.bralevo.live.baccarat.ui.views.BaccaratSimpleDropRect) bindings[0];
        // Bound views carry a marker tag from the inflated layout, which is cleared once they are
        // mapped. smPositionName is found only by id, through sViewsWithIds at index 3, so its tag
        // is left alone.
        this.smBaccaratDroprect.setTag(null);
        this.smNumPlayers = (android.widget.TextView) bindings[2];
        this.smNumPlayers.setTag(null);
        this.smPositionName = (com.bralevo.live.ui.views.StyledTextView) bindings[3];
        this.smTotalSum = (android.widget.TextView) bindings[1];
        this.smTotalSum.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 lies in both masks used by executeBindings, 0xbb and 0xcc, so the next
                // pass recomputes every output. Bits set earlier can be dropped because this
                // covers them.
                mDirtyFlags = 0x80L;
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
     * Accepts the same ids that the setters pass to notifyPropertyChanged. A value of the wrong
     * type for a known id throws ClassCastException, and an unknown id returns false and changes
     * nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (66 == variableId) {
            setGameContext((GameContext) variable);
        }
        else if (13 == variableId) {
            setBetManager((BCRBetManager) variable);
        }
        else if (134 == variableId) {
            setPosition((BaccaratPlayerPosition) variable);
        }
        else if (36 == variableId) {
            setContext((BaccaratContext) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGameContext(@Nullable GameContext GameContext) {
        // Moves observer slot 0 from the previous game context to this one, so that the new
        // object's property changes arrive in onFieldChange.
        updateRegistration(0, GameContext);
        this.mGameContext = GameContext;
        synchronized(this) {
            // Bit 0x1 is inside mask 0xbb only: 0x1 & 0xbb = 0x1 but 0x1 & 0xcc = 0, so just the
            // highlight is recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Nullable
    public GameContext getGameContext() {
        return mGameContext;
    }
    public void setBetManager(@Nullable BCRBetManager BetManager) {
        updateRegistration(1, BetManager);
        this.mBetManager = BetManager;
        synchronized(this) {
            // Bit 0x2 likewise falls only under mask 0xbb, so a new bet manager changes only the
            // highlight.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public BCRBetManager getBetManager() {
        return mBetManager;
    }
    public void setPosition(@Nullable BaccaratPlayerPosition Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x8 is in both masks (0x8 & 0xbb = 0x8 & 0xcc = 0x8), because the position feeds
            // both the disabled check and the bet statistics lookups.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    @Nullable
    public BaccaratPlayerPosition getPosition() {
        return mPosition;
    }
    public void setContext(@Nullable BaccaratContext Context) {
        updateRegistration(2, Context);
        this.mContext = Context;
        synchronized(this) {
            // Bit 0x4 is only in mask 0xcc, so a new context refreshes the texts and their
            // visibility but not the highlight.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Nullable
    public BaccaratContext getContext() {
        return mContext;
    }

    /**
     * Dispatches on the slot index given to updateRegistration. A true result tells the base class
     * to rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGameContext((GameContext) object, fieldId);
            case 1 :
                return onChangeBetManager((BCRBetManager) object, fieldId);
            case 2 :
                return onChangeContext((BaccaratContext) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole object changed, and it sets the setter's bit. Id 15 sets 0x10,
     * the flag mapping's gameContext.bettingRoundOver, which lies in mask 0xbb, so only the
     * highlight is redone. Any other id returns false and causes no rebind.
     */
    private boolean onChangeGameContext(GameContext object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern: id 0 sets 0x2 and id 53 sets 0x20 (disabledPositions), and both are inside
     * mask 0xbb.
     */
    private boolean onChangeBetManager(BCRBetManager object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 0 sets 0x4 and id 14 sets 0x40 (betStats). Both are only in mask 0xcc, so statistics
     * updates never touch the highlight.
     */
    private boolean onChangeContext(BaccaratContext object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step. A change that arrives while the rest of
        // this method runs sets fresh bits and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // gameContext
        GameContext gameContext = mGameContext;
        // betManager
        BCRBetManager betManager = mBetManager;
        // position
        BaccaratPlayerPosition position = mPosition;
        // context
        BaccaratContext context = mContext;

        boolean gameContextBettingRoundOver = false;
        boolean disabledPositionsContainsPosition = false;
        boolean disabledPositionsContainsPositionMBetManagerIsBettingAllowedBoolean0OrBoolean21 = false;
        java.lang.String betStatsGetBetCountMPosition = null;
        boolean betStatsIsMainPositionMPosition = false;
        int betStatsIsMainPositionMPositionViewVISIBLEViewGONE = 0;
        java.lang.String betStatsGetBetAmountMPosition = null;
        java.util.Set disabledPositions = null;
        boolean contextIsSqueezeEnabled = false;
        BaccaratBetStatistics betStats = null;
        boolean betManagerIsBettingAllowedBoolean0 = false;
        boolean betManagerIsBettingAllowedBoolean0BetManagerDisabledPositionsBetManagerDisabledPositionsBoolean0 = false;

        // Mask 0xbb covers bits 0, 1, 3, 4, 5 and 7, which are every highlight input plus the
        // full-invalidate bit.
        if ((dirtyFlags & 0xbbL) != 0) {



                // A null game context counts as a round that is not over, and a null bet manager
                // counts as betting not allowed.
                if (gameContext != null) {
                    // read gameContext.bettingRoundOver
                    gameContextBettingRoundOver = gameContext.getBettingRoundOver();
                }


                if (betManager != null) {
                    // read betManager.isBettingAllowed(gameContextBettingRoundOver)
                    betManagerIsBettingAllowedBoolean0 = betManager.isBettingAllowed(gameContextBettingRoundOver);
                }
            // Adds 0x200 (not allowed) or 0x100 (allowed) to the local copy only. Later steps test
            // 0x200 to decide whether the disabled positions are read at all.
            if((dirtyFlags & 0xbbL) != 0) {
                if(!betManagerIsBettingAllowedBoolean0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read !betManager.isBettingAllowed(gameContextBettingRoundOver)
                betManagerIsBettingAllowedBoolean0BetManagerDisabledPositionsBetManagerDisabledPositionsBoolean0 = !betManagerIsBettingAllowedBoolean0;
        }
        // Mask 0xcc covers bits 2, 3, 6 and 7: context, position, betStats and the full-invalidate
        // bit.
        if ((dirtyFlags & 0xccL) != 0) {



                // With a null context, betStats stays null and squeeze counts as disabled, which
                // later hides both texts.
                if (context != null) {
                    // read context.betStats
                    betStats = context.getBetStats();
                    // read context.isSqueezeEnabled
                    contextIsSqueezeEnabled = context.isSqueezeEnabled();
                }
            if((dirtyFlags & 0xccL) != 0) {
                // 0x2000 (squeeze enabled) gates the isMainPosition lookup below; 0x1000 marks
                // squeeze as disabled.
                if(contextIsSqueezeEnabled) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                if (betStats != null) {
                    // read betStats.getBetCount(position)
                    betStatsGetBetCountMPosition = betStats.getBetCount(position);
                    // read betStats.getBetAmount(position)
                    betStatsGetBetAmountMPosition = betStats.getBetAmount(position);
                }
        }

        // The set is read only when betting is not allowed. When betting is allowed, the highlight
        // is false whatever the set holds.
        if ((dirtyFlags & 0x200L) != 0) {

                if (betManager != null) {
                    // read betManager.disabledPositions
                    disabledPositions = betManager.getDisabledPositions();
                }
        }
        if ((dirtyFlags & 0x2200L) != 0) {

                if ((dirtyFlags & 0x2000L) != 0 && betStats != null) {
                    // read betStats.isMainPosition(position)
                    betStatsIsMainPositionMPosition = betStats.isMainPosition(position);
                }
                // A null set counts as containing nothing, so the position is treated as not
                // disabled.
                if (disabledPositions != null) {
                    // read disabledPositions.contains(position)
                    disabledPositionsContainsPosition = disabledPositions.contains(position);
                }


                // Example: with betting not allowed and the position absent from the disabled set,
                // the flag becomes true. If the set contains the position, the flag stays false.
                if(((dirtyFlags & 0x200L) != 0) && (!disabledPositionsContainsPosition)) {
                        disabledPositionsContainsPositionMBetManagerIsBettingAllowedBoolean0OrBoolean21 = true;
                }
        }
        if ((dirtyFlags & 0xbbL) != 0) {

                // highlighted only while betting is not allowed and the position is not disabled
                disabledPositionsContainsPositionMBetManagerIsBettingAllowedBoolean0OrBoolean21 = betManagerIsBettingAllowedBoolean0 ? false : disabledPositionsContainsPositionMBetManagerIsBettingAllowedBoolean0OrBoolean21;
        }

        // Example: squeeze enabled and isMainPosition true give View.VISIBLE. Squeeze disabled
        // gives View.GONE whatever isMainPosition would return, since that lookup was skipped.
        if ((dirtyFlags & 0xccL) != 0) {

                // main position only counts while squeeze is enabled
                betStatsIsMainPositionMPosition = contextIsSqueezeEnabled ? betStatsIsMainPositionMPosition : false;

            if((dirtyFlags & 0xccL) != 0) {
                if(betStatsIsMainPositionMPosition) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                betStatsIsMainPositionMPositionViewVISIBLEViewGONE = betStatsIsMainPositionMPosition ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xbbL) != 0) {

            this.smBaccaratDroprect.setHighlighted(disabledPositionsContainsPositionMBetManagerIsBettingAllowedBoolean0OrBoolean21);
        }
        if ((dirtyFlags & 0xccL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.smNumPlayers, betStatsGetBetCountMPosition);
            // Both texts share one visibility value, so the count and the sum always show or hide
            // together.
            this.smNumPlayers.setVisibility(betStatsIsMainPositionMPositionViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.smTotalSum, betStatsGetBetAmountMPosition);
            this.smTotalSum.setVisibility(betStatsIsMainPositionMPositionViewVISIBLEViewGONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): gameContext
        flag 1 (0x2L): betManager
        flag 2 (0x4L): context
        flag 3 (0x8L): position
        flag 4 (0x10L): gameContext.bettingRoundOver
        flag 5 (0x20L): betManager.disabledPositions
        flag 6 (0x40L): context.betStats
        flag 7 (0x80L): null
        flag 8 (0x100L): betting allowed
        flag 9 (0x200L): betting not allowed
        flag 10 (0x400L): not main position
        flag 11 (0x800L): main position
        flag 12 (0x1000L): squeeze disabled
        flag 13 (0x2000L): squeeze enabled
    flag mapping end*/
    @NonNull
    public static SmBaccaratDroprectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SmBaccaratDroprectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<SmBaccaratDroprectBinding>inflate(inflater, com.bralevo.live.R.layout.sm_baccarat_droprect, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SmBaccaratDroprectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SmBaccaratDroprectBinding inflate(LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and leaves the root unattached; bind then checks the root's tag
        // before constructing the binding.
        return bind(inflater.inflate(com.bralevo.live.R.layout.sm_baccarat_droprect, null, false), bindingComponent);
    }
    @NonNull
    public static SmBaccaratDroprectBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SmBaccaratDroprectBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout marks its root with this tag. A view from another layout, or one whose tag
        // was replaced, fails here with a RuntimeException naming the tag found.
        if (!"layout/sm_baccarat_droprect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SmBaccaratDroprectBinding(bindingComponent, view);
    }
}
