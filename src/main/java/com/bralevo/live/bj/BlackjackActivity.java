/*
 * Builds and refreshes a blackjack table screen on top of AbstractGameActivity, reading all table
 * state from the current BJContext. setContent binds the chip selector to the balance manager,
 * creates or rebinds the tab manager, and inflates one sit button per seat. Each click and each
 * refresh asks the context's factory for a fresh seat presenter, so the buttons follow the latest
 * seat state. The tab listener is live only between onStart and onStop, EVENT_UPDATE re-captions
 * the seat buttons, and EVENT_CLOSE_GAME_IF_POSSIBLE finishes the screen.
 */
package com.bralevo.live.bj;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.bj.adapters.BJHandHistory;
import com.bralevo.live.bj.adapters.BJRoundHistory;
import com.bralevo.live.bj.seats.ASeatPresenter;
import com.bralevo.live.bj.views.BlackJackSettings;
import com.bralevo.live.bj.views.BlackJackUnlimitedSettings;
import com.bralevo.live.bj.views.PlayerTabContainerView;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.databinding.VerticalChipSelectorBinding;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.ui.activity.AbstractGameActivity;
import com.bralevo.live.ui.views.SettingsDialog;
import com.bralevo.live.ui.views.cards.CardsCollectionView;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.text.DateFormat;
import java.util.Date;

/**
 * A blackjack table's screen: the header, the dealer's message and the timer, the seats (take or
 * leave one), the chips and the desk with the hands, the seat tabs, and the bottom bar with the
 * actions and the win. The history dialog lists the rounds played here. A broken round opens the
 * screen too, and closes it once it is over.
 */
public class BlackjackActivity extends AbstractGameActivity {
    protected BJContext bjContext;
    private PlayerTabsManager tabsManager;
    private ViewGroup seatButtons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so bjContext is already set if the base class calls the
        // overridden hooks (initSettingsDialog, setContent) during its own onCreate, since both
        // dereference it.
        bjContext = GameContext.getInstance().getCurrentContext();
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start, not when the activity is recreated from saved state, and
        // only while the context reports a broken round.
        if (savedInstanceState == null && bjContext.isInBrokenGame()) {
            U.app().getNavigationManager().onActivityCreated();
        }
    }

    /** The table's settings: the Unlimited table's, or the 7-seat one's. */
    @Override
    protected SettingsDialog initSettingsDialog() {
        return withLayouts(bjContext.getGameType() == GameType.UnlimitedBlackjack ? new BlackJackUnlimitedSettings() : new BlackJackSettings());
    }

    @Override
    protected int getGameLayoutId() {
        return R.layout.blackjack_main;
    }

    @Override
    protected void setContent() {
        super.setContent();
        VerticalChipSelectorBinding.bind(findViewById(R.id.chip_selector))
                .setBalanceManager(GameContext.getInstance().getBalanceManager());
        PlayerTabContainerView tabs = findViewById(R.id.player_tabs);
        // The manager outlives a single setContent call; on a later call it is pointed at the
        // newly inflated tab container instead of being replaced.
        if (tabsManager == null) {
            tabsManager = new PlayerTabsManager(tabs);
        } else {
            tabsManager.reinitTabManager(tabs);
        }
        seatButtons = findViewById(R.id.bj_seats);
        for (int i = 0; i < bjContext.getSeats().length; i++) {
            // Button i is added as child i of seatButtons, and updateSeats relies on that order to
            // pair each child with seat i.
            final int seat = i;
            Button button = (Button) getLayoutInflater().inflate(R.layout.bj_sit_button, seatButtons, false);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When both are possible, taking the seat wins over leaving it; when neither
                    // is possible, the click does nothing.
                    ASeatPresenter presenter = presenter(seat);
                    if (presenter.canTakeSeat()) {
                        presenter.takeSeat();
                    } else if (presenter.canLeaveSeat()) {
                        presenter.leaveSeat();
                    }
                }
            });
            seatButtons.addView(button);
        }
        // Gives the freshly inflated buttons their first captions and enabled state.
        updateSeats();
    }

    /**
     * A new presenter on every call; seat must be a valid index into getSeats().
     */
    private ASeatPresenter presenter(int seat) {
        return bjContext.getSeatPresenterFactory().createSeatPresenter(bjContext.getSeats()[seat]);
    }

    /** Each seat's button: its caption, or an invitation to sit; enabled while it can be taken or left. */
    private void updateSeats() {
        for (int i = 0; i < seatButtons.getChildCount(); i++) {
            Button button = (Button) seatButtons.getChildAt(i);
            ASeatPresenter presenter = presenter(i);
            // The button's text size is what gets passed as the caption's buttonHeight argument.
            CharSequence caption = presenter.getSeatCaptionImpl(button.getTextSize());
            button.setText(TextUtils.isEmpty(caption) ? getString(R.string.bj_sit) : caption);
            button.setEnabled(presenter.canTakeSeat() || presenter.canLeaveSeat());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and removed in onStop, so the tabs only listen while the screen is
        // visible; updateTabs catches up on anything missed while stopped.
        tabsManager.initListener();
        tabsManager.updateTabs();
    }

    @Override
    protected void onStop() {
        tabsManager.removeListener();
        super.onStop();
    }

    @Override
    public void onEvent(Event<?> event, Object eventData) {
        super.onEvent(event, eventData);
        // Only seat buttons are refreshed here; every other event is handled by the base class
        // call above.
        if (event == Event.EVENT_UPDATE) {
            updateSeats();
        } else if (event == Event.EVENT_CLOSE_GAME_IF_POSSIBLE) {
            finish();
        }
    }

    /** The rounds played here, newest first: each hand with its cards, stake and win. */
    @Override
    protected void showHistory(ViewGroup history) {
        // Short time in the device's locale, used for each round's header line.
        DateFormat time = DateFormat.getTimeInstance(DateFormat.SHORT);
        for (BJRoundHistory round : bjContext.getHistory()) {
            ViewGroup item = (ViewGroup) getLayoutInflater().inflate(R.layout.bj_history_item, history, false);
            ((TextView) item.findViewById(R.id.history_round_info)).setText(time.format(new Date(round.getServerTime())) + "  "
                    + getString(R.string.bet_formatted, Utils.formatMoneyString(round.getRoundTotal().getTotalBet().getTotalValue()))
                    + "  " + getString(R.string.bjk_win_popup_formatted_text, Utils.formatMoneyString(round.getRoundTotal().getTotalWin().getTotalValue())));
            // By the ternary's precedence, a dealer hand shows only the dealer caption with no
            // win, while a player hand shows "Seat", its main hand's id, a colon and its win; a
            // split hand therefore carries its seat's number.
            for (BJHandHistory hand : round.getHandHistories()) {
                View handView = getLayoutInflater().inflate(R.layout.layout_bj_history_hand, item, false);
                ((TextView) handView.findViewById(R.id.history_hand_info)).setText(hand.getPosition().isDealer()
                        ? getString(R.string.game_dealer_caption) : getString(R.string.seat) + " " + hand.getPosition().getMainHand().getId()
                        + ": " + Utils.formatMoneyString(hand.getWin().getTotalValue()));
                ((CardsCollectionView) handView.findViewById(R.id.cards)).setCards(hand.getCards());
                item.addView(handView);
            }
            history.addView(item);
        }
    }
}
