/*
 * Checks the rules behind the blackjack tables on the UnlimitedBlackjack context that GameContext
 * hands out, and on static helpers for results, hand sums and round history. GameContext is a
 * singleton, so the setup writes its balance (500), limits (200 to 10 000) and closed betting
 * before each test. Tests that change the bet manager or the broken flag put them back at the end.
 * Seat presenters are made fresh by the context's factory on each call, so seat state lives in the
 * context and its bet manager. Response handlers built on the app's API factory feed statistics
 * into that same context.
 */
package com.bralevo.live.bj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bralevo.live.R;
import com.bralevo.live.bj.adapters.BJHandHistory;
import com.bralevo.live.bj.adapters.BJRoundHistory;
import com.bralevo.live.bj.model.BlackjackViewModel;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.bj.seats.ASeatPresenter;
import com.bralevo.live.bj.views.UBJCardPlaceView;
import com.bralevo.live.bj.views.desk.BettingPositionViewModel.RoundResult;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.BalanceManager;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameRoundResult;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.newlive2.responsehandlers.UnlimitedBlackjackResponseHandler;
import com.bralevo.live.proto.community.GameActionStatistics;
import com.bralevo.live.proto.community.GameBetStatistics;
import com.bralevo.live.proto.game.BlackjackPlayerActionType;
import com.bralevo.live.protocol.BetType;
import com.bralevo.live.utils.U;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * The rules the blackjack tables rest on: the Unlimited table's seats and crowd statistics, hands'
 * results and sums, the view model's side bets and video size, and the round history.
 */
@RunWith(RobolectricTestRunner.class)
public class BlackjackRulesTest {
    /**
     * The Unlimited context, fetched again before each test.
     */
    private UBJContext unlimited;

    @Before
    public void unlimitedTable() {
        // The cast assumes the context registered for UnlimitedBlackjack is a UBJContext.
        unlimited = (UBJContext) GameContext.getInstance().getContext(GameType.UnlimitedBlackjack);
        GameContext.getInstance().getBalanceManager().setBalance(new BalanceUnit(500), BalanceManager.BalanceType.TOTAL, true);
        GameContext.getInstance().setGameLimits(new GameLimits(200, 10_000));
        // Betting starts closed; a test that needs it open reopens it.
        GameContext.getInstance().setBettingRoundOver(true);
    }

    private ASeatPresenter seat(int number) {
        // Seat numbers start at 1: seat(1) wraps getSeats()[0], and each call builds a new
        // presenter.
        return unlimited.getSeatPresenterFactory().createSeatPresenter(unlimited.getSeats()[number - 1]);
    }

    @Test
    public void aSeatWithAMainBetCannotBeLeftAndABrokenGameHidesOtherSeats() {
        seat(1).takeSeat();
        assertTrue(seat(1).canLeaveSeat());
        // A confirmed 200 on PP_PLAYER_1, which is seat 1's position, is the main bet that keeps
        // the player in the seat.
        unlimited.getBetManager().addConfirmedBet(PlayerPosition.PP_PLAYER_1, new BalanceUnit(200));
        assertFalse(seat(1).canLeaveSeat());
        // with a confirmed bet another seat may be taken only while betting is open
        assertFalse(seat(2).canTakeSeat());
        GameContext.getInstance().setBettingRoundOver(false);
        assertTrue(seat(2).canTakeSeat());
        // A broken game refuses new seats even while betting is open, and blanks the free seat's
        // caption.
        unlimited.setBrokenGame(true);
        assertFalse(seat(2).canTakeSeat());
        assertEquals("", seat(2).getSeatCaptionImpl(40).toString());
        unlimited.setBrokenGame(false);
        // Resets the shared singleton's state so later tests start without a bet or a broken game.
        unlimited.getBetManager().clearOnLogout();
    }

