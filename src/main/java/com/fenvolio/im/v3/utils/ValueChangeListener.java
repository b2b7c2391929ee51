/*
 * Callback that delivers one new int value.
 */
package com.fenvolio.im.v3.utils;

/**
 * 数值变化监听器
 */
public interface ValueChangeListener {
    void onValueChanged(int newValue);
}
