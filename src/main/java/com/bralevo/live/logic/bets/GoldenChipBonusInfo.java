package com.bralevo.live.logic.bets;

/**
 * A golden chip bonus: amount chips of the nominal (cents); gameTypes as the Live1 core sends it
 * (null from Live2).
 */
public class GoldenChipBonusInfo {
    public final String bonusId;
    public final long nominal;
    public final String gameTypes;
    public final int amount;

    /** Live2 (NotifyBalanceChange golden chip). */
    public GoldenChipBonusInfo(String bonusId, long nominal, int amount) {
        this.bonusId = bonusId;
        this.nominal = nominal;
        this.gameTypes = null;
        this.amount = amount;
    }

    /** Live1 core (GoldenChipBonus). */
    public GoldenChipBonusInfo(long bonusId, long nominal, String gameTypes, int amount) {
        this.bonusId = String.valueOf(bonusId);
        this.nominal = nominal;
        this.gameTypes = gameTypes;
        this.amount = amount;
    }
}
