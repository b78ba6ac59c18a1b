package com.caldanor.estimateon;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.caldanor.estimateon";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1291;
  public static final String VERSION_NAME = "1.36.1";
  public static final String APP_CENTER_ID = "YOUR_APP_CENTER_ID";
  public static final String AUTH_REDIRECT = "com.caldanor.estimateon:/oauth2redirect";
}
