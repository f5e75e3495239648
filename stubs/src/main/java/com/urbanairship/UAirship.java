// Stand-in for Urban Airship's old Android SDK (com.urbanairship), which is not served. takeOff
// only keeps the application and options; nothing registers with Airship.
package com.urbanairship;

import android.app.Application;

public class UAirship {

    private static Application application;
    private static AirshipConfigOptions options;

    public static synchronized void takeOff(Application app, AirshipConfigOptions configOptions) {
        application = app;
        options = configOptions;
    }
}
