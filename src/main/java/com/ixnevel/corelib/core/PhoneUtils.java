/*
 * Builds a fresh JSONObject on every call that maps phoneme codes to display symbols, so callers
 * may change the result without affecting each other. It returns null only if the Gson output
 * fails to parse.
 */
package com.ixnevel.corelib.core;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明:音素代码到音标符号的对照表
 */

public class PhoneUtils {

    public static JSONObject getMapJSONObject() {
        // LinkedHashMap keeps insertion order for the Gson output. put replaces the value on a
        // repeated key, so each code must appear only once.
        Map<String, String> phoneMap = new LinkedHashMap<>();
        try {
            phoneMap.put("ih", "\u026a");
            phoneMap.put("ax", "\u04d9");
            phoneMap.put("oo", "\u0252");
            // Distinct codes may share a symbol, as here and for ir and ih r, ar and eh r, ur and
            // uh r, so the map cannot be inverted without losing keys.
            phoneMap.put("aa", "\u0252");
            phoneMap.put("uh", "\u028a");
            phoneMap.put("ah", "\u028c");
            phoneMap.put("eh", "e");
            phoneMap.put("ae", "\u00e6");
            phoneMap.put("iy", "i:");
            phoneMap.put("er", "\u025c:");
            phoneMap.put("axr", "\u025d:");
            phoneMap.put("ao", "\u0254:");
            // Some keys are two codes joined by a space, such as ao r, so they match only the full
            // space-separated sequence.
            phoneMap.put("ao r", "\u0254r");
            phoneMap.put("uw", "u:");
            phoneMap.put("y uw", "ju:");
            phoneMap.put("aa r", "\u0251r");
            phoneMap.put("ey", "e\u026a");
            phoneMap.put("ay", "a\u026a");
            phoneMap.put("oy", "\u0254\u026a");
            phoneMap.put("aw", "a\u028a");
            phoneMap.put("ow", "\u04d9\u028a");
            phoneMap.put("ir", "\u026a\u0259");
            phoneMap.put("ih r", "\u026a\u0259");
            phoneMap.put("ar", "e\u0259");
            phoneMap.put("eh r", "e\u0259");
            phoneMap.put("ur", "\u028a\u0259");
            phoneMap.put("uh r", "\u028a\u0259");

            // Codes from here on mostly map to the same letters, for example p to p.
            phoneMap.put("p", "p");
            phoneMap.put("k", "k");
            phoneMap.put("m", "m");
            phoneMap.put("s", "s");
            phoneMap.put("f", "f");
            phoneMap.put("sh", "\u0283");
            phoneMap.put("ts", "ts");
            phoneMap.put("b", "b");
            phoneMap.put("g", "g");
            phoneMap.put("n", "n");
            phoneMap.put("z", "z");
            phoneMap.put("v", "v");
            phoneMap.put("zh", "\u0292");
            phoneMap.put("dz", "dz");
            phoneMap.put("t", "t");
            phoneMap.put("l", "l");
            phoneMap.put("ng", "\u014b");
            phoneMap.put("th", "\u03b8");
            phoneMap.put("w", "w");
            phoneMap.put("ch", "t\u0283");
            phoneMap.put("tr", "tr");
            phoneMap.put("d", "d");
            phoneMap.put("r", "r");
            phoneMap.put("hh", "h");
            phoneMap.put("dh", "\u00f0");
            phoneMap.put("y", "j");
            phoneMap.put("jh", "d\u0292");
            phoneMap.put("dr", "dr");

            // Round-trips through Gson text to get an org.json object; on JSONException the stack
            // trace is printed and null is returned.
            String result = new Gson().toJson(phoneMap);
            return new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
