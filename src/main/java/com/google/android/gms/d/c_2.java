package com.google.android.gms.d;

import java.util.Iterator;

class c_2 implements n {

  final j_2 a;

  c_2(j_2 helper) {
    this.a = helper;
  }

  // Stores the created delegate and replays every queued action on it.
  public void a(b_2 lifecycleDelegate) {
    // The delegate is set before replaying, so actions run in queue order against a non-null
    // delegate.
    a.a = lifecycleDelegate;
    Iterator localIterator = a.c.iterator();
    while (localIterator.hasNext()) {
      j_2.a_2 localAction =
          (j_2.a_2) localIterator.next();
      localAction.a(a.a);
    }
    // Queue and saved bundle are cleared afterwards, so later lifecycle calls go straight to the
    // delegate.
    a.c.clear();
    a.b = null;
  }
}
