/*
 * Drives one table through the round cycle. onGameRoundStart records the round id, opens betting
 * and starts a timer whose ticks feed onBettingTime. Betting closes when the time reaches zero or
 * the server reports the round over, and onRoundFinished then settles the bets. Each step sets
 * flags on the GameContext singleton and posts events and UI updates to the application
 * EventQueue. Subclasses supply the game type, the bet manager and the game screen. The class also
 * holds the table texture, digital overlay and jackpot state, notifying data binding when the
 * overlay or jackpot changes.
 */
package com.bralevo.live.logic;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.annotation.Nullable;

import com.bralevo.live.BR;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.core.api.DealerInfo;
import com.bralevo.live.core.api.DigitalOverlay;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.logic.bets.JackpotInfo;
import com.bralevo.live.logic.bets.JackpotState;
import com.bralevo.live.ui.notification.DealerMessage;
import com.bralevo.live.ui.notification.GoldenChipTooltipType;
import com.bralevo.live.utils.ConditionalTask;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.TimerUtils;

/**
 * Base class for all game specific controllers.
 */

public abstract class AbstractContext<Manager extends BetManager<?,?>> extends BaseObservable{

    public static final int MESSAGE_DELAY = 2000;
    /**
     * Returned by maxGCAmount, so each round allows one golden chip unless a subclass overrides
     * that method.
     */
    public static final int MAX_ALLOWED_GC_PER_ROUND = 1;

    @Nullable
    @Bindable
    private DigitalOverlay digitalOverlay;

    @Bindable
    private TableTexture tableTexture = new TableTexture();

    private boolean timerStarted;

    /**
     * Stays null until setupJackpot runs, and stays null afterwards for a table without a jackpot.
     * isJackpotOn then reads false.
     */
    private JackpotState jackpotState = null;

    protected Manager betManager;

    /**
     * Replaced with a new task when the game activity stops, so the golden chip tooltip can appear
     * again in a later session.
     */
    protected ShowGcTooltipConditionalTask showGcTooltipConditionalTask = new ShowGcTooltipConditionalTask();

    protected boolean multibetAllowed;

    /**
     * Forwards every queued event to handleEvent, which subclasses override to react to their own
     * event types. It is only attached between activate and deactivate.
     */
    private final EventQueue.EventListener eventListener = new EventQueue.EventListener() {

        @Override
        public <T> void onEvent(Event<T> event, T data) {
            handleEvent(event, data);
        }
    };


    public abstract GameType getGameType();

    public void register() {
        // The context is registered under its game type, so a second context of the same type is
        // registered under the same key.
        GameContext.getInstance().registerContext(getGameType(), this);
    }

    public void unregister() {
        GameContext.getInstance().unregisterContext(getGameType());
    }

    protected final EventQueue eventQueue = CommonApplication.getInstance().getEventQueue();

    protected AbstractContext() {
        // This runs after this class's fields are set but before any subclass field initializers.
        // An initBetManager override must not rely on fields the subclass declares.
        betManager = initBetManager();
    }

    public abstract Manager initBetManager();

    public boolean isInBrokenGame(){
        return false;
    }

    protected <T> void handleEvent(Event<T> event, T data) {
        switch (event.getType()) {
            case GAME_ACTIVITY_STOPPED:
                // The overlay is cleared without a binding notification. Only the dealer info,
                // dealer message and tooltip task are reset alongside it.
                digitalOverlay = null;
                GameContext.getInstance().getDealerInfoManager().setDealerInfo(DealerInfo.EMPTY);
                GameContext.getInstance().getDealerInfoManager().updateDealerMessage(DealerMessage.EMPTY, true);
                showGcTooltipConditionalTask = new ShowGcTooltipConditionalTask();
                break;
        }
    }

    /**
     * Subscribes for incoming events
     */
    protected void activate() {
        CommonApplication.getInstance().getEventQueue().addListener(eventListener);
    }

    /**
     * Unsubscribes from incoming events
     */
    protected void deactivate() {
        // Bets are cleared before the listener is removed, so anything posted during clearOnLogout
        // can still reach handleEvent.
        getBetManager().clearOnLogout();
        CommonApplication.getInstance().getEventQueue().removeListener(eventListener);
    }

    @Bindable
    public Manager getBetManager() {
        return betManager;
    }

    protected void reset() {}

    protected void onRoundStarted() {
        // The game code is blanked and the flow moves to BETTING on every start. The start events
        // and onStartBetting, however, only run when video is playing or the debug playWithVideo
        // setting is off. With playWithVideo on and no video, the round is flagged but betting
        // never opens.
        GameContext.getInstance().setGameCode("");
        GameContext.getInstance().setGameRound(true);
        GameContext.getInstance().setGameFlowState(GameContext.GameFlowState.BETTING);
        if (GameContext.getInstance().isVideoPlaying() || !CommonApplication.getInstance().getConfig().debug.playWithVideo) {
            eventQueue.postEvent(Event.EVENT_ON_ROUND_STARTED, GameContext.getInstance().getCurrentRound());
            eventQueue.postUiUpdate(IUpdatable.State.ROUND_STARTED);
            onStartBetting();
        }
    }

