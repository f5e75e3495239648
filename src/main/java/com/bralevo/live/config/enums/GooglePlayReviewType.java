/*
 * Each constant is written in config JSON by its lower-case SerializedName, not its constant name.
 */
package com.bralevo.live.config.enums;

import com.google.gson.annotations.SerializedName;

public enum GooglePlayReviewType {
    @SerializedName("generic")
    GENERIC,
    @SerializedName("bet365")
    BET365
}
