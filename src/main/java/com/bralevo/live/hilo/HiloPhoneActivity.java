/*
 * Fills the HiLo table screen from the current HiloContext. setContent wires the pick, stake-mode
 * and action controls once and shows any card already dealt. updateBoard then redraws every board
 * text and the card lists from the context's bet manager, history and stats. It runs after setup,
 * on card-update and update events, and on every property change the context reports. The property
 * callback is added in onCreate and removed in onDestroy, so the context keeps no reference to a
 * destroyed screen.
 */
package com.bralevo.live.hilo;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Observable;

import com.bralevo.live.R;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.core.api.CommonAction;
import com.bralevo.live.core.api.HiloAction;
import com.bralevo.live.databinding.VerticalChipSelectorBinding;
import com.bralevo.live.hilo.bets.HiloBetManager;
import com.bralevo.live.hilo.bets.StakeBettingMode;
import com.bralevo.live.hilo.views.HiloSettings;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.newlive2.Live2Utils;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.protocol.GameCard;
import com.bralevo.live.ui.activity.AbstractGameActivity;
import com.bralevo.live.ui.views.ActionLayout;
import com.bralevo.live.ui.views.SettingsDialog;
import com.bralevo.live.ui.views.cards.CardView;
import com.bralevo.live.ui.views.cards.CardsCollectionView;
import com.bralevo.live.utils.GameAction;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The HiLo table's screen: the header, the dealer's message and the timer, the card showing, the
 * picks (higher, lower) with what is on each, the riding stake and its mode, the chips, the cards
 * before and the count of each card, and the action bar (undo, confirm, collect some, collect
 * all, skip). The history dialog lists the cards, newest first; the settings are HiloSettings.
 */
public class HiloPhoneActivity extends AbstractGameActivity {
    protected HiloContext hiloContext;

