/*
 * Adapts an android.app.Fragment to the l.a_2 type by forwarding each call to the wrapped
 * fragment. Views, resources and the activity go out wrapped by m.a. Views come in unwrapped by
 * m.a and cast to View. Parent and target fragments are wrapped through the same null-aware
 * factory.
 */
package com.google.android.gms.d;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Lint's NewApi check is suppressed for the platform Fragment calls used here.
 */
@SuppressLint(value = {"NewApi"})
public final class k_2 extends l.a_2 {

  private Fragment a;

  private k_2(Fragment paramFragment) {
    this.a = paramFragment;
  }

  // A null fragment yields null, so l() and s() return null when there is no parent or target
  // fragment.
  public static k_2 a(Fragment paramFragment) {
    if (paramFragment != null) {
      return new k_2(paramFragment);
    }
    return null;
  }

  public void a(Intent intent) {
    this.a.startActivity(intent);
  }

  public void a(IObjectWrapper objectWrapper) {
    Object localObject1 = m.a(objectWrapper);
    // The cast throws ClassCastException unless the wrapper holds a View.
    this.a.registerForContextMenu((View) localObject1);
  }

  public void b(IObjectWrapper objectWrapper) {
    Object localObject1 = m.a(objectWrapper);
    this.a.unregisterForContextMenu((View) localObject1);
  }

  public void c(boolean paramBoolean) {
    this.a.setUserVisibleHint(paramBoolean);
  }

  public void d(boolean paramBoolean) {
    this.a.setMenuVisibility(paramBoolean);
  }

  public Bundle f() {
    return this.a.getArguments();
  }

  public int getId() {
    return this.a.getId();
  }

  public String getTag() {
    return this.a.getTag();
  }

  // Fragment.getView is null before the fragment's view is created, and m.a receives that value.
  public IObjectWrapper getView() {
    return m.a(this.a.getView());
  }

  public void h(boolean paramBoolean) {
    this.a.setRetainInstance(paramBoolean);
  }

  public void i(boolean paramBoolean) {
    this.a.setHasOptionsMenu(paramBoolean);
  }

  public boolean i() {
    return this.a.getUserVisibleHint();
  }

  public boolean isHidden() {
    return this.a.isHidden();
  }

  public boolean isVisible() {
    return this.a.isVisible();
  }

  public l l() {
    return a(this.a.getParentFragment());
  }

  public boolean m() {
    return this.a.isAdded();
  }

  public IObjectWrapper n() {
    return m.a(this.a.getResources());
  }

  public int o() {
    return this.a.getTargetRequestCode();
  }

  public IObjectWrapper p() {
    return m.a(this.a.getActivity());
  }

  public boolean q() {
    return this.a.isDetached();
  }

  public boolean r() {
    return this.a.getRetainInstance();
  }

  public l s() {
    return a(this.a.getTargetFragment());
  }

  public void startActivityForResult(Intent intent, int paramInt) {
    this.a.startActivityForResult(intent, paramInt);
  }

  public boolean v() {
    return this.a.isInLayout();
  }

  public boolean x() {
    return this.a.isRemoving();
  }

  public boolean y() {
    return this.a.isResumed();
  }
}
