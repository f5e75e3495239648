/*
 * After the base logging, stores the prid and btag conversion values in preferences under the same
 * keys, passing whatever get returns.
 */
package com.bralevo.live.analytics.managers

import com.bralevo.live.utils.U

class SiaAppsflyerDataManager : AppsflyerDataManager() {

    override fun onInstallConversionDataLoaded(conversionData: Map<String, String>) {
        super.onInstallConversionDataLoaded(conversionData)
        U.prefs().saveString("prid", conversionData.get("prid"))
        U.prefs().saveString("btag", conversionData.get("btag"))
    }

}
