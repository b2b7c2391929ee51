/*
 * Queued action of state 2 that puts the delegate's view into the frame that j_2's view method
 * returned earlier.
 */
package com.google.android.gms.d;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class f_2 implements j_2.a_2 {

  final j_2 e;
  final FrameLayout a;
  final LayoutInflater b;
  final ViewGroup c;
  final Bundle d;

  f_2(j_2 paramLifecycleHelper, FrameLayout paramFrameLayout,
      LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
    this.e = paramLifecycleHelper;
    this.a = paramFrameLayout;
    this.b = paramLayoutInflater;
    this.c = paramViewGroup;
    this.d = paramBundle;
  }

  public void a(b_2 paramLifecycleDelegate) {
    // Clearing first removes the placeholder that j_2 added while no delegate existed, so the
    // placeholder is replaced rather than left behind the real view.
    this.a.removeAllViews();
    this.a.addView(this.e.a.a(this.b, this.c,
        this.d));
  }

  public int getState() {
    return 2;
  }
}
