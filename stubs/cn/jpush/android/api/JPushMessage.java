/*
 * Stands in for JPush's JPushMessage (the Android JPush SDK is served by no registry); the app only
 * receives it in JPushMessageReceiver callbacks, which the JPush stand-in never makes.
 */
package cn.jpush.android.api;

/**
 * Empty, unlike JPush's JPushMessage, which carries the alias or tags and the result code.
 */
public class JPushMessage {
}
