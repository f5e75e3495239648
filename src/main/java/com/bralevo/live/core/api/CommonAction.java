package com.bralevo.live.core.api;

import android.view.View;

import com.bralevo.live.R;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.utils.GameAction;

/**
 * The betting actions every game table has. Each constant is the click listener of its button
 * and acts on the current table's bets.
 */
public enum CommonAction implements GameAction, View.OnClickListener {
    /** Asks the dealer to spin or deal now; no table of this version takes the request. */
    SPIN_DEAL(R.id.action_spin_deal, R.string.action_spin_deal),
    UNDO_CLEAR(R.id.action_undo, R.string.action_undo),
    CONFIRM(R.id.action_confirm, R.string.action_confirm),
    DOUBLE_BET(R.id.action_double, R.string.action_double),
    REBET(R.id.action_rebet, R.string.action_rebet);

    private final int id;
    private final int textId;

    CommonAction(int id, int textId) {
        this.id = id;
        this.textId = textId;
    }

    @Override
    public int id() {
        return id;
    }

    @Override
    public int textId() {
        return textId;
    }

    @Override
    public void onClick(View v) {
        BetManager<?, ?> bets = GameContext.getInstance().getCurrentContext().getBetManager();
        switch (this) {
            case UNDO_CLEAR:
                bets.undo();
                break;
            case CONFIRM:
                bets.confirmBets();
                break;
            case DOUBLE_BET:
                bets.doubleBets();
                break;
            case REBET:
                bets.rebet();
                break;
            default:
                break;
        }
    }
}
