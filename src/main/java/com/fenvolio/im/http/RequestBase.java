/*
 * A public class that declares no fields or methods of its own.
 */
package com.fenvolio.im.http;

public class RequestBase {
}
