package com.bralevo.live.hilo;

import androidx.databinding.Bindable;

import com.bralevo.live.BR;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.hilo.bets.HiloBetManager;
import com.bralevo.live.hilo.bets.StakeBettingMode;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.newlive2.Live2Utils;
import com.bralevo.live.proto.game.GameResultStatistics;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.protocol.GameCard;
import com.bralevo.live.utils.AppConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * HiLo game context. It keeps the current card, a result history and per-card counts, and owns a
 * HiloBetManager.
 */
public class HiloContext extends AbstractContext<HiloBetManager> {

    public static final int PAYOUT_TO_REGULAR_COEFICIENT = 10;
    /** How many chips the table offers. */
    private static final int REGULAR_CHIPS = 7;

    private LinkedList<JoinResponse.HiloPayload.HiloHistoryResult> history = new LinkedList<JoinResponse.HiloPayload.HiloHistoryResult>();
    private Map<GameCard, Integer> stat = new HashMap<GameCard, Integer>();
    /**
     * Volatile, so a card set on one thread is visible to readers on another thread.
     */
    private volatile GameCard currentCard;
    @Bindable
    private boolean multiplaceBetAllowed;
    @Bindable
    private StakeBettingMode stakeBettingMode = StakeBettingMode.BET_ALL;

    @Override
    public GameType getGameType() {
        return GameType.HiLo;
    }

    @Override
    public void openGameScreen() {
        CommonApplication.getInstance().startNewActivity(UIConfigUtils.isTablet() ?
                        HiloTabletActivity.class : HiloPhoneActivity.class,
                GameType.HiLo);
    }

    /**
     * The card is stored before the event is built, so the event and getCurrentCard agree. History
     * is appended before the event is posted. With addToHistory false, the card is broadcast but
     * not recorded.
     */
    public void updateCurrentCard(GameCard gameCard, boolean addToHistory) {
        currentCard = gameCard;

        // Broadcast new card to listeners
        Card card = new Card(Live2Utils.Cards.getCardCode(this.currentCard));

        if (addToHistory) {
            history.add(new JoinResponse.HiloPayload.HiloHistoryResult(gameCard, false));
        }
        eventQueue.postEvent(Event.EVENT_ON_HILO_CARD_UPDATED, card);
    }

    public GameCard getCurrentCard() {
        return currentCard;
    }

    public void addHistoryItem(JoinResponse.HiloPayload.HiloHistoryResult item) {
        history.add(item);
    }

    /**
     * Stores the given list in reverse order. For example, [A, B, C] becomes [C, B, A]. Later
     * additions go to the end of the reversed list.
     */
    public void setHistory(List<JoinResponse.HiloPayload.HiloHistoryResult> h) {
        history.clear();
        history.addAll(h);

        Collections.reverse(history);
    }

    /**
     * Returns the internal list, so changes made by a caller alter this context's history.
     */
    public List<JoinResponse.HiloPayload.HiloHistoryResult> getHistory() {
        return history;
    }

    /**
     * Replaces the card statistics with the given items.
     * @param stats
     */
    public void setStats(List<GameResultStatistics.HiloPayload.HiloStatisticsItem> stats){
        stat.clear();
        for(GameResultStatistics.HiloPayload.HiloStatisticsItem si: stats){
            // If a card appears more than once, its last count wins.
            stat.put(si.card, si.cardCount);
        }
    }

    @Override
    public HiloBetManager initBetManager() {
        return new HiloBetManager(this);
    }

    /**
     * Return the latest game round statistics.
     * The result is a Map<GameCard,Integer>, where the keys are the cards and the values
     * are the number of times each card appeared.
     * @return Map<GameCard, Integer>
     */
    public Map<GameCard, Integer> getStats(){
        return stat;
    }

    /**
     * The table's chips: seven coins of the player's currency (AppConfig.getCoins), from the
     * first coin that covers the minimum bet, moved down the coins while the top one is more
     * than the payout / PAYOUT_TO_REGULAR_COEFICIENT, and never past either end of them.
     */
    public long[] calculateRegularChips(long min, long payout) {
        long[] coins = AppConfig.getCoins(GameContext.getInstance().getCurrencyCode());
        int count = Math.min(REGULAR_CHIPS, coins.length);
        int start = 0;
        while (start < coins.length && coins[start] < min) {
            start++;
        }
        start = Math.min(start, coins.length - count);
        while (start > 0 && coins[start + count - 1] > payout / PAYOUT_TO_REGULAR_COEFICIENT) {
            start--;
        }
        return Arrays.copyOfRange(coins, start, start + count);
    }

    public void setMultiplaceBetAllowed(boolean allowed) {
        multiplaceBetAllowed = allowed;
        notifyPropertyChanged(BR.multiplaceBetAllowed);
    }

    public boolean isMultiplaceBetAllowed() {
        return multiplaceBetAllowed;
    }

    public StakeBettingMode getStakeBettingMode() {
        return stakeBettingMode;
    }

    public void setStakeBettingMode(StakeBettingMode stakeBettingMode) {
        this.stakeBettingMode = stakeBettingMode;
        notifyPropertyChanged(BR.stakeBettingMode);
        notifyPropertyChanged(BR.betManager);
    }
}
