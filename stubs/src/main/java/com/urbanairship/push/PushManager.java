// Stand-in for Urban Airship's old Android SDK (com.urbanairship.push), which is not served: the
// static enablePush of that API only sets a flag here.
package com.urbanairship.push;

public class PushManager {

    private static boolean pushEnabled;

    public static void enablePush() {
        pushEnabled = true;
    }
}
