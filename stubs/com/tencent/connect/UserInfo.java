/*
 * Stands in for QQ Connect's com.tencent.connect.UserInfo (served by no registry): the app only
 * declares a field of this type; QQ sign-in goes through the Umeng share stand-in, which fails.
 */
package com.tencent.connect;

public class UserInfo {
}
