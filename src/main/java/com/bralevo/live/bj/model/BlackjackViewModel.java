/*
 * Holds the bindable state a blackjack table's views read: video size, disco ball and card bubble
 * visibility, taken seats, round results per position, a decision icon per seat, side bet
 * visibility and amounts of chips in flight. Setters store a value and raise its data-binding
 * property. Animators are kept per animation key and player position. Starting and stopping one is
 * posted to the handler, so map changes and the animationDuration update happen there. reset
 * clears the state for a new context and makes an empty decision icon for each of its seats, so it
 * must run before setDecisionIcon is used for a seat.
 */
package com.bralevo.live.bj.model;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;
import android.graphics.Color;
import android.os.Handler;
import androidx.annotation.NonNull;

import com.bralevo.live.BR;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.views.desk.BettingPositionViewModel;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.utils.CommonViewModel;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BlackjackViewModel extends CommonViewModel {

	/**
	 * Keys into the animators map; under one key at most one animator is kept per player position.
	 */
	public static final int ACTIVE_HAND_ANIMATION = 0;
	public static final int DECISION_ANIMATION = 1;
	public static final int ROUND_RESULTS_ANIMATION = 2;
	public static final int ACTION_INDICATION_ANIMATION = 3;
	/**
	 * Static and rebuilt by every constructor, so all instances share the one made last; it runs 0
	 * to 1 and back over 500 ms, repeating forever.
	 */
	public static ValueAnimator activeHandIndicatorAnimator;
	public static final int DEFAULT_TABLE_BG = Color.parseColor("#224E3F");
	/**
	 * Used by the overloads that take no position.
	 */
	public static final PlayerPosition DEFAULT_POSITION = PlayerPosition.PP_PLAYER_1;
	private Handler handler;

	public static class VideoSize {
		public final int width;
		public final int height;

		public VideoSize(int width, int height) {
			this.width = width;
			this.height = height;
		}

		@Override
		public String toString() {
			return width + "x" + height;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			VideoSize videoSize = (VideoSize)o;
			return width == videoSize.width && height == videoSize.height;
		}

		@Override
		public int hashCode() {
			// Agrees with equals: 1920x1080 hashes to 31*1920+1080 = 60600.
			return 31 * width + height;
		}
	}

	@Bindable
	VideoSize videoSize;

	@Bindable
	boolean discoballVisible;

	@Bindable
	boolean discoballPortraitVisible;

	@Bindable
	boolean cleanCardBubles;

	@Bindable
	boolean cardBublesVisible;

	@Bindable
	boolean playerBubbleVisible;

	@Bindable
	Set<Seat> ubjTakenSeats;

	@Bindable
	Map<Position, BettingPositionViewModel.RoundResult> roundResults;

	@Bindable
	private boolean showSideBets;

	@Bindable
	boolean needDrawBubbles;

	@Bindable
	long animationDuration;

	@Bindable
	boolean showChips;

	/**
	 * One observable per seat, created only in reset.
	 */
	Map<Seat, ObservableField<BlackJackAction>> decisionIcons;

	/**
	 * Chip amount in flight per physical position: add accumulates and remove subtracts.
	 */
	private Map<PlayerPosition, BalanceUnit> animatingChipsMap;

	/**
	 * Animation key to per-position animators; entries are put and removed inside handler posts,
	 * and cleared directly by reset, clearAnimation and clearAnimations.
	 */
	private Map<Integer, Map<PlayerPosition, ValueAnimator>> animators;

	@Bindable
	public boolean isAnimationUpdate() {
		// Constant; the property exists only to be notified, making bindings re-read chip
		// animation state.
		return true;
	}

	@Bindable
	public boolean isCardsUpdate() {
		// Constant; notifyCardsUpdate raises it so bindings redraw cards.
		return true;
	}

	public boolean isShowSideBets() {
		return showSideBets;
	}

	/**
	 * Update visible side bets and show wait notification
	 *
	 * @param showSideBets - what side bets is visible
	 * @param reset        - show wait notification
	 */
	public void updateShowSideBets(boolean showSideBets, boolean reset) {
		// The stored preference counts as on when it has never been set.
		final boolean userSideBets = CommonApplication.getInstance().getUserPreferences().getBoolean("com.bralevo.prefs.show_side_bets", true);
		// Shown if requested or if the preference is on: preference off and request false hides
		// them.
		this.showSideBets = showSideBets || userSideBets;
		// The notice appears only when the preference is off and side bets are requested with
		// reset set; the side bets are still shown.
		if (!userSideBets && showSideBets && reset) {
			showNotificationMessage();
		}
		notifyPropertyChanged(BR.showSideBets);

	}

	private void showNotificationMessage() {

		U.app().getNotificationManager().showNotification(R.string.notification_apply_next_round);

	}

	public void setDrawBubbles(boolean needDrawBubbles) {
		this.needDrawBubbles = needDrawBubbles;
		notifyPropertyChanged(BR.needDrawBubbles);
	}

	public Map<Position, BettingPositionViewModel.RoundResult> getRoundResults() {
		return roundResults;
	}

	public void setRoundResults(Map<Position, BettingPositionViewModel.RoundResult> roundResults) {
		this.roundResults = roundResults;
		notifyPropertyChanged(BR.roundResults);
	}

	public void removeRoundResult(@NonNull Seat seat) {
		if (roundResults != null) {
			// Both removals run before the check, so a seat loses its main and split results
			// together, and listeners hear of it only if one existed.
			boolean main = roundResults.remove(seat.main) != null;
			boolean split = roundResults.remove(seat.split) != null;
			if (main || split) {
				notifyPropertyChanged(BR.roundResults);
			}
		}
	}

	public boolean isNeedDrawBubbles() {
		return needDrawBubbles;
	}

	public BlackjackViewModel() {
		super();
		activeHandIndicatorAnimator = ObjectAnimator.ofFloat(0F, 1F);
		activeHandIndicatorAnimator.setRepeatCount(ValueAnimator.INFINITE);
		activeHandIndicatorAnimator.setRepeatMode(ValueAnimator.REVERSE);
		activeHandIndicatorAnimator.setDuration(500);
		this.ubjTakenSeats = new HashSet<>();
		this.decisionIcons = new HashMap<>();
		this.animatingChipsMap = new EnumMap<>(PlayerPosition.class);
		this.animators = new ConcurrentHashMap<>();
		this.handler = U.handler();

	}

	@Override
	public int getDefaultTableColor() {
		return DEFAULT_TABLE_BG;
	}

	public VideoSize getVideoSize() {
		return videoSize;
	}

	public void setVideoSize( VideoSize videoSize) {
		// Null is always stored and notified; a size equal by value to the current one is ignored.
		if (videoSize == null || !videoSize.equals(this.videoSize)) {
			// notify only if videoSize object has changed
			this.videoSize = videoSize;
			notifyPropertyChanged(BR.videoSize);
		}
	}

	public boolean isDiscoballVisible() {
		return discoballVisible;
	}

	public void setDiscoballVisible(boolean discoballVisible) {
		// Unchanged values raise nothing.
		if (discoballVisible == this.discoballVisible) return;
		this.discoballVisible = discoballVisible;
		notifyPropertyChanged(BR.discoballVisible);
	}

	public void setCleanCardBubles(boolean cleanCardBubles) {
		this.cleanCardBubles = cleanCardBubles;
		notifyPropertyChanged(BR.cleanCardBubles);
	}


	public void setCardBublesVisible(boolean cardBublesVisible, boolean playerBubleVisible) {
		// Skips only when both flags are unchanged; otherwise both properties are raised.
		if (cardBublesVisible == this.cardBublesVisible
				&& playerBubleVisible == this.playerBubbleVisible) return;

		this.cardBublesVisible = cardBublesVisible;
		this.playerBubbleVisible = playerBubleVisible;
		notifyPropertyChanged(BR.cardBublesVisible);
		notifyPropertyChanged(BR.playerBubbleVisible);
	}

	public void triggerCardBubblesVisibility() {
		// Raises the property without changing it, so bindings re-apply the current value.
		notifyPropertyChanged(BR.cardBublesVisible);
	}

	@Override
	public void reset(AbstractContext context) {
		super.reset(context);
		// Cleared directly rather than through the handler, unlike stopAnimation.
		animators.clear();
		this.videoSize = null;
		discoballVisible = false;
		discoballPortraitVisible = false;
		this.ubjTakenSeats.clear();
		this.roundResults = null;
		needDrawBubbles = false;

		this.cardBublesVisible = false;
		// The context must be a BJContext or the cast throws ClassCastException.
		Seat[] seats = ((BJContext) context).getSeats();
		for (Seat seat : seats) {
			// Each seat of this context gets a fresh empty field; entries for seats outside this
			// context stay as they were.
			this.decisionIcons.put(seat, new ObservableField<BlackJackAction>());
		}

	}

	public Map<PlayerPosition, BalanceUnit> getAnimatingChipsMap() {
		// Read-only view over the live map.
		return Collections.unmodifiableMap(animatingChipsMap);
	}

	public void removeChipAnimation(final Position position, BalanceUnit balanceUnit) {
		// Keyed by position.id; a position never added yields null.
		BalanceUnit currentBalance = animatingChipsMap.get(position.id);

		Utils.wtf("Positiom to remove " + position + "Balance of this position is " + currentBalance + ". animationChipsMAp " + animatingChipsMap.toString());

		if(currentBalance!=null){
			// With no stored amount the entry is put back as null; otherwise 50 stored minus 20
			// leaves 30.
			currentBalance = currentBalance.subtract(balanceUnit);
		}

		animatingChipsMap.put(position.id, currentBalance);
		// Only removal raises animationUpdate; additions show on the next notification.
		notifyPropertyChanged(BR.animationUpdate);
	}

	public void addChipAnimation(PlayerPosition physicalPosition, BalanceUnit balanceUnit) {
		BalanceUnit currentBalance = animatingChipsMap.get(physicalPosition);
		if (currentBalance != null) {
			// Accumulates: adding 20 then 30 stores 50.
			balanceUnit = balanceUnit.add(currentBalance);
		}
		animatingChipsMap.put(physicalPosition, balanceUnit);
	}

	private boolean isAnimExist(int animationKey, PlayerPosition position) {
		Map<PlayerPosition, ValueAnimator> valueAnimatorHashMap = animators.get(animationKey);
		if (valueAnimatorHashMap != null) {
			return valueAnimatorHashMap.get(position) != null;
		} else
			return false;
	}


	public void startAnimation(final int frameAnimationKey, final PlayerPosition position, final ValueAnimator valueAnimator, boolean isCompulsory) {
		// A non-compulsory start is skipped when an animator is already registered for that key
		// and position; a compulsory one replaces it.
		if (!isCompulsory && isAnimExist(frameAnimationKey, position))
			return;

		// The stop is posted first, so on the same handler the old entry is removed before the new
		// one is put.
		stopAnimation(frameAnimationKey, position);

		this.handler.post(new Runnable() {
			public void run() {
				Map<PlayerPosition, ValueAnimator> valueAnimatorHashMap = animators.get(frameAnimationKey);

				if (valueAnimatorHashMap == null) {
					valueAnimatorHashMap = new HashMap<>();
				}

				valueAnimatorHashMap.put(position, valueAnimator);

				animators.put(frameAnimationKey, valueAnimatorHashMap);

				valueAnimator.start();

				if (valueAnimator.getRepeatCount() == ValueAnimator.INFINITE) {
					// An infinite animator sets the duration to Integer.MAX_VALUE; otherwise it is
					// the longest time left among all registered animators, this one included.
					animationDuration = Integer.MAX_VALUE;
				} else {
					animationDuration = getMaxAnimationDuration();
				}

				notifyPropertyChanged(BR.animationDuration);
			}
		});
	}

	public void startAnimation(int frameAnimationKey, ValueAnimator valueAnimator, boolean isCompulsory) {
		startAnimation(frameAnimationKey, DEFAULT_POSITION, valueAnimator, isCompulsory);
	}

	public void stopAnimation(final int frameAnimationKey, final PlayerPosition position) {
		this.handler.post(new Runnable() {
			public void run() {
				Map<PlayerPosition, ValueAnimator> valueAnimatorHashMap = animators.get(frameAnimationKey);
				if (valueAnimatorHashMap != null && valueAnimatorHashMap.get(position) != null) {
					ValueAnimator removedAnimator = valueAnimatorHashMap.remove(position);

					// Only removing an infinite animator recomputes animationDuration; removing a
					// finite one leaves the stored value.
					if (removedAnimator.getRepeatCount() == ValueAnimator.INFINITE) {
						animationDuration = getMaxAnimationDuration();
						notifyPropertyChanged(BR.animationDuration);
					}
				}
			}
		});
	}

	/**
	 * Takes the largest duration minus play time across all animators, returning Long.MAX_VALUE at
	 * once if any repeats forever: 1000 ms at 300 and 500 ms at 100 give 700.
	 */
	private long getMaxAnimationDuration() {
		long duration = 0;
		for (Integer key : animators.keySet()) {
			Map<PlayerPosition, ValueAnimator> map = animators.get(key);
			if (map == null)
				continue;

			for (Map.Entry<PlayerPosition, ValueAnimator> mapEntry : map.entrySet()) {
				ValueAnimator valueAnimator = mapEntry.getValue();
				if (valueAnimator == null)
					continue;

				if (valueAnimator.getRepeatCount() == ValueAnimator.INFINITE) {
					return Long.MAX_VALUE;
				}

				if ((valueAnimator.getDuration() - valueAnimator.getCurrentPlayTime()) > duration) {
					duration = valueAnimator.getDuration() - valueAnimator.getCurrentPlayTime();
				}
			}

		}

		return duration;
	}

	public void clearAnimation(int frameAnimationKey) {
		// Empties the key's per-position map but keeps the key; the animators themselves and
		// animationDuration are left as they are.
		if (animators.get(frameAnimationKey) != null) {
			animators.get(frameAnimationKey).clear();
		}
	}

	public float getAnimatorProgress(int animationKey, PlayerPosition position) {
		Map<PlayerPosition, ValueAnimator> valueAnimatorHashMap = animators.get(animationKey);
		if (valueAnimatorHashMap != null && valueAnimatorHashMap.get(position) != null) {
			// Assumes the animator yields a Float, as ofFloat animators do; -1 means none is
			// registered.
			return (Float) valueAnimatorHashMap.get(position).getAnimatedValue();
		}
		return -1;
	}

	public float getAnimatorProgress(int animationKey) {
		return getAnimatorProgress(animationKey, DEFAULT_POSITION);
	}

	public void notifyCardsUpdate() {
		notifyPropertyChanged(BR.cardsUpdate);
	}

	public void notifyCardPointsUpdate() {
		notifyPropertyChanged(BR.cleanCardBubles);
	}

	public Set<Seat> getUbjTakenSeats() {
		// Read-only view over the live set.
		return Collections.unmodifiableSet(ubjTakenSeats);
	}

	public void addUbjTakenSeat(Seat seat) {
		this.ubjTakenSeats.add(seat);
		notifyPropertyChanged(BR.ubjTakenSeats);
		// Seat count bindings are raised along with the set itself.
		notifyPropertyChanged(BR.occupiedSeatsCount);
	}

	public void removeUbjTakenSeat(Seat seat) {
		this.ubjTakenSeats.remove(seat);
		notifyPropertyChanged(BR.ubjTakenSeats);
		notifyPropertyChanged(BR.occupiedSeatsCount);
		// Leaving a seat also drops its main and split round results.
		removeRoundResult(seat);
	}

	public void clearAnimations() {
		this.animators.clear();
	}

	public boolean isCardBublesVisible() {
		return cardBublesVisible;
	}

	public boolean isPlayerBubbleVisible() {
		return playerBubbleVisible;
	}

	public boolean isCleanCardBubles() {
		return cleanCardBubles;
	}

	public long getAnimationDuration() {
		return animationDuration;
	}

	public void setDecisionIcon(Seat seat, BlackJackAction action) {
		// The seat must have a field from reset, or get returns null and this throws.
		decisionIcons.get(seat).set(action);
	}

	public ObservableField<BlackJackAction> getDecisionIcon(Seat seat) {
		// Null for a seat that reset never covered.
		return decisionIcons.get(seat);
	}

	public boolean isDiscoballPortraitVisible() {
		return discoballPortraitVisible;
	}

	public void setDiscoballPortraitVisible(boolean discoballPortraitVisible) {
		this.discoballPortraitVisible = discoballPortraitVisible;
		notifyPropertyChanged(BR.discoballPortraitVisible);
	}

	public boolean isShowChips() {
		return showChips;
	}

	public void setShowChipsinDiscoBall(boolean showChips) {
		this.showChips = showChips;
		notifyPropertyChanged(BR.showChips);
	}
}
