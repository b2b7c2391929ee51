/*
 * Small guard helpers that throw when a check fails: IllegalArgumentException for bad arguments,
 * IllegalStateException for bad state, and a NullPointerException with no message for null.
 * requireNonNull returns its argument, so the check can wrap an expression inline.
 */
package com.fenvolio.im.v3.utils;

import androidx.annotation.NonNull;

public final class Preconditions {
    private Preconditions() {
    }

    public static void checkArgument(boolean expression, @NonNull String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static void checkState(boolean expression, @NonNull String errorMessage) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }

    @NonNull
    public static <T> T requireNonNull(@NonNull T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }
}
