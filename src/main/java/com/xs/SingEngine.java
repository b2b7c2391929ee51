/*
 * Stands in for the speech-evaluation SDK's com.xs.SingEngine (served by no registry): the engine
 * the app creates, on top of the SDK's BaseSingEngine in the tree. It hands each answer of the
 * engine (com.tt.SSound) on: a result to onResult, an error to onEnd.
 */
package com.xs;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class SingEngine extends BaseSingEngine {

    private SingEngine(Context context) {
        super(context);
    }

    public static SingEngine newInstance(Context context) {
        return new SingEngine(context);
    }

    @Override
    protected void ssoundCallBack(String json) {
        try {
            JSONObject answer = new JSONObject(json);
            // optInt yields 0 when errId is missing or not a number, so such an answer counts as a
            // result. Any nonzero errId passes the raw json to buildEndResult.
            if (answer.optInt("errId") != 0) {
                buildEndResult(json);
            } else {
                notifyResult(answer);
            }
        } catch (JSONException e) {
            buildEndResult(70001, "result is not json");
        }
    }
}
