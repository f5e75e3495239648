/*
 * Names the orientation of a virtual room image. Two fixed strings are parsed, and any other
 * string gives Invalid.
 */
package com.bralevo.live.core.api;

public enum VirtualRoomImageType {
    Portrait, Landscape, Invalid;
    private static final String PORTRAIT_TYPE = "mobile_portrait";
    private static final String LANDSCAPE_TYPE = "mobile_landscape";

    public static VirtualRoomImageType fromString(String imageType){
        VirtualRoomImageType type;
        // Switching on a null string throws NullPointerException, so callers must pass a value.
        switch (imageType){
            case PORTRAIT_TYPE:{
                type = Portrait;
                break;
            }
            case LANDSCAPE_TYPE:{
                type = Landscape;
                break;
            }
            default:{
                type = VirtualRoomImageType.Invalid;
            }
        }
        return type;
    }

}
