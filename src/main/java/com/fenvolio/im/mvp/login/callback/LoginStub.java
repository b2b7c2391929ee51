/*
 * Empty public class with no fields or methods.
 */
package com.fenvolio.im.mvp.login.callback;

public class LoginStub {
}
