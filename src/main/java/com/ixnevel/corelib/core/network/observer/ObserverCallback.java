/*
 * Splits a request's outcome into a success call with the typed data and a failure call.
 */
package com.ixnevel.corelib.core.network.observer;

/**
 * Hears the outcome of a request: its data, or its status and message and whether the network
 * failed.
 */
public interface ObserverCallback<T> {

    void onSuccess(T data);

    void onFailure(String status, String msg, boolean isNet);
}