    @Test
    public void onlyAnteCountsPerSeatAndTheLastCountOfASeatWins() {
        UnlimitedBlackjackResponseHandler handler = new UnlimitedBlackjackResponseHandler(U.app().getApiFactory());
        // Only ante statistics count. Position 2 gets 3 and then 5, and the later value replaces
        // the earlier one. The perfect-pair count for position 4 is ignored, so that position
        // reads 0.
        handler.onGameBetStatistics(new GameBetStatistics.Builder().bets(Arrays.asList(
                stat(BetType.BET_BJ_ANTE, 2, 3), stat(BetType.BET_BJ_PLAYER_PERFECT_PAIR, 4, 9), stat(BetType.BET_BJ_ANTE, 2, 5))).build());
        assertEquals(5, unlimited.getPlayerPositionStats().get(2));
        assertEquals(0, unlimited.getPlayerPositionStats().get(4));
        Object before = unlimited.getPlayerPositionStats();
        handler.onGameBetStatistics(new GameBetStatistics.Builder().bets(Collections.<GameBetStatistics.BetStatistic>emptyList()).build());
        // An empty list leaves the very same statistics object in place.
        assertSame(before, unlimited.getPlayerPositionStats());
        seat(1).takeSeat();
        seat(3).markSeatAsMine();
        // With seats 1 and 3 held by the player, seat 2's caption shows its ante count of 5,
        // padded inside the brackets.
        assertEquals("( 5) Seat 2", seat(2).getSeatCaptionImpl(40).toString());
    }

    private static GameBetStatistics.BetStatistic stat(BetType type, int position, int count) {
        return new GameBetStatistics.BetStatistic.Builder().type(type).position(position).count(count).build();
    }

    @Test
    public void actionSharesAreTruncatedPercentsAndEndWithTheRound() {
        UnlimitedBlackjackResponseHandler handler = new UnlimitedBlackjackResponseHandler(U.app().getApiFactory());
        // Three actions with one count each: HIT is 1 of 3, or 33.3 percent, truncated to 33.
        handler.onGameActionsStatistics(new GameActionStatistics.Builder().actions(Arrays.asList(
                action(BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_HIT),
                action(BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_STAND),
                action(BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_DOUBLE))).build());
        assertEquals(33, unlimited.getPercentageForAction(BlackJackAction.HIT));
        // An action missing from the statistics reports -1.
        assertEquals(-1, unlimited.getPercentageForAction(BlackJackAction.SPLIT));
        // Finishing a round drops the shares, so HIT is back to -1.
        unlimited.onRoundFinished(new GameRoundResult(false));
        assertEquals(-1, unlimited.getPercentageForAction(BlackJackAction.HIT));
        // an empty list still reaches the game
        handler.onGameActionsStatistics(new GameActionStatistics.Builder().actions(Arrays.asList(
                action(BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_STAND))).build());
        // Unlike the bet statistics, an empty action list clears the STAND share that was set just
        // before it.
        handler.onGameActionsStatistics(new GameActionStatistics.Builder().actions(Collections.<GameActionStatistics.ActionStatistic>emptyList()).build());
        assertTrue(unlimited.getActionsWithPercentage().isEmpty());
    }

    private static GameActionStatistics.ActionStatistic action(BlackjackPlayerActionType type) {
        return new GameActionStatistics.ActionStatistic.Builder().type(type).count(1).build();
    }

    @Test
    public void theAutomaticDecisionFoldsOnlyWhereFoldWasOffered() {
        unlimited.getActionsState().onDecision(PlayerPosition.PP_PLAYER_1, EnumSet.of(BlackJackAction.FOLD, BlackJackAction.STAND), true);
        // With FOLD on offer, the automatic action is FOLD.
        assertEquals(BlackJackAction.FOLD, unlimited.getAutoAction());
        unlimited.getActionsState().onDecision(PlayerPosition.PP_PLAYER_1, EnumSet.of(BlackJackAction.HIT, BlackJackAction.STAND), true);
        // Without FOLD, it falls back to STAND.
        assertEquals(BlackJackAction.STAND, unlimited.getAutoAction());
    }

    @Test
    public void aHandEndsInAWinPushOrLossAgainstItsStake() {
        BalanceUnit stake = new BalanceUnit(200);
        assertEquals(RoundResult.LOSE, BJContext.getRoundResult(stake, BalanceUnit.ZERO));
        // A return below the stake, such as 100 on 200, is still a loss; only an equal return is a
        // push.
        assertEquals(RoundResult.LOSE, BJContext.getRoundResult(stake, new BalanceUnit(100)));
        assertEquals(RoundResult.PUSH, BJContext.getRoundResult(stake, stake));
        assertEquals(RoundResult.WIN, BJContext.getRoundResult(stake, new BalanceUnit(500)));
    }

