/*
 * Enumerates regulation modes that Gson reads by their lowercase JSON names. Each mode carries a
 * language code, a parameter string that is empty for none and uk, and a flag telling whether that
 * language is forced.
 */
package com.bralevo.live.config.enums;

import com.google.gson.annotations.SerializedName;

public enum Regulation {
    @SerializedName("none")
    NONE("en", "", false),
    @SerializedName("uk")
    UK("en", "", false),
    @SerializedName("italian")
    ITALIAN("it", "it", true),
    @SerializedName("spanish")
    SPANISH("es", "es", true),
    @SerializedName("romanian")
    ROMANIAN("ro", "ro", true),
    @SerializedName("danish")
    DANISH("da", "dk", true),
    @SerializedName("bulgarian")
    BULGARIAN("bg", "bg", true),
    @SerializedName("swedish")
    SWEDISH("sv", "se", true);

    Regulation(String language, String prr, boolean forceLang) {
        this.language = language;
        this.newPlatformRegulationParam = prr;
        this.forceLanguage = forceLang;
    }


    /**
     * Set once by the constructor. DANISH and SWEDISH are the only modes whose parameter differs
     * from their language, e.g. da paired with dk.
     */
    public final String language, newPlatformRegulationParam;
    public final boolean forceLanguage;
}
