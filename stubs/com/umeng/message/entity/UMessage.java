/*
 * Stands in for Umeng push's UMessage: one push message. With the push stand-in none arrives.
 */
package com.umeng.message.entity;

public class UMessage {

    /** The custom payload of a custom message. */
    public String custom;
    /** The notification style the server asked for. */
    public int builder_id;
}
