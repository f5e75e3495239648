// Stand-in for Fabric (io.fabric.sdk.android), which is not served: the base type of the kits
// that Fabric.with starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
