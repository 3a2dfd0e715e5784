package com.welmerex.gzsite;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.welmerex.gzsite";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 35;
  public static final String VERSION_NAME = "1.2.5";
  public static final boolean IS_PRODUCTION = true;
  public static final String BUGLY_APPID = "YOUR_BUGLY_APP_ID";
}
