package com.velratix.happy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velratix.happy";
  public static final String BUILD_TYPE = "releaseSGMY";
  public static final String FLAVOR = "google";
  public static final int VERSION_CODE = 84;
  public static final String VERSION_NAME = "21.0";
}
