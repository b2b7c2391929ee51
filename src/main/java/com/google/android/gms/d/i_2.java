/*
 * Queued action of state 5 that calls the delegate's onResume; pausing before it runs removes it.
 */
package com.google.android.gms.d;

class i_2 implements j_2.a_2 {

  final j_2 a;

  i_2(j_2 paramLifecycleHelper) {
    this.a = paramLifecycleHelper;
  }

  public void a(b_2 paramLifecycleDelegate) {
    this.a.a.onResume();
  }

  public int getState() {
    return 5;
  }
}
