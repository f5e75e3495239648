/*
 * Package-wide constants for the tracker: a debug flag, log tag, SDK version string and collector
 * URL template.
 */
package com.synovia.apptracker;

/**
 * Attributes and respective values
 * **/

class SynoviaAppTracker {
    static final boolean DEBUG = true;

    static final String TAG = SynoviaAppTracker.class.getSimpleName();

    /**
     * Sent as each event's SDK version and joined with TAG into the fingerprint saved after the
     * install event.
     */
    static final String VERSION = "build_112";

    static final String SERVER_TEMPLATE_VALUE = "[app_id]";
    static final String SERVER_TEMPLATE = "http://a" + SERVER_TEMPLATE_VALUE + ".collector.example:80/ProjectXCollector";
}
