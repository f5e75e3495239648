/*
 * Drives the blackjack action buttons from the current game context and, in the decision stage,
 * floats a percentage box above each button that has a percentage. Updates from the ActionLayout
 * base and attaching to a window both lead to updateLastActions, which reads the ActionsState type
 * and picks the button set: the active seat's early actions, the last decision actions, or the
 * common actions. Popups are cached per action in actionPopups and shown only during DECISION.
 * They are dismissed on a confirm, on leaving DECISION and on detach.
 */
package com.bralevo.live.bj.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.bj.ActionsState;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.UBJContext;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.ui.views.ActionLayout;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Utils;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public class BjActionLayout extends ActionLayout {
	
	/**
	 * 20 dp converted to pixels once, when the class loads; used as left and right padding only
	 * for the COMMON stage on a portrait tablet.
	 */
	private static final int BOTTOM_VIEW_PORTRAIT_PADDING = Utils.getPixelsFromDip(20);
	
	/**
	 * Holds one popup per action, created on first use and kept for reuse; entries are never
	 * removed, so dismissing only hides them.
	 */
	private final Map<BlackJackAction, PopupWindow> actionPopups = new EnumMap<BlackJackAction, PopupWindow>(
			BlackJackAction.class);

	public BjActionLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHideDisabledActions(false);
	}

	public BjActionLayout(Context context) {
		super(context);
		setHideDisabledActions(false);
	}

	@Override
	public Set<IUpdatable.State> getSupportedStates() {
		return EnumSet.of(IUpdatable.State.ACTIONS_BLINK, IUpdatable.State.BETS, IUpdatable.State.AVAILABLE_ACTIONS,
				IUpdatable.State.GAME_STAGE, IUpdatable.State.ACTIONS_PERCENTAGE, IUpdatable.State.ACTION_CONFIRM);
	}

	/**
	 * Every supported state re-derives the buttons from the current context. A confirm, or any
	 * stage other than DECISION, closes the percentage boxes before that.
	 */
	@Override
	public void update(IUpdatable.State state, Object payload) {
		super.update(state, payload);
		if (state == IUpdatable.State.ACTION_CONFIRM || !decisionTime()) {
			dismissPercentagePopups();
		}
		updateLastActions();
	}

	private void updatePercentagePopups() {
		// Deferred with post so it runs later on the UI thread; the DECISION check is repeated
		// inside because the stage may change between scheduling and running.
		post(new Runnable() {

			@Override
			public void run() {
				if (decisionTime()) {
					doUpdatePercentagePopups();
				}
			}
		});
	}

	private void doUpdatePercentagePopups() {
		UBJContext context = (UBJContext) GameContext.getInstance().getContext(GameType.UnlimitedBlackjack);
		if (context.getActionsWithPercentage().isEmpty()) {
			return;
		}
		if (!decisionTime()) {
			return;
		}
		// horizontal inset of the popup on each side, as a fraction of the button width
		float padding = 0.04f;
		// Only actions reported by the unlimited context get a box; a hidden or disabled button is
		// skipped, and a box it already shows is left as it is.
		for (BlackJackAction action : context.getActionsWithPercentage()) {
			PopupWindow popup = actionPopups.get(action);
			View view = controller.getActionView(action);
			if (view.getVisibility() != View.VISIBLE || !view.isEnabled()) {
				continue;
			}
			// Size is fixed from the button's size when the popup is first made: a 200 x 80 px
			// button gives a 184 x 60 px popup, width being 200 x (1 - 0.08) and height 3/4 of 80.
			if (null == popup) {
				View popupView = View.inflate(getContext(), R.layout.layout_percentage_box, null);
				popup = new PopupWindow(popupView);
				popup.setWidth(Math.round(view.getWidth() * (1.0f - 2.0f * padding)));
				popup.setHeight(3 * view.getHeight() / 4);
				actionPopups.put(action, popup);
			}
			((TextView) popup.getContentView())
					.setText(context.getPercentageForAction(action) + "%");
			// Placed in screen coordinates from the button's visible rect: for the 200 x 80 button
			// and 60 px popup, x is left + 8 and y is top - 45, so the box overlaps the button's
			// top by 15 px. A showing popup is not moved; only its text changes.
			Rect rect = new Rect();
			view.getGlobalVisibleRect(rect);
			if (!popup.isShowing()) {
				popup.showAtLocation(view, 0, rect.left + Math.round(view.getWidth() * padding),
						rect.top - Math.round(0.75f * popup.getHeight()));
			}
		}
	}

	/**
	 * Reads the current context, which must be a BJContext or the cast fails.
	 */
	private static boolean decisionTime() {
		BJContext context = (BJContext) GameContext.getInstance().getCurrentContext();
		return context.getActionsState().getCurrentActionType() == ActionsState.Type.DECISION;
	}
	
	protected void dismissPercentagePopups() {
		for (BlackJackAction action : actionPopups.keySet()) {
			actionPopups.get(action).dismiss();
		}
	}
	
	private void updateLastActions() {
		BJContext bjContext = (BJContext) GameContext.getInstance().getCurrentContext();
		Set<BlackJackAction> blJkActions;
		ActionsState actionsState = bjContext.getActionsState();
		boolean enabled = true;
		final boolean isPortrait = CommonApplication.isPortrait();
		final boolean isTablet = CommonApplication.isTablet(); 
		
		// Stages other than EARLY, DECISION and COMMON leave the buttons untouched.
		switch (actionsState.getCurrentActionType()) {
		case EARLY:
			setEarly(true);
			ActionsState.SeatState activeSeat = actionsState.getActiveSeat();
			if (null != activeSeat) {
				blJkActions = activeSeat.getEarlyActions();
			} else {
				blJkActions = Collections.emptySet();
			}
			setBlinkState(false);
			// Once the seat is finalized the early buttons stay listed but are disabled; with no
			// active seat the set is empty.
			updateBlackJackActions(blJkActions, actionsState.isSeatFinalized() ? false : enabled);
			
			if (isTablet) {
				setPadding(0, 0, 0, 0);
			}
			break;
		case DECISION:
			setEarly(false);
			// Buttons are refreshed only in a broken game, when the active position's main hand is
			// one of mine, or when Unlimited Blackjack is selected; otherwise they keep their
			// previous set.
			if (bjContext.isInBrokenGame()
					|| (bjContext.getActivePosition() != null && bjContext.getMyPositions().contains(
							bjContext.getActivePosition().getMainHand()))
					|| (GameContext.getInstance().getSelectedGame() == GameType.UnlimitedBlackjack)) {
				blJkActions = actionsState.getLastBjActions();
				updateBlackJackActions(blJkActions, actionsState.isSeatFinalized() ? false
						: enabled);
			}
			if (isTablet) {
				setPadding(0, 0, 0, 0);
			}
			// Popups are scheduled even when the buttons were not refreshed.
			updatePercentagePopups();
			break;
		case COMMON:
			if (bjContext.isInBrokenGame()) {
				// hideActions must move the stage away from COMMON, or this recursive call takes
				// the same branch again.
				bjContext.getActionsState().hideActions();
				updateLastActions();
			} else {
				updateActions();
				// Only portrait tablets get padding here; a landscape tablet keeps whatever
				// padding it had.
				if (isTablet && isPortrait) {
					setPadding(BOTTOM_VIEW_PORTRAIT_PADDING, 0, BOTTOM_VIEW_PORTRAIT_PADDING, 0);
				}
			}
			break;
		default:
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		updateLastActions();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The popups live in their own windows, so they are closed when this view leaves its
		// window.
		dismissPercentagePopups();
	}
	
	private void updateBlackJackActions(Set<BlackJackAction> actions, boolean enabled) {
		// The set is applied first, then the enabled flag is applied to that same set.
		setAvailableActions(actions);
		setActionsState(actions, enabled);
	}
	
}
