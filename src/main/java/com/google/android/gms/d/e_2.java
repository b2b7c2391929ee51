/*
 * Queued action of state 1 that hands the bundle to the delegate's a(Bundle); j_2.a() trims it on
 * destroy.
 */
package com.google.android.gms.d;

import android.os.Bundle;

class e_2 implements j_2.a_2 {

  final j_2 b;
  final Bundle a;

  e_2(j_2 paramLifecycleHelper, Bundle paramBundle) {
    this.b = paramLifecycleHelper;
    this.a = paramBundle;
  }

  public void a(b_2 paramLifecycleDelegate) {
    this.b.a.a(this.a);
  }

  public int getState() {
    return 1;
  }
}
