/*
 * Scrolls the ClassShowFragment's list back to the top whenever the attached view is clicked.
 */
package com.fenvolio.im.v3.classes.page;

import android.view.View;

class ClassShowClickListener implements View.OnClickListener {
    final ClassShowFragment fragment;
    ClassShowClickListener(ClassShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.scrollToTop();
    }
}
