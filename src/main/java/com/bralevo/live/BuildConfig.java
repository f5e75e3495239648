package com.bralevo.live;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean DISABLE_WRAPPED_GAMES = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.winforfun88.livecasino";
  public static final String FLAVOR = "winforfun88";
  public static final int VERSION_CODE = 20030304;
  public static final String VERSION_NAME = "20.3.3.4";
  public static final boolean HTML_PREVIEW = false;
  public static final String CONFIGURATION_FILE_NAME = "winforfun88.json";
  public static final boolean SHOW_VIDEO_ERRORS = true;
}
