package com.bralevo.live.core.api;

/**
 * A digital overlay over a table's video. The Live2 tables of this version send none.
 */
public class DigitalOverlay {
}
