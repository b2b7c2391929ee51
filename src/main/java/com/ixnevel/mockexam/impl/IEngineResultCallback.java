/*
 * Callback interface with one method, receiving the evaluation result as JSON.
 */
package com.ixnevel.mockexam.impl;

import org.json.JSONObject;

/**
 * Result of the current recording's evaluation.
 */
public interface IEngineResultCallback {

    void onResult(JSONObject result);
}
