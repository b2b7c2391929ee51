/*
 * A second entry point that runs the full LoadingActivity startup flow unchanged, since its
 * onCreate only delegates.
 */
package com.fenvolio.im.frame.page.activities;

import android.os.Bundle;

public class LoadingThirdActivity extends LoadingActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
