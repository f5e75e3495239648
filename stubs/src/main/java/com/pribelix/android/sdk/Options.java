// Stand-in for the PribeLix library's options (com.pribelix.android.sdk), whose class is missing
// from the first commit.
package com.pribelix.android.sdk;

public class Options {
    public String appKey;
    public String gcmSenderId;
}
