/*
 * Holds one question's cached answer: content id, score, quality, result and a click-next flag.
 * Each entry is read from a JSON object with the keys content_id, score, quality, result and
 * isClickNext. fromJsonArray turns a JSON array of such objects into a map keyed by content id.
 * hasPreview separately scans a quality JSON array for an isPreview marker. equals also accepts a
 * plain String and matches it against the content id.
 */
package com.galnerex.interactive.a;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单题作答缓存,按 content_id 区分
 */
public class CacheEntity {

    private String contentId;
    private String score;
    private String quality;
    private String result;
    private boolean clickNext;

    /**
     * Returns null only when json is not a valid JSON object. Missing keys become empty strings or
     * false through optString and optBoolean, so a parsed entity can have an empty contentId.
     */
    @Nullable
    public static CacheEntity fromJson(@NonNull String json) {
        try {
            CacheEntity entity = new CacheEntity();
            JSONObject object = new JSONObject(json);
            entity.contentId = object.optString("content_id");
            entity.score = object.optString("score");
            entity.quality = object.optString("quality");
            entity.result = object.optString("result");
            entity.clickNext = object.optBoolean("isClickNext");
            return entity;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null for null or empty input, and otherwise a map that may be empty. Elements are
     * keyed by contentId, so a later element with the same id replaces an earlier one; for
     * example, [{"content_id":"a"},{"content_id":"a","score":"90"}] gives one entry "a" with score
     * "90".
     */
    @Nullable
    public static Map<String, CacheEntity> fromJsonArray(String json) {
        if (TextUtils.isEmpty(json)) return null;
        Map<String, CacheEntity> map = new HashMap<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0, size = array.length(); i < size; i++) {
                String entity = array.optString(i);
                if (null != entity) {
                    CacheEntity cache = fromJson(entity);
                    // Elements that do not parse as JSON objects come back from fromJson as null
                    // and are dropped.
                    if (null != cache) {
                        map.put(cache.contentId, cache);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * quality must be a JSON array string; a JSON object string or invalid text fails to parse and
     * returns false. Only the presence of the key counts, so {"isPreview":false} inside the array
     * still yields true.
     */
    public static boolean hasPreview(@NonNull String quality) {
        try {
            JSONArray array = new JSONArray(quality);
            boolean isPreview = false;
            for (int i = 0, size = array.length(); i < size; i++) {
                String entity = array.optString(i);
                if (!TextUtils.isEmpty(entity)) {
                    JSONObject object = new JSONObject(entity);
                    isPreview = object.has("isPreview");
                    // Stops at the first element that has the key, so later elements never reset
                    // the flag.
                    if (isPreview) {
                        break;
                    }
                }
            }
            return isPreview;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    /**
     * Comparing with a String matches on content id, so entity.equals("q7") is true when contentId
     * is "q7". Any other argument falls back to identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof String) {
            return TextUtils.equals(contentId, (String) obj);
        }
        return super.equals(obj);
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Stays identity-based, so two entities with the same contentId are not grouped together in
     * hash-based collections.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Labels fields with the JSON key names used by fromJson.
     */
    @Override
    public String toString() {
        return "CacheEntity{" +
                "content_id='" + contentId + '\'' +
                ", score='" + score + '\'' +
                ", quality='" + quality + '\'' +
                ", result='" + result +'\'' +
                ", isClickNext=" + clickNext +
                '}';
    }

    public String getScore() {
        return score;
    }

    public boolean isClickNext() {
        return clickNext;
    }

    public String getContentId() {
        return contentId;
    }

    public void setClickNext(boolean clickNext) {
        this.clickNext = clickNext;
    }

    public String getQuality() {
        return quality;
    }

    public String getResult() {
        return result;
    }
}
