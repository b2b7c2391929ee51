/*
 * The first global layout pass it sees makes it unregister itself from the stored view's tree
 * observer, with no other effect.
 */
package com.fenvolio.im.device;

import android.view.View;
import android.view.ViewTreeObserver;

final class OneShotLayoutListener3 implements ViewTreeObserver.OnGlobalLayoutListener {
  final View view;

  OneShotLayoutListener3(View view) {
    this.view = view;
  }

  @Override public void onGlobalLayout() {
    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }
}
