package com.bralevo.live.ui.notification;

import com.bralevo.live.R;

/**
 * What the dealer says to the table, as a text resource (0 for none).
 */
public enum DealerMessage {
    EMPTY(0),
    PLACE_BETS(R.string.dealer_message_place_bets),
    LAST_BETS(R.string.dealer_message_last_bets),
    NO_MORE_BETS(R.string.dealer_message_no_more_bets),
    GOOD_LUCK(R.string.dealer_message_good_luck);

    public final int textId;

    DealerMessage(int textId) {
        this.textId = textId;
    }
}
