/*
 * Hosts the blackjack bottom bar: it inflates a chosen layout, registers the game's action
 * buttons, shows the round's win text and hides the bets area when no actions apply. Win display
 * is event driven through a listener that is on the app event queue only while the view is
 * attached. DISPLAY_WIN shows a non-zero win; ON_ROUND_STARTED hides it after a short delay and
 * then asks for an AVAILABLE_ACTIONS refresh. Updates for bets, game stage and available actions
 * all reach update, which reads the current ActionsState type.
 */
package com.bralevo.live.bj.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.bj.ActionsState;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.CommonAction;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.ui.views.ActionLayout;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Utils;

import java.util.EnumSet;
import java.util.Set;

public class BlackjackBottomView extends RelativeLayout implements IUpdatable {

	private static final String TAG = "BottomView";

	private View betsLayout;

	private ActionLayout actionLayout;
	private TextView win_text;
	private View chipSelectorContainer;

	/**
	 * Runs from the event queue and touches win_text, so onFinishInflate must have found it first.
	 */
	private EventQueue.EventListener listener = new EventQueue.EventListener() {
		@Override
		public <T> void onEvent(Event<T> event, T eventData) {
			switch (event.getType()) {
			case ON_ROUND_STARTED:
				// 100 ms later the win text goes and, outside a broken game, available actions are
				// refreshed.
				hideWinPopup(100);
				break;
			case DISPLAY_WIN:
				Pair<Integer, BalanceUnit> value = Event.EVENT_DISPLAY_WIN
						.getValue(eventData);
				// A round's win shows until the next round starts.
				if (!value.second.isZero()) {
					// Shows the formatted total of the balance unit; a zero win leaves the text as
					// it was.
					win_text.setText(getResources().getString(R.string.bjk_win_popup_formatted_text, Utils.formatMoneyString(value.second.getTotalValue())));
					win_text.setVisibility(View.VISIBLE);
				}
				break;

			default:
				break;
			}
		}
	};

	public BlackjackBottomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		int layout;

		// Attribute index 0 of the Live styleable picks the layout to inflate, falling back to
		// bjk_bottom_view; recycling in finally returns the TypedArray even if reading fails.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Live);

		try {
			layout = a.getResourceId(0, R.layout.bjk_bottom_view);
		} finally {
			a.recycle();
		}

		// The children come from this inflate; onFinishInflate, which looks them up, runs only
		// when this view itself is inflated from XML.
		LayoutInflater.from(getContext()).inflate(layout, this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The listener is registered while the view is attached to a window.
		CommonApplication.getInstance().getEventQueue().addListener(listener);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removed before super so no event reaches the view once it starts detaching.
		CommonApplication.getInstance().getEventQueue().removeListener(listener);
		super.onDetachedFromWindow();
	}

	public BlackjackBottomView(Context context) {
		this(context, null);
	}

	public BlackjackBottomView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Skipped in edit mode, where every field stays null.
		if (!isInEditMode()) {
			actionLayout = findViewById(R.id.bj_action_view);

			// Each button is registered with its action and drawable, in this order.
			actionLayout.addAction(CommonAction.SPIN_DEAL, R.drawable.btn_deal);
			actionLayout.addAction(CommonAction.UNDO_CLEAR,
					R.drawable.btn_undo);
			actionLayout.addAction(CommonAction.CONFIRM,
					R.drawable.btn_confirm);
			actionLayout
					.addAction(CommonAction.REBET, R.drawable.btn_rebet);
			actionLayout.addAction(BlackJackAction.INSURANCE,
					R.drawable.btn_insurance);
			actionLayout.addAction(BlackJackAction.HIT, R.drawable.btn_hit);
			actionLayout.addAction(BlackJackAction.STAND, R.drawable.btn_stand);
			actionLayout
					.addAction(BlackJackAction.DOUBLE, R.drawable.btn_double);
			actionLayout.addAction(BlackJackAction.SPLIT, R.drawable.btn_split);
			actionLayout.addAction(BlackJackAction.FOLD, R.drawable.btn_fold);
			
			betsLayout = findViewById(R.id.bjk_bets_layout);
			win_text = findViewById(R.id.win_text);
			chipSelectorContainer = findViewById(R.id.chip_selector_container);
			// A layout may name the chip area either chip_selector_container or chip_selector; the
			// first one found is kept.
			if (chipSelectorContainer == null) {
				chipSelectorContainer = findViewById(R.id.chip_selector);
			}
		}
	}

	public void hideWinPopup(long delay) {
		// Posted on win_text, so it runs on the UI thread after the delay in milliseconds.
		win_text.postDelayed(new Runnable() {
			@Override
			public void run() {
				Utils.Log(Log.DEBUG, TAG, "hiding win text");
				win_text.setVisibility(View.GONE);
				// In a broken game only the text is hidden and no refresh is requested.
				if (!GameContext.getInstance().getCurrentContext().isInBrokenGame()) {
					CommonApplication
							.getInstance()
							.getEventQueue()
							.postUiUpdate(
									IUpdatable.State.AVAILABLE_ACTIONS);
				}
			}
		}, delay);
	}

	/**
	 * The same set is returned on every call, and update handles all three states alike.
	 */
	Set<IUpdatable.State> states = EnumSet.of(
			IUpdatable.State.BETS,
			IUpdatable.State.GAME_STAGE,
			IUpdatable.State.AVAILABLE_ACTIONS
		);

	@Override
	public Set<IUpdatable.State> getSupportedStates() {
		return states;
	}

	@Override
	public void update(IUpdatable.State state, Object payload) {
		// state and payload are not read; visibility follows only the current ActionsState type,
		// and the cast needs a BJContext.
		BJContext bjContext = (BJContext) GameContext.getInstance().getCurrentContext();
		ActionsState actionsState = bjContext.getActionsState();

		switch (actionsState.getCurrentActionType()) {
		// Only NONE hides the bets area; DECISION, EARLY and COMMON show it.
		case NONE:
			betsLayout.setVisibility(View.GONE);
			break;
		case DECISION:
			betsLayout.setVisibility(View.VISIBLE);
			break;
		case EARLY:
			betsLayout.setVisibility(View.VISIBLE);
			break;
		case COMMON:
			betsLayout.setVisibility(View.VISIBLE);
			break;
		}
	}

}
