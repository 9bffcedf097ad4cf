package ru.selritix.mobile;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ru.selritix.mobile";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.121.1";
  public static final int VERSION_CODE = 3012101;
}
