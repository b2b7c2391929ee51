package com.ixnevel.corelib.entity.data;

/**
 * The user information of the old requests.
 */
public class UserInfoData {
}
