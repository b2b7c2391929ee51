/*
 * An empty public class that declares no fields and no methods of its own.
 */
package com.fenvolio.im.base;

public class AppBase {

}
