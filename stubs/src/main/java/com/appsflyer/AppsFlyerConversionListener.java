// Stand-in for the AppsFlyer Android SDK's conversion listener (com.appsflyer:af-android-sdk; see
// AppsFlyerLib for why the served 4.8.13 is not used): the listener the app hands to init.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onInstallConversionFailure(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
