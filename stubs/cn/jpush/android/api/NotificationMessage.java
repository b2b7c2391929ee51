/*
 * Stands in for JPush's NotificationMessage (the Android JPush SDK is served by no registry): a
 * notification pushed to the device. With the JPush stand-in none arrives.
 */
package cn.jpush.android.api;

/**
 * Only the extras here; JPush's class also carries the message id, title and content.
 */
public class NotificationMessage {

    /** The extras of the notification, a JSON object as text. */
    public String notificationExtras;
}
