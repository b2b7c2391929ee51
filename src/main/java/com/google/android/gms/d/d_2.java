/*
 * Queued action of state 0, the lowest, so no teardown trim in j_2 removes it. When run, it passes
 * the activity and both bundles, in constructor order, to the helper's delegate.
 */
package com.google.android.gms.d;

import android.app.Activity;
import android.os.Bundle;

class d_2 implements j_2.a_2 {

  final j_2 d;
  final Activity a;
  final Bundle c;
  final Bundle b;

  d_2(j_2 paramLifecycleHelper, Activity paramActivity,
      Bundle paramBundle1, Bundle paramBundle2) {
    this.d = paramLifecycleHelper;
    this.a = paramActivity;
    this.b = paramBundle1;
    this.c = paramBundle2;
  }

  public void a(b_2 paramLifecycleDelegate) {
    this.d.a.a(this.a, this.b, this.c);
  }

  public int getState() {
    return 0;
  }
}
