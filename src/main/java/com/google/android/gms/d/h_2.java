/*
 * Queued action of state 4 that calls the delegate's onStart; stopping before it runs removes it.
 */
package com.google.android.gms.d;

class h_2 implements j_2.a_2 {

  final j_2 a;

  h_2(j_2 paramLifecycleHelper) {
    this.a = paramLifecycleHelper;
  }

  public void a(b_2 paramLifecycleDelegate) {
    this.a.a.onStart();
  }

  public int getState() {
    return 4;
  }
}
