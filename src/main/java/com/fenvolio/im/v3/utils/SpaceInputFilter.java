/*
 * Blocks typing a single space; any other input, including longer text containing spaces, is kept
 * because the filter returns null.
 */
package com.fenvolio.im.v3.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class SpaceInputFilter implements InputFilter{
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if(source.equals(" ")){
            return "";
        }
        return null;
    }

}
