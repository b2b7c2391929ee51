/*
 * Click handler that closes the given BookActivity, returning to whatever screen lies below it in
 * the back stack.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

class BookBackListener implements View.OnClickListener {

    final BookActivity activity;

    BookBackListener(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
