/*
 * Shrinks ViewPager pages as they move off centre, pivoting each page on the edge that faces the
 * centre page and keeping the pivot vertically centred.
 */
package com.galnerex.task.ui.adapter.tasks;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class XSScaleTransformer implements ViewPager.PageTransformer {

    final float minScale;

    public XSScaleTransformer() {
        this.minScale = 0.80f;
    }

    @Override
    public void transformPage(View view, float position) {
        // Together with the next line this gives 1 - 0.19999999 * |position|. Position 0 keeps
        // full size, ±0.5 gives about 0.9, and ±1 gives about 0.8.
        float scale = (position < 0) ? 0.19999999f : -0.19999999f;
        scale = scale * position + 1;

        int pageHeight = view.getHeight();
        int pageWidth = view.getWidth();

        // Pages to the left pivot on their right edge and pages to the right on their left edge,
        // so the gap to the centre page stays tight.
        if (position < 0) {
            view.setPivotX(pageWidth);
            view.setPivotY(pageHeight / 2);
        } else {
            view.setPivotX(0);
            view.setPivotY(pageHeight / 2);
        }
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
