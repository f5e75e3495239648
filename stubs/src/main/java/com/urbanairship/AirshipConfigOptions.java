// Stand-in for Urban Airship's old Android SDK (com.urbanairship), which is not served. Like the
// SDK, loadDefaultOptions reads assets/airshipconfig.properties; without that file the keys stay
// null.
package com.urbanairship;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AirshipConfigOptions {

    public String productionAppKey;

    public static AirshipConfigOptions loadDefaultOptions(Context context) {
        AirshipConfigOptions options = new AirshipConfigOptions();
        Properties properties = new Properties();
        try (InputStream in = context.getResources().getAssets().open("airshipconfig.properties")) {
            properties.load(in);
        } catch (IOException e) {
            return options;
        }
        options.productionAppKey = properties.getProperty("productionAppKey");
        return options;
    }
}
