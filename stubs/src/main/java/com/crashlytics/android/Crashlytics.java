// Stand-in for Crashlytics (com.crashlytics.android, Fabric kit), which is not served. It reports
// nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
