/*
 * Stands in for the speech-evaluation SDK's com.xs.impl.OnEndCallback (served by no registry): told
 * how each evaluation ended.
 */
package com.xs.impl;

import com.constraint.ResultBody;

public interface OnEndCallback {
    void onEnd(ResultBody body);
}
