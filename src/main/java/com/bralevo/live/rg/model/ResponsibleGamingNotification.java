/*
 * Plain holder for a responsible-gaming notice, copied field by field from a casino error.
 */
package com.bralevo.live.rg.model;

import com.bralevo.live.core.api.CasinoError;

/**
 * A responsible-gaming notice, made from a casino error whose messageId starts with "rg".
 */
public class ResponsibleGamingNotification {
    public final String messageId;
    public final String message;
    public final boolean forceLogout;

    public ResponsibleGamingNotification(String messageId, String message, boolean forceLogout) {
        this.messageId = messageId;
        this.message = message;
        this.forceLogout = forceLogout;
    }

    public static ResponsibleGamingNotification from(CasinoError casinoError) {
        // forceLogout is true only for the LOGOUT behaviour; a null error fails here with a
        // NullPointerException.
        return new ResponsibleGamingNotification(casinoError.messageId, casinoError.message,
                casinoError.behavior == CasinoError.Behavior.LOGOUT);
    }
}
