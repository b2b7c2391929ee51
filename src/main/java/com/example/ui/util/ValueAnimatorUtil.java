/*
 * Calls the non-public ValueAnimator method overrideDurationScale through reflection with a factor
 * of 1.0, so the given animator ignores the system duration scale.
 */
package com.example.ui.util;

import android.animation.ValueAnimator;

import java.lang.reflect.Method;

/**
 * Keeps an animator running at its own duration when the system animator duration scale is set to
 * 0 (developer options), which would otherwise end it at once.
 */
public class ValueAnimatorUtil {

    private ValueAnimatorUtil() {
    }

    public static void forceAnimationDurationScale(ValueAnimator animator) {
        try {
            Method method = ValueAnimator.class.getDeclaredMethod("overrideDurationScale", float.class);
            // The method is not public, so access must be opened before invoke. Any failure is
            // swallowed and the animator is left unchanged.
            method.setAccessible(true);
            method.invoke(animator, 1.0f);
        } catch (Exception ignored) {
            // Not present on this platform version: the animator keeps the system scale.
        }
    }
}
