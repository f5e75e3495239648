/*
 * Represents the three Hilo action buttons, each tied to its view id and label string through id()
 * and textId(). The same constant serves as the click listener and turns a click into an
 * EVENT_BUTTON_CLICKED event on the app's event queue.
 */
package com.bralevo.live.core.api;

import android.view.View;

import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.utils.GameAction;
import com.bralevo.live.utils.U;

public enum HiloAction implements GameAction, View.OnClickListener {
	// Hilo
	COLLECT_SOME(10) {
		@Override
		public int id() {
			return R.id.action_collect_some;
		}

		@Override
		public int textId() {
			return R.string.hilo_collect_some_button;
		}
	},
	COLLECT_ALL(11) {
		@Override
		public int id() {
			return R.id.action_collect_all;
		}

		@Override
		public int textId() {
			return R.string.hilo_collect_all_button;
		}
	},
	SKIP(12) {
		@Override
		public int id() {
			return R.id.action_skip;
		}

		@Override
		public int textId() {
			return R.string.action_skip;
		}
	};

	private final int code;

	HiloAction(int code) {
		this.code = code;
	}

	@Override
	public void onClick(View v) {
		// The clicked View is not read; the constant alone picks the ButtonType, one matching type
		// per constant.
		switch (this) {
			case COLLECT_SOME:
				postButtonClickEvent(Event.ButtonType.COLLECT_SOME);
				break;
			case COLLECT_ALL:
				postButtonClickEvent(Event.ButtonType.COLLECT_ALL);
				break;
			case SKIP:
				postButtonClickEvent(Event.ButtonType.SKIP);
				break;
		}
	}

	private void postButtonClickEvent(Event.ButtonType buttonType) {
		// The click is only queued. Whatever consumes EVENT_BUTTON_CLICKED from this queue handles
		// it later, not this call.
		U.app().getEventQueue().postEvent(Event.EVENT_BUTTON_CLICKED, buttonType);
	}
}
