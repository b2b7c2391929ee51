package com.ixnevel.corelib.entity.data;

/**
 * The update information of the old requests.
 */
public class UpdateAppData {
}
