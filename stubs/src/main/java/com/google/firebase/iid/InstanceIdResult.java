// Stand-in for firebase-iid's InstanceIdResult (com.google.firebase:firebase-iid), whose served
// package asks the vendor's host for the token: here the token is made on the device.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
