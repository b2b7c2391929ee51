/*
 * Holds a delegate of type T and defers host calls until it exists, queueing each call as an
 * action ranked by getState. Each queued call asks the subclass for the delegate through the
 * abstract a(n) with callback d; c_2 then stores it and replays the queue in call order. Teardown
 * calls made before that trim the queue's tail, and bundles from queued calls merge into b.
 */
package com.google.android.gms.d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.internal.w;

import java.util.LinkedList;

// Forwards lifecycle calls to the delegate, queueing them until the delegate exists.
public abstract class j_2<T extends b_2> {

  /**
   * Delegate; null until c_2 stores it, after which every call skips the queue.
   */
  T a;
  /**
   * Pending state merged from queued calls; null until a non-null bundle arrives, and reset by c_2
   * after replay.
   */
  Bundle b;
  LinkedList<a_2> c;
  private final n<T> d = new c_2(this);

  // Drops queued actions whose state is at or past the given one.
  private void a(int paramInt) {
    // Only the tail is trimmed: with states [0,1,2,4,5] queued, a(4) removes 5 and 4 and stops at
    // 2.
    while ((!this.c.isEmpty()) && (this.c.getLast().getState() >= paramInt)) {
      this.c.removeLast();
    }
  }

  // Runs the action now if the delegate exists, otherwise queues it and merges the bundle.
  private void a(Bundle paramBundle, a_2 paramLifecycleAction) {
    if (this.a != null) {
      paramLifecycleAction.a(this.a);
      return;
    }
    if (this.c == null) {
      this.c = new LinkedList();
    }
    this.c.add(paramLifecycleAction);
    if (paramBundle != null) {
      if (this.b == null) {
        // Later bundles overwrite keys of earlier ones: {x=1} and then {x=2,y=3} leave b as
        // {x=2,y=3}.
        this.b = ((Bundle) paramBundle.clone());
      }
    } else {
      // The delegate is requested on every queued action, not only the first.
      a(this.d);
      return;
    }
    this.b.putAll(paramBundle);
    a(this.d);
  }

  @VisibleForTesting
  static void a(FrameLayout paramFrameLayout, com.google.android.gms.common.b_2
      availabilityChecker) {
    Context localContext = paramFrameLayout.getContext();
    int i = availabilityChecker.b(localContext);
    String str1 = w.c(localContext, i);
    String str2 = w.e(localContext, i);
    LinearLayout localLinearLayout = new LinearLayout(paramFrameLayout.getContext());
    localLinearLayout.setOrientation(1);
    FrameLayout.LayoutParams localLayoutParams1 = new FrameLayout.LayoutParams(-2, -2);
    localLinearLayout.setLayoutParams(localLayoutParams1);
    paramFrameLayout.addView(localLinearLayout);
    TextView localTextView = new TextView(paramFrameLayout.getContext());
    FrameLayout.LayoutParams localLayoutParams2 = new FrameLayout.LayoutParams(-2, -2);
    localTextView.setLayoutParams(localLayoutParams2);
    localTextView.setText(str1);
    localLinearLayout.addView(localTextView);
    Intent localIntent = availabilityChecker.a(localContext, i, null);
    // The button, with id android.R.id.button1, is added only when the checker returns an intent
    // for this status code; g_2 handles clicks with that intent.
    if (localIntent != null) {
      Button localButton = new Button(localContext);
      localButton.setId(android.R.id.button1);
      FrameLayout.LayoutParams localLayoutParams3 = new FrameLayout.LayoutParams(-2, -2);
      localButton.setLayoutParams(localLayoutParams3);
      localButton.setText(str2);
      localLinearLayout.addView(localButton);
      localButton.setOnClickListener(new g_2(localContext, localIntent));
    }
  }

  public static void b(FrameLayout paramFrameLayout) {
    a(paramFrameLayout, com.google.android.gms.common.b_2.b());
  }

  public View a(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup,
      Bundle paramBundle) {
    FrameLayout localFrameLayout = new FrameLayout(paramLayoutInflater.getContext());
    a(paramBundle, new f_2(this, localFrameLayout, paramLayoutInflater,
        paramViewGroup, paramBundle));
    // If requesting the delegate did not supply it, the overridable a(FrameLayout) fills the
    // frame, and f_2 clears it later.
    if (this.a == null) {
      a(localFrameLayout);
    }
    return localFrameLayout;
  }

  public void a() {
    if (this.a != null) {
      this.a.onDestroy();
      return;
    }
    // Without a delegate, destroy trims states 1 and up and keeps the state-0 activity action.
    a(1);
  }

  public void a(Activity paramActivity, Bundle paramBundle1, Bundle paramBundle2) {
    a(paramBundle2, new d_2(this, paramActivity, paramBundle1, paramBundle2));
  }

  public void a(Bundle paramBundle) {
    a(paramBundle, new e_2(this, paramBundle));
  }

  protected void a(FrameLayout paramFrameLayout) {
    b(paramFrameLayout);
  }

  protected abstract void a(n<T> paramReadyCallback);

  public void b() {
    if (this.a != null) {
      this.a.a();
      return;
    }
    a(2);
  }

  public void b(Bundle paramBundle) {
    if (this.a != null) {
      this.a.b(paramBundle);
      return;
    }
    // Without a delegate, the pending merged state is copied out so that it is saved again; the
    // bundle must be non-null whenever b is set.
    if (this.b != null) {
      paramBundle.putAll(this.b);
    }
  }

  public void c() {
    if (this.a != null) {
      this.a.onLowMemory();
    }
  }

  public void d() {
    if (this.a != null) {
      this.a.onPause();
      return;
    }
    a(5);
  }

  public void e() {
    a(null, new i_2(this));
  }

  public void f() {
    a(null, new h_2(this));
  }

  public void g() {
    if (this.a != null) {
      this.a.onStop();
      return;
    }
    // Stop trims a pending start and resume, states 4 and 5.
    a(4);
  }

  public T h() {
    return this.a;
  }

  interface a_2 {

    void a(b_2 paramLifecycleDelegate);

    int getState();
  }
}
