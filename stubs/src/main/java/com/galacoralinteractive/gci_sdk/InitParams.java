// Stand-in for the GCI SDK (com.galacoralinteractive.gci_sdk), which is not served: the start
// parameters, in the order CoralAppsflyerHelper passes them (the first and last are not named by
// any caller).
package com.galacoralinteractive.gci_sdk;

public class InitParams {

    public final String arg0;
    public final String appsflyerKey;
    public final String advertiser;
    public final String referrer;
    public final String profileId;
    public final String missingBtag;
    public final String missingProfile;
    public final String errorBtag;
    public final String errorProfile;
    public final String arg9;

    public InitParams(String arg0, String appsflyerKey, String advertiser, String referrer, String profileId,
                      String missingBtag, String missingProfile, String errorBtag, String errorProfile, String arg9) {
        this.arg0 = arg0;
        this.appsflyerKey = appsflyerKey;
        this.advertiser = advertiser;
        this.referrer = referrer;
        this.profileId = profileId;
        this.missingBtag = missingBtag;
        this.missingProfile = missingProfile;
        this.errorBtag = errorBtag;
        this.errorProfile = errorProfile;
        this.arg9 = arg9;
    }
}
