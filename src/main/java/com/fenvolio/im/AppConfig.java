/*
 * Holds build-wide constants for a release, production build: app and product keys, service
 * endpoints, flavor and version data. Static final primitives and strings are compile-time
 * constants, inlined into the classes that read them, so those classes must be recompiled after
 * any value here changes.
 */
package com.fenvolio.im;

public final class AppConfig {
  /**
   * AIXUE21_ID below holds the same value.
   */
  public static final String AIXUE21_APP_KEY = "aixue21";
  public static final String FILE_UPLOAD_CODE = "tcfileupload";
  /**
   * API_URL and the two IM URLs carry no trailing slash, unlike the upload, school, web and item
   * bases below.
   */
  public static final String API_URL = "https://api2.english.eduapp.example";
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.fenvolio.im";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbaoProduction";
  public static final int VERSION_CODE = 20102201;
  public static final String VERSION_NAME = "V3.5.5";
  public static final String CHANNEL = "yingyongbao";
  public static final String ENV = "production";
  public static final boolean IS_OFFLINE = false;
  public static final String IM_MOBILE_URL = "https://i.m.eduapp.example";
  public static final String IM_URL = "https://i.im.eduapp-net.example";
  public static final String SCHOOL_URL = "https://school.eduapp.example/";
  public static final String UPLOAD_URL = "https://up.im.eduapp-net.example/";
  public static final String WEB_URL = "https://web.eduapp.example/";
  public static final String ITEM_URL = "https://item.eduapp.example/";
  public static final String SCHOOL_CLOUD_URL = "https://school-cloud.eduapp.example/";
  /**
   * Starts with a slash, while INTERFACE_PATH ends with one and has none in front.
   */
  public static final String ECAMPUS_PATH = "/ecampus_hd";
  public static final String IM_HOST = "im.eduapp-net.example";
  public static final String SCHOOL_API_URL = "https://school-api.eduapp.example/";
  public static final String SCHOOL_AXFILE_URL = "https://school-axfile.eduapp.example/";
  /**
   * Same value as SCHOOL_CLOUD_URL.
   */
  public static final String SCHOOL_CLOUD_ALT_URL = "https://school-cloud.eduapp.example/";
  public static final String SCHOOL_SXFILE_URL = "https://school-sxfile.eduapp.example/";
  public static final String AIXUE33_KEY = "aixue33";
  /**
   * Begins with the PRODUCT_CODE value.
   */
  public static final String INTERFACE_PATH = "dl910/interface/";
  public static final String AIXUE21_ID = "aixue21";
  public static final String PRODUCT_CODE = "dl910";
}
