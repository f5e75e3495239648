/*
 * Turns install attribution into an affiliate registration URL and stores it on
 * U.app().registerScript, wrapped in a JavaScript snippet. Non-organic installs take member,
 * channel, sub and click values from the conversion map, chosen by source. Organic installs and
 * conversion failures both use a fixed URL that carries only the device label and the AppsFlyer
 * UID.
 */
package com.bralevo.live.analytics.managers

import com.appsflyer.AppsFlyerLib
import java.net.URLEncoder
import com.bralevo.live.utils.U

class SunvegasAppsflyierDataManager : AppsflyerDataManager() {

    override fun onInstallConversionDataLoaded(conversionData: Map<String, String>) {
        super.onInstallConversionDataLoaded(conversionData)
        // The nullable equals with ignoreCase returns false when af_status is absent, so a missing
        // status takes the organic branch.
        if (conversionData["af_status"].equals("Non-organic", ignoreCase = true)) {
            // The UID is fetched once and used as var10 in every non-organic URL, and also as var2
            // in the four ad-network branches.
            val appsFlyerUID = AppsFlyerLib.getInstance().getAppsFlyerUID(U.context())
            val conversionDataMember: String
            val conversionDataChannel: String
            val conversionDataGoogleClick: String
            val conversionDataSub1: String
            val conversionDataSub2: String
            // Branch order matters: any non-null is_fb value wins before media_source is looked
            // at. The later checks use contentEquals, which is case-sensitive, so "twitter" falls
            // through to the generic branch.
            if (conversionData.get("is_fb") != null) {
                conversionDataMember = conversionData.get("campaign") ?: "mediamember2"
                conversionDataChannel = conversionData.get("clickid") ?: "DEFAULT"
                conversionDataSub1 = conversionData.get("adset") ?: conversionData.get("af_adset") ?: ""
                conversionDataSub2 = appsFlyerUID
                conversionDataGoogleClick = ""
            } else if (conversionData.get("media_source")?.contentEquals("snapchat_int") == true) {
                conversionDataMember = conversionData.get("campaign") ?: "mediamember2"
                conversionDataChannel = conversionData.get("clickid") ?: "DEFAULT"
                // Snapchat and Twitter differ from the Facebook branch only in the sub1 fallback
                // used when both adset keys are missing.
                conversionDataSub1 = conversionData.get("adset") ?: conversionData.get("af_adset") ?: "SV_296086_FallBack"
                conversionDataSub2 = appsFlyerUID
                conversionDataGoogleClick = ""
            } else if (conversionData.get("media_source")?.contentEquals("Twitter") == true) {
                conversionDataMember = conversionData.get("campaign") ?: "mediamember2"
                conversionDataChannel = conversionData.get("clickid") ?: "DEFAULT"
                conversionDataSub1 = conversionData.get("adset") ?: conversionData.get("af_adset") ?: "Twitter_null"
                conversionDataSub2 = appsFlyerUID
                conversionDataGoogleClick = ""
            } else if (conversionData["media_source"]?.contentEquals("doubleclick_int") == true || conversionData.get("media_source")?.contentEquals("Apple Search Ads") == true) {
                // The campaign is not used as member for these sources
                conversionDataMember = "mediamember2"
                conversionDataChannel = conversionData.get("clickid") ?: "DEFAULT"
                conversionDataSub1 = conversionData.get("adset") ?: conversionData.get("af_adset") ?: ""
                conversionDataSub2 = appsFlyerUID
                conversionDataGoogleClick = ""
            } else {
                // For example, media_source=googleadwords_int with campaign=spring and no clickid
                // gives member spring and channel DEFAULT. Sub1 and sub2 come from af_sub1 and
                // af_sub2.
                conversionDataMember = conversionData.get("campaign") ?: "mediamember2"
                conversionDataChannel = conversionData.get("clickid") ?: conversionData.get("clickid") ?: "DEFAULT"
                conversionDataSub1 = conversionData.get("af_sub1") ?: ""
                conversionDataSub2 = conversionData.get("af_sub2") ?: ""
                conversionDataGoogleClick = conversionData.get("gclid") ?: conversionData.get("gclid") ?: ""
            }
            val regUrl = "https://online.casino-site.example/?member=%s&campaign=DEFAULT&channel=%s&gclid=%s&tab=MOBQUIOSNA&zone=60107359&lp=0&var1=%s&var2=%s&var8=%s&var10=%s&var6=%s"
            val deviceOS = "CasinoAndroid"
            // Arguments follow the placeholder order member, channel, gclid, var1, var2, var8,
            // var10, var6. Only values from the map and the UID are URL-encoded; the device label
            // and DEFAULT are inserted as they are.
            saveUrlForNextUsage(java.lang.String.format(regUrl, encodeParam(conversionDataMember), encodeParam(conversionDataChannel), encodeParam(conversionDataGoogleClick), encodeParam(conversionDataSub1), encodeParam(conversionDataSub2), deviceOS, encodeParam(appsFlyerUID), "DEFAULT"))
        } else {
            // Organic
            val regUrl = "https://online.casino-site.example/?member=mediamember2&campaign=DEFAULT&channel=DEFAULT&tab=MOBQUIOSNA&zone=60107359&lp=0&var1=SV_App_AND_296086&var8=%s&var10=%s&var6=%s"
            val deviceOS = "CasinoAndroid"
            // The organic URL has three placeholders: var8 gets the device label, var10 the UID
            // without encoding, and var6 gets DEFAULT.
            saveUrlForNextUsage(java.lang.String.format(regUrl, deviceOS, AppsFlyerLib.getInstance().getAppsFlyerUID(U.context()), "DEFAULT"))
        }
    }

    override fun onInstallConversionFailure(error: String) {
        super.onInstallConversionFailure(error)
        // Uses the same URL as the organic case, so a registration URL is still stored when no
        // attribution data arrives.
        val regUrl = "https://online.casino-site.example/?member=mediamember2&campaign=DEFAULT&channel=DEFAULT&tab=MOBQUIOSNA&zone=60107359&lp=0&var1=SV_App_AND_296086&var8=%s&var10=%s&var6=%s"
        val deviceOS = "CasinoAndroid"
        saveUrlForNextUsage(java.lang.String.format(regUrl, deviceOS, AppsFlyerLib.getInstance().getAppsFlyerUID(U.context()), "DEFAULT"))
    }

    /**
     * Uses form encoding, so spaces become "+": a campaign "my camp" becomes my+camp.
     */
    private fun encodeParam(value: String): String = URLEncoder.encode(value, "UTF-8")

    fun saveUrlForNextUsage(registrationUrl: String) {
        // The iframe is hidden, and its onload handler calls reloadAffData only when the page
        // defines it, ignoring any exception it throws.
        val regUrl = "javascript: var iframe=document.createElement('iframe');iframe.style.display=\"none\";iframe.src=\"%s\";iframe.onload=function(){try {if (typeof window.reloadAffData !== \"undefined\"){window.reloadAffData();}} catch (e){}};document.body.appendChild(iframe);"
        val url = java.lang.String.format(regUrl, registrationUrl)
        // Each call overwrites registerScript, so only the most recent script is kept.
        U.app().registerScript = url
    }

}
