/*
 * Shared RxJava Function that casts each element to String and returns
 * ResultJsonUtils.extractDataJson applied to it; non-string elements throw ClassCastException.
 */
package com.galnerex.interactive.ui.answer;

import com.galnerex.interactive.ui.parser.ResultJsonUtils;

import io.reactivex.functions.Function;

final class TextParseFunction implements Function {
    private static final TextParseFunction INSTANCE = new TextParseFunction();

    private TextParseFunction() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) {
        return ResultJsonUtils.extractDataJson((String) o);
    }
}
