/*
 * Immutable record of one bet to confirm. It holds the bet type, the position, a type string such
 * as one of the ante or pair keys below, and the Money amount split into a regular amount and
 * golden-chip arrays.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.protocol.BetType;

public final class ConfirmBetInfo {

    public static final String ANTE = "ante";

    public static final String DEALER_PAIR = "dpp";
    public static final String PLAYER_PAIR = "ppp";

    public static final String BJ_PLUS_3 = "bjp3";

    public final BetType betType;
    public final int position;
    public final String type;
    public final long amount;
    public final long[] gcValues;
    public final int[] gcAmounts;
    public final String[] gcBonusIds;

    private ConfirmBetInfo(BetType betType, int position, String type, Money amount){
        this.betType = betType;
        this.position = position;
        this.type = type;
        this.amount = amount.regularAmount;
        // The three golden-chip fields hold the same array references as the Money object, so
        // later changes to those arrays show through here.
        this.gcValues = amount.goldenChipValues;
        this.gcAmounts = amount.goldenChipAmounts;
        this.gcBonusIds = amount.goldenChipBonusIds;
    }
}
