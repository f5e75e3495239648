package com.bralevo.live.multidomain.protocol;

/**
 * A message of the frontend protocol, carried in a FrontendMessageWrapper.
 */
public abstract class Message {
}
