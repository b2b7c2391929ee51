/*
 * Builds a StateListDrawable of three rounded GradientDrawables from colorPrimary and sets it as a
 * view's background. The singleton has no state. applyDefaultStyle first converts a 40 dp radius
 * to pixels.
 */
package com.example.ui.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.example.ui.R;

/**
 * Gives the library's buttons their rounded primary-colour background: a darker shade while
 * pressed, grey while disabled.
 */
public class ButtonStyler {

    private static final ButtonStyler INSTANCE = new ButtonStyler();

    /** Corner radius of applyDefaultStyle, in dp. */
    private static final float DEFAULT_RADIUS_DP = 40.0f;

    private ButtonStyler() {
    }

    public static ButtonStyler getInstance() {
        return INSTANCE;
    }

    public void applyDefaultStyle(Context context, View view) {
        // At density 2.0 the 40 dp become 80 pixels.
        applyStyle(context, view, DensityUtil2.dpToPx(context, DEFAULT_RADIUS_DP));
    }

    /**
     * @param radius corner radius in pixels
     */
    public void applyStyle(Context context, View view, int radius) {
        // A null context or view leaves the view untouched.
        if (context == null || view == null) {
            return;
        }
        int normal = ContextCompat.getColor(context, R.color.colorPrimary);
        float[] hsv = new float[3];
        Color.colorToHSV(normal, hsv);
        // Lowers the HSV value by a fifth: 1.0 becomes 0.8, with hue and saturation unchanged.
        hsv[2] *= 0.8f;
        // Keeps the primary colour's alpha.
        int pressed = Color.HSVToColor(Color.alpha(normal), hsv);

        StateListDrawable background = new StateListDrawable();
        // StateListDrawable uses the first matching state set, so disabled goes first: a disabled
        // view shows grey even while pressed.
        background.addState(new int[]{-android.R.attr.state_enabled}, shape(Color.LTGRAY, radius));
        background.addState(new int[]{android.R.attr.state_pressed}, shape(pressed, radius));
        // The empty state set matches any state, so it must stay last.
        background.addState(new int[0], shape(normal, radius));
        // Replaces any background the view had.
        view.setBackground(background);
    }

    private static GradientDrawable shape(int color, int radius) {
        // A new drawable per state and per call, so views never share one drawable instance.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ColorStateList.valueOf(color));
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
