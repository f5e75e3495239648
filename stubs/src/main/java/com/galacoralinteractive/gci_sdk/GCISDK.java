// Stand-in for the GCI SDK (com.galacoralinteractive.gci_sdk), which is not served. startSDK only
// keeps the application and parameters; no tracking is sent.
package com.galacoralinteractive.gci_sdk;

import android.app.Application;

public class GCISDK {

    private static final GCISDK INSTANCE = new GCISDK();

    private Application application;
    private InitParams params;

    public static GCISDK getInstance() {
        return INSTANCE;
    }

    public void startSDK(Application application, InitParams params) {
        this.application = application;
        this.params = params;
    }
}
