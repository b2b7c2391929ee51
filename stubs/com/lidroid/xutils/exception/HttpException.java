/*
 * Stands in for xUtils 2's com.lidroid.xutils.exception.HttpException (xUtils is served by no
 * registry): the failure handed to RequestCallBack.onFailure.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    /** HTTP status of the failed response, or 0 when no response came. */
    private int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause);
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
