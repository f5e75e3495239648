package com.bralevo.live.core.api;

/**
 * The app's analytics: the events it reports (EVENT_SIMPLE_ANALYTICS), each under its name in
 * the analytics config.
 */
public interface IAnalyticsAPI {

    enum AnalyticsEvent {
        FRENCH_ROULETTE_OPENED("frenchRouletteOpened");

        public final String jsonname;

        AnalyticsEvent(String jsonname) {
            this.jsonname = jsonname;
        }
    }
}
