package com.bralevo.live.logic;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bralevo.live.BR;
import com.bralevo.live.core.api.DealerInfo;
import com.bralevo.live.ui.notification.DealerMessage;

/**
 * The dealer at the current table and what the dealer says; the game screen shows both and
 * follows their changes (BR.dealerMessage).
 */
public class DealerInfoManager extends BaseObservable {
    private DealerInfo dealerInfo = DealerInfo.EMPTY;
    private DealerMessage dealerMessage = DealerMessage.EMPTY;

    public DealerInfo getDealerInfo() {
        return dealerInfo;
    }

    public void setDealerInfo(DealerInfo dealerInfo) {
        this.dealerInfo = dealerInfo;
        notifyPropertyChanged(BR.dealerMessage);
    }

    @Bindable
    public DealerMessage getDealerMessage() {
        return dealerMessage;
    }

    public void updateDealerMessage(DealerMessage message) {
        updateDealerMessage(message, false);
    }

    /** Shows the message; force tells the screen even when the message stays the same. */
    public void updateDealerMessage(DealerMessage message, boolean force) {
        if (force || message != dealerMessage) {
            dealerMessage = message;
            notifyPropertyChanged(BR.dealerMessage);
        }
    }

    /**
     * The message of the game's stage: place bets while betting is open; once it is over, good
     * luck to a player with a bet and no more bets to the others.
     */
    public void updateDealerMessage(GameContext.GameFlowState state, boolean hasValidBet, boolean force) {
        DealerMessage message;
        switch (state) {
            case BETTING:
                message = DealerMessage.PLACE_BETS;
                break;
            case NO_MORE_BETS:
                message = hasValidBet ? DealerMessage.GOOD_LUCK : DealerMessage.NO_MORE_BETS;
                break;
            default:
                message = DealerMessage.EMPTY;
        }
        updateDealerMessage(message, force);
    }
}
