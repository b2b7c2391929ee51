/*
 * Compile-time build constants that mark a release, non-debug build and carry its package
 * identifier, version code and version name.
 */
package app.config;

public final class BuildInfo {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.easefun.polyvsdk.player.abi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 19200;
  public static final String VERSION_NAME = "1.9.2";
}
