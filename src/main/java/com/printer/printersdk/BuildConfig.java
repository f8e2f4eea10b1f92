package com.printer.printersdk;

/**
 * 自动生成文件, 请勿修改
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.printer.printersdk";
  public static final String BUILD_TYPE = "debug";
}
