package com.privalio.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.privalio.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "travel";
  public static final int VERSION_CODE = 26;
  public static final String VERSION_NAME = "1.0";
}