    @Test
    public void aHandsSumCountsAnAceElevenWhereItFitsAndSkipsTheHiddenCard() {
        // Ace plus king as a two-card hand shows "BJ" rather than 21.
        assertEquals("BJ", UBJCardPlaceView.getHandSum(Arrays.asList(new Card("SA"), new Card("HK"))));
        // The ace counts 11 where it fits: 11 + 5 + 5 = 21.
        assertEquals("21", UBJCardPlaceView.getHandSum(Arrays.asList(new Card("SA"), new Card("H5"), new Card("D5"))));
        // Two aces and a jack: a second 11 would bust, so 11 + 1 + 10 would be 22 and the hand
        // shows 1 + 1 + 10 = 12.
        assertEquals("12", UBJCardPlaceView.getHandSum(Arrays.asList(new Card("SA"), new Card("HA"), new Card("DJ"))));
        // The hidden card adds nothing, so ace plus hidden shows 11; a hand of only the hidden
        // card has no sum and gives null.
        assertEquals("11", UBJCardPlaceView.getHandSum(Arrays.asList(new Card("SA"), Card.getHiddenCard())));
        assertNull(UBJCardPlaceView.getHandSum(Collections.singletonList(Card.getHiddenCard())));
    }

    @Test
    public void sideBetsShowWhenAskedOrAllowedAndTheNoticeOnlyWhenTheyAreOff() {
        BlackjackViewModel model = new BlackjackViewModel();
        model.updateShowSideBets(false, true);
        // With no saved preference, the (false, true) call shows side bets.
        assertTrue(model.isShowSideBets());
        U.userPrefs().saveBoolean("com.bralevo.prefs.show_side_bets", false);
        model.updateShowSideBets(false, true);
        // With the preference saved as false, the same call hides them.
        assertFalse(model.isShowSideBets());
        model.updateShowSideBets(true, false);
        assertTrue(model.isShowSideBets());
        // The (true, false) call shows them without a toast.
        assertNull(ShadowToast.getLatestToast());
        model.updateShowSideBets(true, true);
        // The (true, true) call shows the apply-next-round notice as a toast.
        assertEquals(U.context().getString(R.string.notification_apply_next_round), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNewestHandComesFirstAndAmountsAreMovedOutOfTheCallersMap() {
        BJRoundHistory round = new BJRoundHistory();
        BJHandHistory first = new BJHandHistory(PlayerPosition.PP_PLAYER_1, Collections.<Card>emptyList(), new BalanceUnit(100), BalanceUnit.ZERO);
        BJHandHistory second = new BJHandHistory(PlayerPosition.PP_PLAYER_2, Collections.<Card>emptyList(), new BalanceUnit(200), new BalanceUnit(400));
        round.addAll(Arrays.asList(first, second));
        // Hands added in order first, second come back newest first.
        assertEquals(Arrays.asList(second, first), round.getHandHistories());
        // Totals add every hand: bets 100 + 200 = 300 and wins 0 + 400 = 400.
        assertEquals(300, round.getRoundTotal().getTotalBet().getTotalValue());
        assertEquals(400, round.getRoundTotal().getTotalWin().getTotalValue());
        Map<PlayerPosition, BalanceUnit> doubled = new EnumMap<>(PlayerPosition.class);
        doubled.put(PlayerPosition.PP_PLAYER_1, new BalanceUnit(100));
        round.setDoubledAmounts(doubled);
        // setDoubledAmounts empties the caller's map, and the round keeps the 100 for PP_PLAYER_1.
        assertTrue(doubled.isEmpty());
        assertEquals(100, round.getDoubledAmounts().get(PlayerPosition.PP_PLAYER_1).getTotalValue());
    }

    @Test
    public void aSeatsPositionsAreItsMainAndSecondHand() {
        Seat seat = unlimited.getSeats()[2];
        // Seat 3's side-bet position resolves to the seat's main hand, and its second-hand
        // position to the split hand.
        assertSame(seat.main, unlimited.findPosition(PlayerPosition.PP_PLAYER_3_SIDE_BET_PP));
        assertSame(seat.split, unlimited.findPosition(PlayerPosition.PP_PLAYER_3_HAND_2));
        // The dealer's position belongs to no seat, so findPosition returns null.
        assertNull(unlimited.findPosition(PlayerPosition.PP_DEALER));
    }
}
