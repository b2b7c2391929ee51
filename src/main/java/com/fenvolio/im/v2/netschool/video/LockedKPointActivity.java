/*
 * Shows the fixed layout v211_activity_locked_kpoint under the title 点播课, with a back action
 * handled by LockedFinishClickListener, and loads no data.
 */
package com.fenvolio.im.v2.netschool.video;

import android.os.Bundle;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.BaseActivity;

public class LockedKPointActivity extends BaseActivity {


    private void initTitleAndBack() {
        setTitle("点播课");
        setBackClickListener(new LockedFinishClickListener(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v211_activity_locked_kpoint);
        initTitleAndBack();
    }
}
