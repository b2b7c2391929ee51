/*
 * Adds nothing to ColorDrawable and behaves exactly like its parent.
 */
package com.example.ui.widget;

import android.graphics.drawable.ColorDrawable;

public class ColorFillDrawable extends ColorDrawable {

}
