package com.bralevo.live.core.api;

/**
 * Player data from the Live1 UMS login reply.
 */
public class UMSLoginResponseInfo {
    public long playerCode;
    public String previousLoginTime;
}