    protected void onRoundFinished(GameRoundResult result) {
        if (result.isCanceled()) {
            // For a canceled round, the bet sum is posted as a WIN balance action.
            eventQueue.postEvent(Event.EVENT_BALANCE_ACTION, new Pair<>(Event.Action.WIN, betManager.getSum()));
        }
        // Bets are kept while the manager still reports it is playing.
        if (!betManager.isPlaying()){
            betManager.clearBets();
        }

        GameContext.getInstance().setGameRound(false);
        eventQueue.postEvent(Event.EVENT_ON_ROUND_FINISHED, result);
        eventQueue.postUiUpdate(IUpdatable.State.GAME_STAGE);
    }

    protected void onStartBetting() {
        timerStarted = false;
        GameContext.getInstance().setBettingRoundOver(false);
        GameContext.getInstance().getBalanceManager().resetPendingConfirm();
        betManager.startBetting();
        eventQueue.postEvent(Event.EVENT_ON_START_BETTING);
        eventQueue.postUiUpdate(IUpdatable.State.GAME_STAGE);
        // The tooltip condition is signaled only until the task has executed, so the tooltip is
        // offered at most once per task.
        if (!showGcTooltipConditionalTask.isExecuted()) {
            showGcTooltipConditionalTask.onBettingRoundStarted();
        }
    }

    protected void onLastBets() {
        GameContext.getInstance().getDealerInfoManager().updateDealerMessage(DealerMessage.LAST_BETS);
    }

    protected void onEndBetting() {
        betManager.endBetting();
        GameContext.getInstance().setBettingRoundOver(true);

        eventQueue.postEvent(Event.EVENT_ON_END_BETTING);
        eventQueue.postUiUpdate(IUpdatable.State.GAME_STAGE);
        // The timer is stopped last, after the end-of-betting events.
        TimerUtils.stopTimer();
    }

    protected void onBettingTime(long leftTime) {
        // Each timer tick lands here. With betting open, a tick of 0 or less ends it. With betting
        // over, a tick above 0 means a new round, unless a spin or deal was requested. For
        // example, a tick of 5000 restarts the round and sets the decision time to 5000.
        if (!GameContext.getInstance().isBettingRoundOver()) {
            if (leftTime <= 0) {
                onEndBetting();
            }
        } else {
            // betting round is over but time is left again, so a new round starts
            if (leftTime > 0 && !GameContext.getInstance().isSpinDealRequested()) {
                onRoundStarted();
                GameContext.getInstance().setCurrentDecisionTime(leftTime);
            }
        }
    }

    /*-----------------------------------------------------------------------------------------
            THE ROUND, AS THE GAME SERVER TELLS IT (the Live2 game handler, through GameAPI)
     -----------------------------------------------------------------------------------------*/

    /**
     * A round started, or is under way at the join: betting is open for bettingTimeLeft of
     * bettingTime ms, counted down on the screen's timers and into onBettingTime.
     */
    public void onGameRoundStart(long roundId, long bettingTimeLeft, long bettingTime) {
        GameContext.getInstance().setRoundId(roundId);
        onRoundStarted();
        TimerUtils.startTimer(bettingTimeLeft, bettingTime, new TimerUtils.TimerListener() {
            @Override
            public void onTick(long left) {
                onBettingTime(left);
            }
        });
    }

    /** The round ended (or was canceled): betting closes if it is still open. */
    public void onGameRoundOver(GameRoundResult result) {
        // If the timer has already ended betting, it is not ended a second time.
        if (!GameContext.getInstance().isBettingRoundOver()) {
            onEndBetting();
        }
        onRoundFinished(result);
    }

    /**
     * Notifies the bet manager that the table was joined
     */
    public void onJoinTable() {
        // betManager is null here only if initBetManager returned null.
        if (betManager != null){
            betManager.onTableJoined();
        }
    }

    /*-----------------------------------------------------------------------------------------
            TABLE TEXTURE RELATED
     -----------------------------------------------------------------------------------------*/

    public void setTableTextureColor(Integer color) {
        // The same TableTexture instance is mutated and posted on each change. resetTableTexture
        // swaps in a new instance without posting anything.
        tableTexture.setTableColor(color);
        eventQueue.postEvent(Event.EVENT_TABLE_TEXTURE_UPDATE, tableTexture);
    }

    public void setTableTextureUrl(String url) {
        tableTexture.setTextureUrl(url);
        eventQueue.postEvent(Event.EVENT_TABLE_TEXTURE_UPDATE, tableTexture);
    }

    public TableTexture getTableTexture() {
        return tableTexture;
    }

    /*-----------------------------------------------------------------------------------------
            DIGITAL OVERLAY
     -----------------------------------------------------------------------------------------*/

