/*
 * A checked exception carrying only a message, so callers must catch it or declare it.
 */
package com.ixnevel.corelib.core.network.error;

/**
 * Thrown for an answer of a type the module cannot read.
 */
public class XSNotSupportException extends Exception {

    public XSNotSupportException(String message) {
        super(message);
    }
}
