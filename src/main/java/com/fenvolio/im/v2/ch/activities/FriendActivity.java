/*
 * Hosts FriendFragment full screen by placing it in the activity's content view.
 */
package com.fenvolio.im.v2.ch.activities;

import android.os.Bundle;

import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.v2.fragment.FriendFragment;

/**
 * The contacts list opened from the mine tab: it shows the contacts tab's fragment on its own.
 */
public class FriendActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation and two are not stacked.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new FriendFragment())
                    .commit();
        }
    }
}
