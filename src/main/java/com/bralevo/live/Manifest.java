/*
 * Declares the package's custom C2D_MESSAGE permission name as a string constant.
 */
package com.bralevo.live;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.winforfun88.livecasino.permission.C2D_MESSAGE";
    }
}
