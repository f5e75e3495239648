// Stand-in for the GCI SDK (com.galacoralinteractive.gci_sdk), which is not served: the events
// its web view reports from the page.
package com.galacoralinteractive.gci_sdk;

public interface SdkEventsListener {
    void onEventPopUpClose();

    void onEventUserSessionToken(String s, String s1);

    void onEventPagesClose();
}
