/*
 * An immutable evaluation request. All fields are final and set by the private constructor, so the
 * static factory is the only way to build one from outside.
 */
package com.ixnevel.corelib.core.evaluation;

/**
 * What to evaluate: the reference text, the kind of evaluation, where to record and the playback
 * rate.
 */
public class EvalEntity {

    private final String text;
    private final String type;
    private final String path;
    private final float rateScale;

    private EvalEntity(String text, String type, String path, float rateScale) {
        this.text = text;
        this.type = type;
        this.path = path;
        this.rateScale = rateScale;
    }

    /**
     * A passage ("en.pred.score") recorded to the engine's default place, at normal rate.
     */
    public static EvalEntity newPreInstance(String text) {
        return new EvalEntity(text, "en.pred.score", null, 1.0f);
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    /**
     * Null for instances made by newPreInstance.
     */
    public String getPath() {
        return path;
    }

    public float getRateScale() {
        return rateScale;
    }
}
