/*
 * Carries a table invitation: the minimum and maximum bets, kept in a GameLimits under KEY_MINBET
 * and KEY_MAXBET, plus the table ids and a session id.
 */
package com.bralevo.live.core.api;

public class BJTableInvitation {
    private GameLimits tableLimits;
    private String physicalTableId;
    private String gameTableId;
    private String sessionId;

    public BJTableInvitation (long min, long max, String physicalTableId, String gametableId, String session) {
        tableLimits = new GameLimits();
        tableLimits.setLimit("KEY_MINBET", min);
        tableLimits.setLimit("KEY_MAXBET", max);
        this.physicalTableId = physicalTableId;
        this.gameTableId = gametableId;
        this.sessionId = session;
    }

}
