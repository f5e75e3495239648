/*
 * Carries the table to join and the bet limits chosen for it. The limits are either read as min
 * and max bets from the table model's limits list at a given index, or passed in directly. A
 * desired seat can also be given. toString serializes the whole object, private limits included,
 * with Gson.
 */
package com.bralevo.live.logic;

import com.google.gson.Gson;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.lobby.Table;

public class JoinTableData {
    public Table tableInfo;
    private long minLimit;
    private long maxLimit;
    public int desiredPosition;
    public boolean orderAscending;

    public JoinTableData(Table tableInfo, int desiredLimitIndex) {
        this.tableInfo = tableInfo;
        // desiredLimitIndex must lie within the model's limits list, or get throws.
        GameLimits limits = tableInfo.getModel().getLimits().get(desiredLimitIndex);
        this.minLimit = limits.getLimit("KEY_MINBET");
        this.maxLimit = limits.getLimit("KEY_MAXBET");
    }

    public JoinTableData(Table tableInfo, long minLimit, long maxLimit) {
        this.tableInfo = tableInfo;
        this.minLimit = minLimit;
        this.maxLimit = maxLimit;
    }

    public JoinTableData(Table tableInfo, int desiredLimitIndex, Integer desiredPosition) {
        this.tableInfo = tableInfo;
        GameLimits limits = this.tableInfo.getModel().getLimits().get(desiredLimitIndex);
        this.minLimit = limits.getLimit("KEY_MINBET");
        this.maxLimit = limits.getLimit("KEY_MAXBET");
        // A null desiredPosition throws NullPointerException when it is unboxed. The other
        // constructors leave the position at 0.
        this.desiredPosition = desiredPosition;
    }

    public long getMinLimit() {
        return minLimit;
    }

    public long getMaxLimit() {
        return maxLimit;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
