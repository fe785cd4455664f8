package com.brasator.poply;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brasator.poply";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "envProd";
  public static final int VERSION_CODE = 382;
  public static final String VERSION_NAME = "2.27 (382)";
  public static final String VERSION_NUMBER = "2.27";
}
