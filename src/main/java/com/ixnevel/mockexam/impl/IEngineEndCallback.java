/*
 * Callback interface with one method, called once an evaluation ends.
 */
package com.ixnevel.mockexam.impl;

/**
 * End of one evaluation: the engine's error id (0 when it went well) and its message.
 */
public interface IEngineEndCallback {

    void onEnd(int code, String tag);
}
