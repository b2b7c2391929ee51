/*
 * Shows the v2_activity_test layout and keeps references to its view pager and number text;
 * nothing else is set up on them here.
 */
package com.fenvolio.im.test.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.R;

public class TestActivity extends Activity {

    private ViewPager viewPager;
    private TextView numText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_test);
        viewPager = findViewById(R.id.view_pager);
        numText = findViewById(R.id.num_txt);
    }
}
