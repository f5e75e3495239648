package com.bralevo.live.core.api;

/**
 * Balance from the Live1 core; gameBalance marks the playable (in-game) balance.
 */
public class DynamicBalanceInfo {
    public final String currency;
    public final boolean gameBalance;
    public final long balance;

    public DynamicBalanceInfo(String currency, boolean gameBalance, long balance) {
        this.currency = currency;
        this.gameBalance = gameBalance;
        this.balance = balance;
    }
}
