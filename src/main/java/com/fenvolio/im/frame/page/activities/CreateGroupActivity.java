package com.fenvolio.im.frame.page.activities;

import com.fenvolio.im.frame.superclass.BaseActivity;

/**
 * Declares no members, so it relies entirely on what BaseActivity provides.
 */
public class CreateGroupActivity extends BaseActivity {

}
