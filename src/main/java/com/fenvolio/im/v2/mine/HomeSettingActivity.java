/*
 * Home-settings screen. It inflates its layout, sets the title and back action, and looks up two
 * choice rows with their items and labels. No listeners or values are set on those rows here.
 */
package com.fenvolio.im.v2.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.BaseActivity;

public class HomeSettingActivity extends BaseActivity {


    /**
     * Package-private and assigned only in onCreate.
     */
    View schoolChoice, netChoice, schoolItem, netItem;
    TextView schoolText, netText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_mine_home);
        setTitle(getResources().getString(R.string.title_home_set));
        setBackClickListener(new HomeSettingCloseListener(this));

        schoolChoice = findViewById(R.id.choice_school);
        netChoice = findViewById(R.id.choice_net);
        schoolItem = findViewById(R.id.choice_school_item);
        netItem = findViewById(R.id.choice_net_item);
        schoolText = (TextView) findViewById(R.id.txt_school);
        netText = (TextView) findViewById(R.id.txt_net);


    }

}
