/*
 * Creates seat presenters for a blackjack mode in which the player can hold several seats, tracked
 * in the view model's taken-seat list. Each presenter decides whether a seat can be taken or left
 * from that list, the broken-game flag, confirmed bets, the occupied-seat limit and the
 * betting-round state. Taking or leaving a seat updates the list first. It then fires binding
 * notifications for the seat count and watcher state, refreshes the dealer message and notifies
 * bet listeners. Captions may prefix a player-count icon to the seat label or nickname.
 */
package com.bralevo.live.bj.seats;

import com.bralevo.live.BR;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.SparseIntArray;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.BlackjackUtils;
import com.bralevo.live.bj.UBJContext;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.TestMethod;

public class UBJPresenterFactory implements ISeatPresenterFactory {
	private final UBJContext	bjContext;

	public UBJPresenterFactory(UBJContext bjContext) {
		this.bjContext = bjContext;
	}

	@Override
	public ASeatPresenter createSeatPresenter(Seat seat) {
		return new SeatPresenter(bjContext, seat);
	}

	@Override
	public boolean singleSeat() {
		return false;
	}

	private static class SeatPresenter extends ASeatPresenter {
		SeatPresenter(BJContext bjContext, Seat seat) {
			super(bjContext, seat);
		}

		@Override
		public void takeSeat() {
			bjContext.getViewModel().addUbjTakenSeat(seat);
			// onSeatTaken runs on a new presenter obtained from the context's factory, after the
			// seat is already in the taken list.
			bjContext.getSeatPresenterFactory().createSeatPresenter(seat).onSeatTaken();
			// Notifications follow the view-model change so bound views read the updated count and
			// watcher state.
			bjContext.notifyPropertyChanged(BR.occupiedSeatsCount);
			bjContext.notifyPropertyChanged(BR.isWatcher);
			bjContext.updateDealerMessage();
			bjContext.getBetManager().notifyListeners();
			BlackjackUtils.showFirstMultipositionBetToast(bjContext);
		}

		@TestMethod
		@Override
		public void markSeatAsMine() {
			// Registers the seat only, with no notifications, dealer message or onSeatTaken.
			bjContext.getViewModel().addUbjTakenSeat(seat);
		}

		@Override
		public void leaveSeat() {
			bjContext.getViewModel().removeUbjTakenSeat(seat);
			bjContext.notifyPropertyChanged(BR.occupiedSeatsCount);
			bjContext.notifyPropertyChanged(BR.isWatcher);
			bjContext.updateDealerMessage();
			bjContext.getBetManager().notifyListeners();
		}

		private boolean seatTaken() {
			return bjContext.getViewModel().getUbjTakenSeats().contains(seat);
		}

		@Override
		public CharSequence getSeatCaptionImpl(float buttonHeight) {
			// A seat that can still be taken shows no caption at all.
			if (canTakeSeat()) {
				return "";
			}
			int nPlayers = 0;
			SparseIntArray stats = bjContext.getPlayerPositionStats();
			// Player counts are keyed by the main hand's seat id; SparseIntArray.get yields 0 for
			// ids with no entry.
			int number = seat.main.id.getId();
			if (stats != null) {
				nPlayers = stats.get(number);
			}
			Resources res = CommonApplication.getInstance().getResources();
			boolean seatTaken = seatTaken();
			CharSequence caption;
			// During a broken game, seats not held by this player get an empty label, but a player
			// count can still be prefixed below.
			if (bjContext.isInBrokenGame() && !seatTaken) {
				caption = "";
			} else if (!seatTaken) {
				caption = res.getString(R.string.seat) + " " + number;
			} else {
				caption = GameContext.getInstance().getNickname();
			}
			if (nPlayers > 0) {
				// put number of players
				int iconId = seatHighLighted() ? R.drawable.icon_ubj_player_count_highlighted
						: R.drawable.icon_ubj_player_count;
				Drawable drawable = res.getDrawable(iconId);
				// Scales the icon to 80% of the button height. For a 50 px button and a 100 px
				// icon, scale is 0.4 and the bounds become 40 px high.
				float scale = buttonHeight * 0.8f / drawable.getIntrinsicHeight();
				drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * scale), (int) (drawable.getIntrinsicHeight() * scale));
				SpannableStringBuilder res1 = new SpannableStringBuilder(String.format("( %d) %s", nPlayers, caption));
				// Index 1 of the formatted text is the space after "(", and the ImageSpan draws
				// the icon over it. So "( 3) Seat 2" shows as "(", icon, "3) Seat 2".
				res1.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				return res1;
			}
			return caption;
		}

		@Override
		public boolean canTakeSeat() {
			return !bjContext.isInBrokenGame() && !seatTaken() && canTakeSeatCommon();
		}

		@Override
		public boolean canLeaveSeat() {
			// The seat can only be left while its main bet is zero.
			return !bjContext.isInBrokenGame() && seatTaken() && canLeaveSeatCommon() && seat.main.getBet().isZero();
		}

		private boolean canLeaveSeatCommon() {
			// Without a confirmed bet, leaving is always allowed; with one, it is allowed only
			// until the betting round ends.
			if (!bjContext.getBetManager().hasConfirmedBet()) {
				return true;
			}
			return !GameContext.getInstance().isBettingRoundOver();
		}

		private boolean canTakeSeatCommon() {
			if (!bjContext.getBetManager().hasConfirmedBet()) {
				// Without a confirmed bet, the seat limit applies. With a confirmed bet, only the
				// betting round is checked and the limit is not.
				return (bjContext.getOccupiedSeatsCount() < bjContext.getMaxOccupiedSeats() && !bjContext.getBetManager().hasConfirmedBet());
			}
			return !GameContext.getInstance().isBettingRoundOver();
		}
	}
}
