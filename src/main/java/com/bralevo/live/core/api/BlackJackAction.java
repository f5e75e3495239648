package com.bralevo.live.core.api;

import android.view.View;

import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.proto.game.BlackjackPlayerActionType;
import com.bralevo.live.utils.GameAction;

/**
 * The decisions on a blackjack hand. Each constant is the click listener of its button and plays
 * itself on the current table's active hand. The names match PlayerTabView.Icons.
 */
public enum BlackJackAction implements GameAction, View.OnClickListener {
    INSURANCE(R.id.action_insurance, R.string.action_insurance, BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_INSURANCE),
    HIT(R.id.action_hit, R.string.action_hit, BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_HIT),
    STAND(R.id.action_stand, R.string.action_stand, BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_STAND),
    DOUBLE(R.id.action_bj_double, R.string.action_bj_double, BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_DOUBLE),
    SPLIT(R.id.action_split, R.string.action_split, BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_SPLIT),
    /** No Live2 action type stands for it, so no Live2 table offers it. */
    FOLD(R.id.action_fold, R.string.action_fold, null);

    private final int id;
    private final int textId;
    private final BlackjackPlayerActionType live2Type;

    BlackJackAction(int id, int textId, BlackjackPlayerActionType live2Type) {
        this.id = id;
        this.textId = textId;
        this.live2Type = live2Type;
    }

    @Override
    public int id() {
        return id;
    }

    @Override
    public int textId() {
        return textId;
    }

    public BlackjackPlayerActionType toLive2ActionType() {
        return live2Type;
    }

    /** The action of the Live2 type; null for null. */
    public static BlackJackAction fromLive2ActionType(BlackjackPlayerActionType type) {
        for (BlackJackAction action : values()) {
            if (action.live2Type != null && action.live2Type == type) {
                return action;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        GameContext.getInstance().<BJContext>getCurrentContext().playAction(this);
    }
}
