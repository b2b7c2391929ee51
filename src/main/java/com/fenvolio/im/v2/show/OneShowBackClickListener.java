/*
 * Closes the single-show screen by finishing its activity when the back view is clicked.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

class OneShowBackClickListener implements View.OnClickListener {
    final OneShowActivity activity;   OneShowBackClickListener(OneShowActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) { activity.finish(); }
}
