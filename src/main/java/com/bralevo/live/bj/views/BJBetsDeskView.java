/*
 * Blackjack betting table view that builds, positions and highlights the child views for each
 * seat. Construction creates drop spots, chip stacks, card places and insurance badges for every
 * game hand, for the dealer side bet and for the dealer's cards. internalUpdateBetPositions
 * recomputes the bet places from the digital overlay, and onDynamicLayout then places each child
 * relative to its place's screen area. Touch-ups go to the bet manager. update() works out which
 * seats are open or bettable from the seated players and the user's own seats. Shared flags for
 * drop spot visibility, card visibility and portrait drop spots are applied to new children and
 * reapplied to all of them when they change.
 */
package com.bralevo.live.bj.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import androidx.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.bj.BJBetsDeskModel;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.BlackjackBetManager;
import com.bralevo.live.bj.smartmask.ISmartMasksDrawer;
import com.bralevo.live.core.api.BJDigitalOverlay;
import com.bralevo.live.core.api.BJPlayer;
import com.bralevo.live.core.api.DigitalOverlay;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.databinding.BjkChipViewBinding;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.ui.views.AbstractBetDeskView;
import com.bralevo.live.ui.views.AbstractChipsView;
import com.bralevo.live.ui.views.AbstractDropRectView.HighlightType;
import com.bralevo.live.utils.AppConfig;
import com.bralevo.live.utils.ILoadImageCallback;
import com.bralevo.live.utils.IScreenArea;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.videoplayer.AVideoPlayer;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Bound to PlayerPosition keys, BJDropRect places and the blackjack bet manager; as an IUpdatable
 * it receives update() calls for the states returned by getSupportedStates.
 */