    /**
     * Any property change of the context, not only the stake mode, redraws the whole board.
     */
    private final Observable.OnPropertyChangedCallback modeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updateBoard();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so it is already set for any override the base class
        // calls while creating the screen.
        hiloContext = GameContext.getInstance().getCurrentContext();
        super.onCreate(savedInstanceState);
        // Registered only after super.onCreate, so board redraws triggered by the context come
        // after the base class has built the screen.
        hiloContext.addOnPropertyChangedCallback(modeCallback);
    }

    @Override
    protected int getGameLayoutId() {
        return R.layout.hilo_phone;
    }

    /** The table's settings: auto-confirm only. */
    @Override
    protected SettingsDialog initSettingsDialog() {
        return withLayouts(new HiloSettings());
    }

    @Override
    protected void setContent() {
        super.setContent();
        // This table has no chat.
        mHeader.findViewById(R.id.chat_button).setVisibility(View.GONE);
        // Gives the chip selector the shared balance manager from the game context.
        VerticalChipSelectorBinding.bind(findViewById(R.id.chip_selector))
                .setBalanceManager(GameContext.getInstance().getBalanceManager());
        findViewById(R.id.hilo_higher).setOnClickListener(v -> hiloContext.getBetManager().bet(HiloBetManager.Pick.HIGHER));
        findViewById(R.id.hilo_lower).setOnClickListener(v -> hiloContext.getBetManager().bet(HiloBetManager.Pick.LOWER));
        // Toggles the stake mode: BET_ALL becomes BET_SOME, and any other mode becomes BET_ALL.
        findViewById(R.id.hilo_stake_mode).setOnClickListener(v -> hiloContext.setStakeBettingMode(
                hiloContext.getStakeBettingMode() == StakeBettingMode.BET_ALL ? StakeBettingMode.BET_SOME : StakeBettingMode.BET_ALL));
        ActionLayout actions = findViewById(R.id.hilo_action_view);
        for (GameAction action : new GameAction[]{CommonAction.UNDO_CLEAR, CommonAction.CONFIRM,
                HiloAction.COLLECT_SOME, HiloAction.COLLECT_ALL, HiloAction.SKIP}) {
            actions.addAction(action, 0);
        }
        // A card dealt before the screen opened is shown at once; otherwise the card view keeps
        // its layout visibility until the first card event.
        if (hiloContext.getCurrentCard() != null) {
            showCard(new Card(Live2Utils.Cards.getCardCode(hiloContext.getCurrentCard())));
        }
        updateBoard();
    }

    @Override
    public void onEvent(Event<?> event, Object eventData) {
        super.onEvent(event, eventData);
        if (event == Event.EVENT_ON_HILO_CARD_UPDATED) {
            // The event carries the new Card, which is drawn before the board is redrawn.
            showCard(Event.EVENT_ON_HILO_CARD_UPDATED.getValue(eventData));
            updateBoard();
        } else if (event == Event.EVENT_UPDATE) {
            updateBoard();
        }
    }

    private void showCard(Card card) {
        CardView view = findViewById(R.id.hilo_card);
        view.init(card, CardView.CardSize.hilo_center);
        view.setContentDescription(card.toString());
        // Made visible here because the view may start hidden until a card exists.
        view.setVisibility(View.VISIBLE);
    }

    /** The picks' bets, the stake and its mode, the cards before and the count of each card. */
    private void updateBoard() {
        HiloBetManager bets = hiloContext.getBetManager();
        ((TextView) findViewById(R.id.hilo_higher)).setText(getString(R.string.hilo_higher) + "\n"
                + Utils.formatMoneyString(bets.getTotalBet(HiloBetManager.Pick.HIGHER).getTotalValue()));
        ((TextView) findViewById(R.id.hilo_lower)).setText(getString(R.string.hilo_lower) + "\n"
                + Utils.formatMoneyString(bets.getTotalBet(HiloBetManager.Pick.LOWER).getTotalValue()));
        ((TextView) findViewById(R.id.hilo_stake)).setText(getString(R.string.hilo_stake, Utils.formatMoneyString(bets.getStake())));
        ((TextView) findViewById(R.id.hilo_stake_mode)).setText(hiloContext.getStakeBettingMode() == StakeBettingMode.BET_ALL
                ? R.string.hilo_bet_all : R.string.hilo_bet_some);
        // Rebuilt from the context on every redraw, keeping the context's order.
        List<Card> history = new ArrayList<Card>();
        for (JoinResponse.HiloPayload.HiloHistoryResult result : hiloContext.getHistory()) {
            history.add(new Card(Live2Utils.Cards.getCardCode(result.card)));
        }
        ((CardsCollectionView) findViewById(R.id.hilo_history)).setCards(history);
        // A TreeMap orders the counts by the code strings, not by card rank. If two GameCards
        // share a code, the later entry's count replaces the earlier one.
        Map<String, Integer> counts = new TreeMap<String, Integer>();
        for (Map.Entry<GameCard, Integer> stat : hiloContext.getStats().entrySet()) {
            counts.put(Live2Utils.Cards.getCardCode(stat.getKey()), stat.getValue());
        }
        StringBuilder stats = new StringBuilder();
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            // Entries are joined by two spaces with none before the first; for example, codes x
            // and y with counts 3 and 1 give "x 3  y 1".
            stats.append(stats.length() == 0 ? "" : "  ").append(count.getKey()).append(" ").append(count.getValue());
        }
        ((TextView) findViewById(R.id.hilo_stats)).setText(stats);
    }

    @Override
    protected void showHistory(ViewGroup history) {
        List<JoinResponse.HiloPayload.HiloHistoryResult> results = hiloContext.getHistory();
        // Walks the list backwards so that the last result, the newest, is added first.
        for (int i = results.size() - 1; i >= 0; i--) {
            TextView cell = (TextView) getLayoutInflater().inflate(R.layout.rlt_history_number, history, false);
            // A lucky result gets a trailing asterisk; a null lucky value counts as not lucky.
            cell.setText(Live2Utils.Cards.getCardCode(results.get(i).card) + (Boolean.TRUE.equals(results.get(i).lucky) ? "*" : ""));
            cell.setBackgroundResource(R.color.game_panel);
            history.addView(cell);
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so the context stops calling updateBoard on a screen
        // being destroyed.
        hiloContext.removeOnPropertyChangedCallback(modeCallback);
        super.onDestroy();
    }
}
