package com.bralevo.live.utils;

/**
 * Only two server kinds exist, and values() and the ordinals follow this order.
 */
public enum ServerType {
LIVE1,LIVE2
}
