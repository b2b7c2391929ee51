/*
 * Compile-time constants describing this release build: debugging off, the application id, the
 * build type, an empty flavor, and the version code and name.
 */
package com.galnerex.practive;

public final class AppBuildInfo {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galnerex.practive";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2033;
  public static final String VERSION_NAME = "2.0.33";
}
