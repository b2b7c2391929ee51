/*
 * One click listener shared by the home entries of StudentMainActivity. It picks the screen by the
 * clicked view's id and starts it with the activity as context. Only the net school entry passes
 * data, copying six enable flags from the activity into extras; the other entries start their
 * screens without extras.
 */
package com.fenvolio.im.v3.activity;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.v3.classes.ClassMainActivity;
import com.fenvolio.im.v3.mine.MineActivity;
import com.fenvolio.im.v3.nschool.NetSchoolActivity;
import com.fenvolio.im.v3.setting.SettingActivity;
import com.fenvolio.im.v3.statistics.StatisticsActivity;

/**
 * Opens the tablet screens from the entries on the home; the net school gets the module switches
 * that the authority answer set.
 */
class HomeEntryClickListener implements View.OnClickListener {
    final StudentMainActivity activity;

    HomeEntryClickListener(StudentMainActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_net_school:
                Intent intent = new Intent(activity, NetSchoolActivity.class);
                // Extras are looked up by key, so changing any of these key strings changes what
                // the net school screen receives.
                intent.putExtra("galneRexEnable", activity.galneRexEnabled);
                intent.putExtra("yxwEnable", activity.yxwEnabled);
                intent.putExtra("dbkEnable", activity.dbkEnabled);
                intent.putExtra("kymkEnbale", activity.kymkEnabled);
                intent.putExtra("yypyEnbale", activity.yypyEnabled);
                intent.putExtra("zhilingEnable", activity.zhilingEnabled);
                activity.startActivity(intent);
                break;
            case R.id.tv_message:
                // MessageActivity is in this package, so it needs no import.
                activity.startActivity(new Intent(activity, MessageActivity.class));
                break;
            case R.id.tv_class:
                activity.startActivity(new Intent(activity, ClassMainActivity.class));
                break;
            case R.id.tv_statistics:
                activity.startActivity(new Intent(activity, StatisticsActivity.class));
                break;
            case R.id.tv_mine:
                activity.startActivity(new Intent(activity, MineActivity.class));
                break;
            case R.id.tv_setting:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            // A view with any other id does nothing.
            default:
                break;
        }
    }
}
