/*
 * Three int status codes, 11 to 13, public and static but not final.
 */
package com.fenvolio.im.marktask;

public class MarkStatus {
    public static int STATUS_ONE = 11;
    public static int STATUS_TWO = 12;
    public static int STATUS_THREE = 13;
}
