/*
 * Resolves strings, colours and drawables from the application held by AppConfig and applies them
 * to views. Drawable lookups return mutated copies so tinting stays local. The resource-id
 * overload of setTvDrawables loads each id through getDrawableCompat, then hands the array to the
 * Drawable overload, which places up to four entries.
 */
package com.ixnevel.corelib.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.galnerex.mrouter.account.AppConfig;

/**
 * Resource lookups through the application context, and the small view helpers that apply them.
 */
public class XSResourceUtil {

    public static String getString(int resId) {
        return AppConfig.getInstance().getApplication().getString(resId);
    }

    /**
     * Formats in the manner of String.format, with the resource as the pattern: a pattern "%1$d
     * items" with 3 gives "3 items".
     */
    public static String getString(int resId, Object... formatArgs) {
        return AppConfig.getInstance().getApplication().getString(resId, formatArgs);
    }

    public static int getColor(int colorRes) {
        // Resolved against the application context, so an activity's theme plays no part.
        return ContextCompat.getColor(AppConfig.getInstance().getApplication(), colorRes);
    }

    /**
     * The drawable is mutated, so tinting it does not change other users of the same resource.
     */
    public static Drawable getDrawableCompat(int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(AppConfig.getInstance().getApplication(), drawableRes);
        return drawable == null ? null : drawable.mutate();
    }

    /**
     * Tints the drawable with a colour resource; a null drawable is ignored.
     */
    public static void setDrawablesTint(Drawable drawable, int colorRes) {
        if (drawable != null) {
            DrawableCompat.setTint(drawable, getColor(colorRes));
        }
    }

    /**
     * Drawables in left, top, right, bottom order; missing or null entries clear that side.
     */
    public static void setTvDrawables(TextView textView, Drawable... drawables) {
        Drawable[] sides = new Drawable[4];
        // Copies at most four entries. A call with one drawable sets only the left side, a fifth
        // entry is ignored, and a null array clears all sides.
        for (int i = 0; drawables != null && i < drawables.length && i < sides.length; i++) {
            sides[i] = drawables[i];
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(sides[0], sides[1], sides[2], sides[3]);
    }

    /**
     * Drawable resources in left, top, right, bottom order; 0 clears that side.
     */
    public static void setTvDrawables(TextView textView, int... drawableRes) {
        // For a call with (0, icon) the array holds {null, icon}, so the top is set and left,
        // right and bottom are cleared.
        Drawable[] sides = new Drawable[drawableRes.length];
        for (int i = 0; i < drawableRes.length; i++) {
            sides[i] = drawableRes[i] == 0 ? null : getDrawableCompat(drawableRes[i]);
        }
        setTvDrawables(textView, sides);
    }

    public static void setViewBackGround(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setDrawableCompat(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
