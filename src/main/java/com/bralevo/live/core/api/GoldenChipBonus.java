package com.bralevo.live.core.api;

/**
 * A golden chip bonus from the Live1 core: chip value, the game types it is good for and the chip
 * count.
 */
public class GoldenChipBonus {
    public long bonusId;
    public long value;
    public String gameTypes;
    public int amount;
}
