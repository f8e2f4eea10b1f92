package com.dorvovan.sharelibrary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.dorvovan.sharelibrary";
  public static final String BUILD_TYPE = "release";
  public static final String APP_VERSION_NAME = "1.3.4.250819";
}
