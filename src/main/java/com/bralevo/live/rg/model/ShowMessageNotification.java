package com.bralevo.live.rg.model;

/**
 * A server message for the player (Live2 ShowMessageNotification); closeClient asks the client to
 * close after it has been read.
 */
public class ShowMessageNotification {
    public final String message;
    public final boolean closeClient;
    public final int type;

    public ShowMessageNotification(String message, boolean closeClient, int type) {
        this.message = message;
        this.closeClient = closeClient;
        this.type = type;
    }
}