public class BJBetsDeskView extends AbstractBetDeskView<PlayerPosition, BJDropRect, BlackjackBetManager>
		implements IUpdatable {
	private static final String		TAG				= "BetsDeskView";
	/**
	 * Constant true, so the overlay background branch runs whenever landscape overlay positioning
	 * succeeds.
	 */
	private static final boolean	SHOW_OVERLAY	= true;

	/**
	 * Split hands get no drop rect view of their own, so this map holds only non-split positions;
	 * the card map additionally holds PP_DEALER.
	 */
	private final ViewMap<BJDropRectView>	dropRectViews	= newViewMap();
	private final ViewMap<BJChipsView>		chipViews		= newViewMap();
	private final ViewMap<UBJCardPlaceView>	cardViews		= newViewMap();
	private final ViewMap<BJInsuranceView>	insuranceViews	= newViewMap();
	
	private final ImageView mDecoration;
	/**
	 * Reset to 1 before it is checked, so the scale > 0 test in internalUpdateBetPositions passes.
	 */
	private float scale = 0f;
	/**
	 * Starts INVISIBLE and becomes VISIBLE once landscape overlay positioning succeeds; it is
	 * applied to drop rects only when not acting as portrait.
	 */
	private int dropSpotsVisibility = View.INVISIBLE;
	private boolean mCardsVisible;
	private boolean mPortraitModeDropSpots;
	private Set<State> states = EnumSet.of(State.PLAYERS, State.POSITION, State.AVAILABLE_ACTIONS, State.BETS, State.GAME_STAGE);
	/**
	 * Set on detach and cleared on configuration change; the asynchronous image callback checks it
	 * before touching overlayHolder.
	 */
	private boolean detached;
	ISmartMasksDrawer smartMasksDrawer;
	
	@SuppressLint("ClickableViewAccessibility")
	public BJBetsDeskView(final Context context, AttributeSet attrs, int defStyle) {
		// The current context is cast to BJContext before the edit-mode check, so a non-blackjack
		// context fails here with ClassCastException.
		super(context, attrs, defStyle, ((BJContext)GameContext.getInstance().getCurrentContext()).getBetManager());
		
		if (isInEditMode()) {
			mDecoration = null;
		} else {
			// A ViewGroup skips onDraw by default; without this the smart masks drawn in onDraw
			// would never appear.
			setWillNotDraw(false);
			
			if (GameContext.getInstance().getCurrentContext().isInBrokenGame()) {
				setBackgroundDrawable(getResources().getDrawable(R.drawable.bjk_bet_background));
			}
			
			// Decoration exists only on tablets or in a broken game. Blackjack uses the bj7 image;
			// other games pick the unlimited or default image from a config flag.
			if (CommonApplication.isTablet() || GameContext.getInstance().getCurrentContext().isInBrokenGame()) {
				mDecoration = new ImageView(getContext());
				int resId = GameContext.getInstance().getSelectedGame() == GameType.Blackjack ?
						R.drawable.bj7_bet_decoration : AppConfig.getBoolean("replaceUltimateToUnlimited") ?
								R.drawable.bj_bet_decoration_unlimited : R.drawable.bj_bet_decoration;
				mDecoration.setImageResource(resId);
				addView(mDecoration);
			} else
				mDecoration = null;

			// The decoration is added before the seat views, so those later children draw above
			// it.
			initializeViews();

			setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// A click is forwarded on ACTION_UP while the betting round is open, and
					// always for GameType.Blackjack. Returning true for every action consumes
					// ACTION_DOWN, which is what lets ACTION_UP reach this listener.
					if (event.getAction() == MotionEvent.ACTION_UP
							&& (!GameContext.getInstance().isBettingRoundOver() || GameContext.getInstance().getSelectedGame() == GameType.Blackjack)) {
						resetTrack();
						betManager.onBetTableClick((int) event.getX(), (int) event.getY());
					} else {
						AbstractContext<?> ctx = GameContext.getInstance().getCurrentContext();
						// Outside a broken game, an up-event before the game has started shows a
						// wait-for-next-round error instead.
						if (!ctx.isInBrokenGame() && event.getAction() == MotionEvent.ACTION_UP && !ctx.isGameStarted()) {
							CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_DIALOG_ERROR_SHOW, R.string.message_wait_until_next_round);
						}
					}
					return true;
				}
			});
		}
	}

	public BJBetsDeskView(Context context) {
		this(context, null);
	}

	public BJBetsDeskView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Split hands get no drop rect because they share their main hand's spot. Side positions get
	 * chip stacks scaled to 0.8.
	 */
	private void addViewsForPosition(final PlayerPosition position) {
		final Context context = getContext();
		if (!position.isSplitHand()) {
			final BJDropRectView dropRect = new BJDropRectView(context);
			dropRect.setPortraitMode(mPortraitModeDropSpots);
			if (!actAsPortrait()) dropRect.setVisibility(dropSpotsVisibility);
			this.dropRectViews.add(position, dropRect);
		}
		
		// The inflated root must be a BJChipsView; the binding receives the current BJContext.
		final BjkChipViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bjk_chip_view, null, false);
		binding.setContext((BJContext)GameContext.getInstance().getCurrentContext());
		final BJChipsView viewChip = (BJChipsView) binding.getRoot();
		viewChip.setPositionScaleFactor(position.isSide() ? 0.8f : 1);
		chipViews.add(position, viewChip);
		
		final UBJCardPlaceView uCardView = new UBJCardPlaceView(context);
		cardViews.add(position, uCardView);
		uCardView.setCardsVisible(mCardsVisible);
		
		insuranceViews.add(position, new BJInsuranceView(context));
}
	
	/**
	 * Initializes all internal child views
	 */
	private void initializeViews() {
		for (PlayerPosition pos : PlayerPosition.getAllGameHands(GameContext.getInstance().getSelectedGame())) {
			addViewsForPosition(pos);
		}

		addViewsForPosition(PlayerPosition.PP_DEALER_SIDE_BET_DP);
		cardViews.add(PlayerPosition.PP_DEALER, new UBJCardPlaceView(getContext()));
	}

	@Override
	protected boolean internalUpdateBetPositions() {
		final int w = getWidth();
		final int h = getHeight();
		final BJContext ctx = (BJContext) GameContext.getInstance().getCurrentContext();
		Utils.logD(TAG, String.format("updateBetPositions(), size: %d x %d", w, h));
		final DigitalOverlay digitalOverlay = ctx.getDigitalOverlay();
		BJDigitalOverlay overlay = null;
		if (digitalOverlay != null) {
			overlay = digitalOverlay.makeBJDigitalOverlay();
		}
		final boolean actAsPortrait = actAsPortrait();
		scale = 1;
		if (actAsPortrait || overlay != null) {
			BJBetsDeskModel.initializePlacesForDigitalOverlay(overlay, w, h, ((BlackjackBetManager) betManager).getPlacesList(), actAsPortrait);

			Log.w("TAGTAG", "actAsPortrait " + actAsPortrait + " scale: " + scale);
			// When actAsPortrait is false, reaching this block implies overlay is non-null because
			// of the condition above, and the code relies on that. With smart masks the background
			// becomes a transparent shape and the overlay image is cleared; otherwise the mask
			// image loads asynchronously.
			if (!actAsPortrait && scale > 0) {
				updateDropSpotsVisibility(View.VISIBLE);
				if (SHOW_OVERLAY) {
					if (overlay.getSmartMasks() != null) {
						ShapeDrawable background = new ShapeDrawable();
						background.setBounds(10, 10, 200, 300);
						Paint paint = background.getPaint();
						paint.setColor(Color.TRANSPARENT);
						setBackgroundDrawable(background);
						overlayHolder.setImageDrawable(null);
					} else {
						
						ILoadImageCallback callback = new ILoadImageCallback() {
							
							@Override
							public void onStartLoading(ImageView view, String imageUrl) {
							}
							
							@Override
							public void onImageLoaded(ImageView view, String imageUrl) {
								// The load can finish after the view leaves the window; the
								// detached flag prevents resizing overlayHolder in that case.
								if (!detached) {
									ViewGroup parent = (ViewGroup) overlayHolder.getParent();
									ViewGroup.LayoutParams layoutParams = overlayHolder.getLayoutParams();
									layoutParams.width = parent.getWidth();
									layoutParams.height = parent.getHeight();
									overlayHolder.setLayoutParams(layoutParams);
									overlayHolder.setVisibility(VISIBLE);
									setupPaddings();
								}
							}
							
							@Override
							public void onImageError(ImageView view, String imageUrl, Throwable error) {
							}
						};
						Utils.loadImageToBackground(this, overlay.getImageMask(), 0, callback);

					}
				}
			}
			
			return true;
		}
		return false;
	}

	@Override
	protected void updateOrientation() {
		Utils.logD(TAG, "updateOrientation");
		if (!actAsPortrait())
			setBackgroundDrawable(null);
		else
			GameContext.getInstance().getCurrentContext().ensureBrandingMaskShown();
		if (mDecoration != null)
			mDecoration.setVisibility(actAsPortrait() ? VISIBLE :INVISIBLE);
	}

	/**
	 * A broken game is laid out as portrait whatever the device orientation.
	 */
	private boolean actAsPortrait() {
		return CommonApplication.isPortrait() || GameContext.getInstance().getCurrentContext().isInBrokenGame();
	}

	/**
	 * Centers the badge on x = right, with its top a quarter of its height above chipsY. For
	 * example, right 300, width 40, height 40 and chipsY 500 give left 280 and top 490. dim / 2 is
	 * integer division, so the Math.round call does not change the value.
	 */
	private void layoutInsurance(PlayerPosition position, int right, IScreenArea area) {
		BJInsuranceView view = insuranceViews.get(position);
		int dim;
		if(view != null && view.getVisibility() != GONE) {
			dim = view.getMeasuredWidth();
			final int ih = view.getMeasuredHeight();
			final int l = Math.round(right - dim / 2);
			final int t = area.getChipsY() - ih / 4;
			view.layout(l, t, l + dim, t + ih);
			view.bringToFront();
		}
	}
	
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		detached = false;
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		detached = true;
	}
	
	/**
	 * Stops at the first main hand that has no drop rect view.
	 */
	public void requestLayoutDropRectView(){
		GameType game = GameContext.getInstance().getSelectedGame();
		
		for (PlayerPosition pos : PlayerPosition.getMainGameHands(game)) {
			if (dropRectViews.get(pos) == null) {
				break;
			} else {
				BJDropRectView view = dropRectViews.get(pos);
				view.requestLayout();
			}
		}		
	}


	@Override
	protected void onDynamicLayout(int width, int height) {
		int l, t;
		int r;
		
		for (BJDropRectView dropRect : dropRectViews) {
			if (dropRect == null || dropRect.getBetPlace() == null) {
				Utils.logError(getClass().getSimpleName(), "BJDropRectView or its corresponding bet place in is null", null);
				return;
			}
			final IScreenArea dropSpotArea = dropRect.getBetPlace().getArea();
			if (dropSpotArea == null) {
				Utils.logError(getClass().getSimpleName(), "Area for position " + dropRect.getPlaceType().name() + " is null ", null);
				return;
			}
			final Rect dropRectDimensions = dropSpotArea.getRect();
			dropRect.layout(dropRectDimensions.left, dropRectDimensions.top, dropRectDimensions.right, dropRectDimensions.bottom);
			if (!actAsPortrait()) dropRect.setVisibility(dropSpotsVisibility);
			postInvalidate();
		}
		
		// Per-hand layout needs a drop rect for every main hand; otherwise it returns before
		// laying out chips, cards or the dealer.
		GameType game = GameContext.getInstance().getSelectedGame();
		for (PlayerPosition pos : PlayerPosition.getMainGameHands(game)) {
			if (dropRectViews.get(pos) == null) {
				return;
			}
		}

		for (PlayerPosition pos : PlayerPosition.getMainGameHands(game)) {
			final PlayerPosition posSplit = pos.getSplitHand();
			final PlayerPosition posSide = pos.getSidePair();
			final BJDropRectView dropRectView = dropRectViews.get(pos);
			final BJDropRect dropRect = (BJDropRect)dropRectView.getBetPlace();
			final IScreenArea dropSpotArea = dropRect.getArea();
			final Rect dropRectDimensions = dropSpotArea.getRect();
			
			final BJChipsView uChipsMain = chipViews.get(pos);
			final UBJCardPlaceView uCardsMain = cardViews.get(pos);
			
			// Layout chips at the calculated position
			layoutChipView(posSide);

			// For a split, the main stack's right edge sits at the spot's centerX and the split
			// stack starts there, so the two stacks sit side by side.
			if (dropRect.isSplit()) {
				r = dropRectDimensions.centerX() - uChipsMain.getMeasuredWidth();
				layoutChipsAndInsurance(uChipsMain, pos, dropSpotArea, r);
			
				final BJChipsView uChipsSplit = chipViews.get(posSplit);
				r = dropRectDimensions.centerX();
				layoutChipsAndInsurance(uChipsSplit, posSplit, dropSpotArea, r);
				
				final UBJCardPlaceView uCardsSplit = cardViews.get(posSplit);
				// In portrait the split cards stack directly above the main cards. In landscape
				// the main cards center on the left edge and the split cards on the right edge of
				// the spot.
				if (actAsPortrait()) {
					r = dropRectDimensions.centerX();
					int top = dropRectDimensions.top;
					layoutCardView(uCardsMain, r, top);
					top -= uCardsSplit.getMeasuredHeight();
					layoutCardView(uCardsSplit, r, top);
				} else {
					l = dropRectDimensions.left;
					// Here r holds a bottom coordinate: the spot's top plus half the drop view's
					// height.
					r = dropRectDimensions.top + dropRectView.getMeasuredHeight() / 2;
					layoutCardView(uCardsMain, l, r);
					l = dropRectDimensions.right;
					layoutCardView(uCardsSplit, l, r);
				}
				uCardsMain.bringToFront();
				uCardsSplit.bringToFront();
			} else {
				// The chip stack is centered horizontally on the area's chips point.
				l = dropSpotArea.getChipsX() - uChipsMain.getMeasuredWidth() / 2;
				layoutChipsAndInsurance(uChipsMain, pos, dropSpotArea, l);

				// Layout cards above the drop spot
				r = 0;
				int b = 0;
				// In landscape, cards shift left by half the drop view width and down by half its
				// height. For example, a 100x60 view with centerX 400 and top 200 puts the cards'
				// bottom-center at (350, 230).
				if (!actAsPortrait()) {
					r = dropRectView.getMeasuredWidth() / 2;
					b = dropRectView.getMeasuredHeight() / 2;
				} else if (GameContext.getInstance().getCurrentContext().isInBrokenGame()) {
					r = (int) dropRectDimensions.centerX() - uCardsMain.getMeasuredWidth() / 2;

					if (r > 0) {
						DisplayMetrics displaymetrics = getContext().getResources().getDisplayMetrics();
						int screenWidth = displaymetrics.widthPixels;
						r = (int) dropRectDimensions.centerX() + uCardsMain.getMeasuredWidth() / 2 - screenWidth;

						if (r < 0) {
							r = 0;
						}
					}
				}

				layoutCardView(uCardsMain, dropRectDimensions.centerX() - r, dropRectDimensions.top + b);
				uCardsMain.bringToFront();
			}
		}

		// side bet for dealer
		layoutChipView(PlayerPosition.PP_DEALER_SIDE_BET_DP);
		
		// dealer cards
		final UBJCardPlaceView uDealerCards = cardViews.get(PlayerPosition.PP_DEALER);
		// In portrait the dealer cards are centered on chipsX, with their top one bubble height
		// above chipsY. In landscape they are anchored bottom-center on the area rect.
		final int w = uDealerCards.getMeasuredWidth();
		final int h = uDealerCards.getMeasuredHeight();
		final int cardsHeight = uDealerCards.getBubbleHeight();
		
		final IScreenArea a = uDealerCards.getBetPlace().getArea();
		final int r0 = a.getChipsX(), t0 = a.getChipsY();
		l = r0 - w / 2;
		t = t0 - cardsHeight;
		if (actAsPortrait()) {
			uDealerCards.layout(l, t, l + w, t + h);
		} else {
			layoutCardView(uDealerCards, a.getRect().centerX(), a.getRect().bottom);
		}

		// Layout the decoration item
		if (mDecoration != null && mDecoration.getVisibility() != GONE) {
			// The decoration is centered horizontally, with its top at the dealer's bubble height.
			l = (width - mDecoration.getMeasuredWidth()) / 2;
			t = cardsHeight;
			mDecoration.layout(l, t, l + mDecoration.getMeasuredWidth(), t + mDecoration.getMeasuredHeight());
		}
	}

	/**
	 * Centers the chip view on the area's chips point; the position must have a drop rect view.
	 */
	private void layoutChipView(PlayerPosition position) {
		final BJChipsView viewChip = chipViews.get(position);
		final IScreenArea a = ((BJDropRectView)dropRectViews.get(position)).getBetPlace().getArea();

		layoutChips(viewChip, a.getChipsX() - viewChip.getMeasuredWidth() / 2, a.getChipsY() - viewChip.getMeasuredHeight() / 2);
	}
	
	/**
	 * r and b are the bottom-center anchor. A 100x80 view at (400, 300) is laid out at (350, 220,
	 * 450, 300).
	 */
	private void layoutCardView(UBJCardPlaceView uCardView, int r, int b) {
		final int w = uCardView.getMeasuredWidth();
		final int h = uCardView.getMeasuredHeight();
		r -= w / 2;
		b -= h;
		uCardView.layout(r, b, r + w, b + h);
	}
	
	/**
	 * The stack's bottom ends half a chip height below chipsY, and the insurance badge is centered
	 * on the stack's right edge.
	 */
	private void layoutChipsAndInsurance(BJChipsView uChips, PlayerPosition position, IScreenArea area, int l) {
		final int w = uChips.getMeasuredWidth();
		final int h = uChips.getMeasuredHeight();
		final int t = Math.round(area.getChipsY() - h + AbstractChipsView.CHIP_HEIGHT / 2f);
		layoutChips(uChips, l, t);
		layoutInsurance(position, l + w, area);
	}
	
	private void layoutChips(final BJChipsView uChips, final int l, final int t) {
		final int w = uChips.getMeasuredWidth();
		final int h = uChips.getMeasuredHeight();
		uChips.layout(l, t, l + w, t + h);
	}

	/**
	 * Looks up the bet place under the tracked touch coordinates.
	 */
	public BJDropRect getTrackRect() {
		return betManager.getPlacesList().findByPosition(this._getX(), this._getY());
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void handleEvent(Event<?> event, Object value) {
		switch (event.getType()) {
		case SHOW_BUBBLES:
		case HISTORY_ADD_ITEM:
			for (UBJCardPlaceView cardView : cardViews) {
				cardView.update(State.ALL, null);
			}
			break;
		case BJ_SPLIT:
			// A split re-derives all drop rects from the split hand's position.
			Pair<PlayerPosition, Boolean> splitValues = (Pair<PlayerPosition, Boolean>) Event.EVENT_BJ_SPLIT.getValue(value);
			updateAllDropRects(splitValues.first);
			break;
		case ON_CARD_RECEIVED:
		case UPDATE_AVAILABLE_ACTIONS:
		case ON_END_BETTING:
		case ON_PLAYER_ACTION_CONFIRMATION:
			// A 20 ms delayed invalidate lets bursts of these events share a single redraw.
			postInvalidateDelayed(20);
			break;
		case ON_VIDEO_SIZE:
			// The video size changed, so places are recomputed from scratch with scale reset.
			scale = 1;
			updateBetPositions();
			break;
		}
	}

	@Override
	protected void onPostLayout() {
		setPortraitDropSpotsMode(actAsPortrait());

		showCards(actAsPortrait());
	}

	public void setPortraitDropSpotsMode(boolean portraitMode) {
		// The views are touched only on an actual change. showCards and updateDropSpotsVisibility
		// apply their flags to all views the same way.
		if (mPortraitModeDropSpots != portraitMode) {
			mPortraitModeDropSpots = portraitMode;

			for (BJDropRectView view : dropRectViews) {
				view.setPortraitMode(mPortraitModeDropSpots);
			}
		}
	}

	public void showCards(boolean show){
		if (mCardsVisible != show){
			mCardsVisible = show;

			for (UBJCardPlaceView view : cardViews) {
				view.setCardsVisible(mCardsVisible);
			}
		}
	}

	private void updateDropSpotsVisibility(int visibility) {
		dropSpotsVisibility = visibility;

		for (BJDropRectView view : dropRectViews) {
			view.setVisibility(dropSpotsVisibility);
		}
	}
	
	@Override
	public Set<State> getSupportedStates() {
		return states;
	}

	@SuppressWarnings("incomplete-switch")
	@Override
	public void update(IUpdatable.State type, Object value) {
		final GameContext ctx = GameContext.getInstance();
		final BJContext bjContext = (BJContext) ctx.getCurrentContext();
		// Collects the positions of seated players, skipping null entries.
		List<PlayerPosition> positions = new ArrayList<PlayerPosition>();
		for (BJPlayer player : bjContext.getPlayers()) {
			if (player != null)
				positions.add(player.getPosition());
		}
		List<PlayerPosition> myPositions = bjContext.getMyPositions();

		boolean hasConfirmedBets = betManager.hasConfirmedBet();
		boolean bettingTime = betManager.isBettingTime();
		
		// Side bet chips leave the layout entirely (GONE) outside betting time.
		for (PlayerPosition posSide : PlayerPosition.getAllSideGameHands(GameContext.getInstance().getSelectedGame())) {
			chipViews.get(posSide).setVisibility(bettingTime ? View.VISIBLE : View.GONE);
		}

		for (UBJCardPlaceView cardView : cardViews) {
			PlayerPosition pos = cardView.getPlaceType();

			// A seat is OPEN when it is a free main hand (neither the user's nor another player's)
			// during unconfirmed Blackjack betting. In addition, either the user holds fewer seats
			// than the maximum, or single-seat mode applies and the user has no seat or a zero bet
			// on the first one.
			if(ctx.getSelectedGame() == GameType.Blackjack &&  !hasConfirmedBets && betManager.isBettingTime()) {
				if(!myPositions.contains(pos) && !positions.contains(pos) && pos.isMainHand() 
						&& (!bjContext.isMultiSeat() && (myPositions.isEmpty() || betManager.getTotalBet(cardViews.get(myPositions.get(0)).getBetPlace().id).isZero())
						|| myPositions.size() < bjContext.getMaxSeats())) {
					cardView.setOpened(true);
					betManager.highlightSpot(HighlightType.OPEN, pos);
					continue;
				}
			}
			
			// Every other place, including the dealer's card place, is shown closed and
			// highlighted as BETTING or NONE.
			cardView.setOpened(false);
			
			if(betManager.isBettingTime() && betManager.canBetOnPosition(pos)) {
				betManager.highlightSpot(HighlightType.BETTING, pos);
			} else {
				betManager.highlightSpot(HighlightType.NONE, pos);
			}
		}		
		// Posted after all highlights are set, so listeners see the final state.
		CommonApplication.getInstance().getEventQueue().postUiUpdate(State.ACTIVE_BET_PLACES);
	}


	public boolean hasBuffer() {
		return smartMasksDrawer != null && smartMasksDrawer.hasBuffer();
	}

	/**
	 * Invalidating makes onDraw pick up the new drawer.
	 */
	public void setSmartMasksDrawer(ISmartMasksDrawer smartMasksDrawer) {
		this.smartMasksDrawer = smartMasksDrawer;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Masks are drawn after the base drawing, so they appear over the background.
		super.onDraw(canvas);
		if (smartMasksDrawer != null) {
			smartMasksDrawer.draw(canvas);
		}
	}
	
	private ImageView overlayHolder;
	
	public void setOverlayHolder(ImageView overlayHolder) {
		this.overlayHolder = overlayHolder;
		setupPaddings();
	}
	
	/**
	 * Right and bottom padding equal the scaled hidden part of the video. Width 1920, visible
	 * width 1600 and width scale 0.5 give a right padding of 160; the int cast truncates.
	 */
	private void setupPaddings() {
		if (overlayHolder != null) {
			AVideoPlayer videoPlayer = CommonApplication.getPlayerInstance();
			overlayHolder.setPadding(0, 0, (int) (videoPlayer.getWidthScale() * (videoPlayer.getWidth() - videoPlayer.getVisibleWidth())), 
					(int) (videoPlayer.getHeightScale() * (videoPlayer.getHeight() - videoPlayer.getVisibleHeight())));
		}
	}
}
