package com.bralevo.live.config.enums;

/**
 * values() and the ordinals follow this order.
 */
public enum ServerType {
LIVE1,LIVE2,LIVE1_OPENAPI,LIVE1_FRONTEND
}
