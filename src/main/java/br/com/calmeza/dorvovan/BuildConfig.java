package br.com.calmeza.dorvovan;

public final class BuildConfig {
   public static final boolean DEBUG = false;
   public static final String LIBRARY_PACKAGE_NAME = "br.com.calmeza.dorvovan";
   public static final String BUILD_TYPE = "release";
   public static final String APP_VERSION_NAME = "1.1.0.251117";
}
