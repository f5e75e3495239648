/*
 * Three player details, each mapped by Gson to and from the camelCase JSON name on its constant.
 */
package com.bralevo.live.config.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Player details the menu shows.
 */
public enum UMSInfo {
    @SerializedName("playerId")
    PLAYER_ID,
    @SerializedName("lastLogin")
    LAST_LOGIN,
    @SerializedName("version")
    VERSION
}