    public void setupDigitalOverlay(DigitalOverlay digitalOverlay) {
        this.digitalOverlay = digitalOverlay;
        notifyPropertyChanged(BR.digitalOverlay);
    }

    @Nullable
    public DigitalOverlay getDigitalOverlay() {
        return digitalOverlay;
    }

    public void onGameFlowStateChanged(GameContext.GameFlowState flowState) {
        updateDealerMessage();
    }

    protected boolean hasValidBet() {
        // A bet counts when it is confirmed or pending. When bets are auto-confirmed, a valid
        // unconfirmed bet also counts.
        return betManager.hasConfirmedBet() || betManager.hasPendingBet()
                || (betManager.isAutoConfirmBets() && betManager.existsValidUnconfirmedBet());
    }

    public void updateDealerMessage() {
        GameContext.getInstance().getDealerInfoManager().updateDealerMessage(GameContext.getInstance().getGameFlowState(), hasValidBet(), false);
    }

    public void resetTableTexture() {
        tableTexture = new TableTexture();
    }

    public void setMultibetAllowed(boolean multibetAllowed) {
        this.multibetAllowed = multibetAllowed;
    }

    public boolean isMultiBetAllowed() {
        return multibetAllowed;
    }

    public boolean mixedBetAllowed(){
        // Mixed bets are allowed only for games in the Roulette category.
        return getGameType().category == GameCategory.Roulette;
    }

    @Bindable
    public boolean isJackpotOn(){
        // Both ON and ALWAYS_ON count as on. OFF and null do not.
        return (jackpotState == JackpotState.ON || jackpotState == JackpotState.ALWAYS_ON);
    }

    @Bindable
    public JackpotState getJackpotState(){
        return jackpotState;
    }

    /**
     *
     * @param state - a new jackpot state
     */
    public void setJackpotState(JackpotState state){
        jackpotState = state;
        notifyPropertyChanged(BR.jackpotOn);
        notifyPropertyChanged(BR.jackpotState);
        // Bet manager listeners are told as well as data binding, so anything keyed to the jackpot
        // state refreshes.
        betManager.notifyListeners();
    }

    public boolean toggleJackpotState() {
        boolean result = false;
        // jackpotState must not be null here, because switching on a null enum throws
        // NullPointerException. ON asks the manager to disable, OFF to enable, and ALWAYS_ON
        // returns false. The state itself is not changed here.
        switch (jackpotState) {
            case ON:
                result = betManager.getJackpotManager().disableJackpot();
                break;
            case OFF:
                result = betManager.getJackpotManager().enableJackpot();
                break;
            case ALWAYS_ON:
                break;
            default:
                throw new AssertionError();
        }
        return result;
    }

    /**
     * The joined table's jackpot: a table whose only state is ALWAYS_ON plays it with every bet;
     * one that offers it starts OFF, until the player turns it on; one without has no state.
     */
    public void setupJackpot(JackpotInfo table) {
        // The jackpot info decides the state. Always-on gives ALWAYS_ON and an enabled manager.
        // Merely enabled gives OFF and a disabled manager. Neither gives null and a disabled
        // manager.
        JackpotState state = table.isJackpotAlwaysOn() ? JackpotState.ALWAYS_ON : table.isJackpotEnabled() ? JackpotState.OFF : null;
        if (state == JackpotState.ALWAYS_ON) {
            betManager.getJackpotManager().enableJackpot();
        } else {
            betManager.getJackpotManager().disableJackpot();
        }
        setJackpotState(state);
    }

    @Bindable
    public boolean getHideChips() {
        return false;
    }

    public boolean isNewUi() {
        return false;
    }

    /** True while the player takes part in the round: a bet is placed on it. */
    public boolean isGameStarted() {
        return hasValidBet();
    }

    /** The table's branding shows over the desk where its video would; no table of this version has one. */
    public void ensureBrandingMaskShown() {
    }

    public boolean canLeaveTable() {
        return true;
    }

    public int maxGCAmount() {
        return MAX_ALLOWED_GC_PER_ROUND;
    }

    public abstract void openGameScreen();

    protected class ShowGcTooltipConditionalTask extends ConditionalTask {
        private static final String BETTING_ROUND_STARTED = "BETTING_ROUND_STARTED_CONDITION";

        public ShowGcTooltipConditionalTask() {
            super(false, new Runnable() {
                @Override
                public void run() {
                    // The tooltip is posted only if the player's golden chip total is above zero.
                    if (GameContext.getInstance().getBalanceManager().getGoldenChips().getTotalAmount() > 0) {
                        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_SHOW_GC_TOOLTIP, GoldenChipTooltipType.AVAILABLE);
                    }
                }
            });
            // BETTING_ROUND_STARTED is the single condition added, and onBettingRoundStarted
            // reports it satisfied.
            addCondition(BETTING_ROUND_STARTED);
        }

        public void onBettingRoundStarted() {
            onConditionSatisfied(BETTING_ROUND_STARTED);
        }
    }
}
