/*
 * Returns the display width in pixels. ItemHolder divides this by five to size each cell.
 */
package com.example.ui.widget.dialog.bottom;

import android.content.Context;

import androidx.annotation.NonNull;

public class ScreenUtil {

    public static int getScreenWidth(@NonNull Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
