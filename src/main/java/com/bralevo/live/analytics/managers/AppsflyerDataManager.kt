/*
 * Logs the attribution callbacks and picks a handler by AppsflyerType. The factory returns the
 * base logger or a subclass, and the subclasses add their own handling on top. Because of
 * @CallSuper, overrides must call these base methods, and the subclasses shown call them first, so
 * the logging always runs before any extra handling.
 */
package com.bralevo.live.analytics.managers

import android.util.Log
import androidx.annotation.CallSuper
import com.bralevo.live.config.enums.AppsflyerType

open class AppsflyerDataManager {

    companion object {
        val TAG = "AppsflyerDataManager"

        /**
         * The when is used as an expression, so it must cover every AppsflyerType constant. Each
         * call builds a new instance, and GENERIC gets the plain logging behaviour.
         */
        @JvmStatic public fun getAppsflyerManager(appsflyerType: AppsflyerType): AppsflyerDataManager {
            val retVal: AppsflyerDataManager = when (appsflyerType) {
                AppsflyerType.SIA -> SiaAppsflyerDataManager()
                AppsflyerType.SUNVEGAS -> SunvegasAppsflyierDataManager()
                AppsflyerType.GENERIC -> AppsflyerDataManager()
            } as AppsflyerDataManager
            return retVal
        }
    }

    @CallSuper
    open fun onInstallConversionDataLoaded(conversionData: Map<String, String>) {
        Log.d(TAG, "============================================================================")
        // Writes each key/value pair between two separator lines so one conversion payload can be
        // picked out in logcat.
        for (attrName in conversionData.keys) {
            Log.d(TAG, java.lang.String.format(
                    "AppsflyerCoralConversionData::conversionDataReceived [%s : %s]",
                    attrName, conversionData[attrName]))
        }

        Log.d(TAG, "============================================================================")
    }

    @CallSuper
    open fun onInstallConversionFailure(error: String) {
        Log.d(TAG, "AppsflyerCoralConversionData::conversionFailed [$error]")
    }

    @CallSuper
    open fun onAppOpenAttribution(conversionData: Map<String, String>) {

        Log.d(TAG, "AppsFlyer : onAppOpenAttribution")

        for (attrName in conversionData.keys)
            // These attribute lines go out under the literal tag "LOG_TAG" rather than TAG, so
            // filtering on TAG shows only the header line.
            Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData[attrName])
    }

    @CallSuper
    open fun onAttributionFailure(error: String) {
        // Only the event is logged here; the error text passed in does not appear in the output.
        Log.d(TAG, "AppsFlyer : onAttributionFailure")
    }

}
