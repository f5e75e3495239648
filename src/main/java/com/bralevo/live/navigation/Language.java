package com.bralevo.live.navigation;

/**
 * The languages a game page is opened in, by their code; any other language opens in English.
 */
public enum Language {
    ENGLISH("en"),
    ITALIAN("it"),
    SPANISH("es"),
    ROMANIAN("ro"),
    DANISH("da"),
    BULGARIAN("bg"),
    SWEDISH("sv");

    public final String code;

    Language(String code) {
        this.code = code;
    }

    /** The language of the code ("en", "it", ...), in any letter case; ENGLISH for another. */
    public static Language fromStr(String code) {
        for (Language language : values()) {
            if (language.code.equalsIgnoreCase(code)) {
                return language;
            }
        }
        return ENGLISH;
    }
}
