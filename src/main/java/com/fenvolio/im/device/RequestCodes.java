/*
 * Two fixed request codes kept in one place for shared use.
 */
package com.fenvolio.im.device;

public class RequestCodes
{
  public static final int REQUEST_CODE_A = 1002;
  public static final int REQUEST_CODE_B = 1003;
}
