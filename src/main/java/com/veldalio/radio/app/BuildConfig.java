package com.veldalio.radio.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.veldalio.radio.p10";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "p10";
  public static final int VERSION_CODE = 347;
  public static final String VERSION_NAME = "6.0.1.36";
}
