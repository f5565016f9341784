package com.talrirex.uis;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cp.asrar";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "asrar";
  public static final int VERSION_CODE = 30;
  public static final String VERSION_NAME = "2.0.19";
}
