/*
 * A NumberPicker that restyles its text-entry child as the child is added, with 18 sp text and a
 * fixed light-blue colour. Each overridden addView overload adds the child first and then styles
 * it.
 */
package com.fenvolio.im.frame.view.time;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

public class ChNumberPicker extends NumberPicker {

    public ChNumberPicker(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public void styleChildView(View child){

        // Only EditText children change, and other children such as the increment buttons keep
        // their style. The single-argument setTextSize is in sp.
        if(child instanceof EditText) {
            ((EditText)child).setTextSize (18);
            ((EditText)child).setTextColor(Color.rgb(90, 180, 240));

        }
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        styleChildView(child);
    }

    @Override
    public void addView(View child, int index,
                        android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        styleChildView(child);
    }

    @Override
    public void addView(View child, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, params);
        styleChildView(child);
    }
}
