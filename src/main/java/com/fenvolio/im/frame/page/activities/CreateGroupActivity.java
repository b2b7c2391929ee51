package com.fenvolio.im.frame.page.activities;

import com.fenvolio.im.frame.superclass.BaseActivity;

/**
 * Declares no screen of its own; everything else comes from BaseActivity.
 */
public class CreateGroupActivity extends BaseActivity {
    @Override
    public void refreshOnResume() {
    }
}
