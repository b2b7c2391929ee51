/*
 * Runs the tablet home for a student, in landscape. onCreate wires six entry buttons to one shared
 * listener, starts the school-info and authority requests, push registration on its own thread and
 * the XMPP service, and then loads the class types. StudentDataCallback passes the answer to
 * showClassTypes, which keeps one HomeNewFragment per class type in a ViewPager with tabs.
 */
package com.fenvolio.im.v3.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.xmpp.service.XmppService;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v2.campus.bean.WorkBean;
import com.fenvolio.im.v3.fragment.HomeNewFragment;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.google.android.material.tabs.TabLayout;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Home of a student on a tablet: one page of subject task cards for each class type the student
 * is in, titled with its school. The authority answer switches the English and other modules.
 */
public class StudentMainActivity extends BaseActivity implements HomeNewFragment.Callback {

    /**
     * Module switches that are package-visible for the callbacks in this package; this class
     * itself never reads them.
     */
    boolean galneRexEnabled;
    boolean trackEnabled;
    boolean dbkEnabled;
    boolean yxwEnabled;
    boolean kymkEnabled;
    boolean yypyEnabled;
    boolean zhilingEnabled;
    View trackLayout;

    ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * Final and reused on every refresh, so its size tells showClassTypes whether the existing
     * pages can be updated in place.
     */
    final ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks this screen to landscape, following the sensor between its two orientations.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        setContentView(R.layout.v3_activity_student_main);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        trackLayout = findViewById(R.id.track_layout);
        // One listener serves all six entries and tells them apart by the clicked view.
        HomeEntryClickListener entryClickListener = new HomeEntryClickListener(this);
        findViewById(R.id.tv_net_school).setOnClickListener(entryClickListener);
        findViewById(R.id.tv_message).setOnClickListener(entryClickListener);
        findViewById(R.id.tv_class).setOnClickListener(entryClickListener);
        findViewById(R.id.tv_statistics).setOnClickListener(entryClickListener);
        findViewById(R.id.tv_mine).setOnClickListener(entryClickListener);
        findViewById(R.id.tv_setting).setOnClickListener(entryClickListener);

        // The CallbackWrapper adapts StudentIconCallback to what RequestUtils expects.
        RequestUtils.requestSchoolInfo(this, new CallbackWrapper(new StudentIconCallback(this)));
        RequestUtils.requestCourseInfo(this, null, new CallbackWrapper(new AuthorityCallback(this)));
        // Push registration runs on its own thread so it does not block onCreate.
        new PushRegisterThread(this, PushAgent.getInstance(this)).start();
        startService(new Intent(this, XmppService.class));
        // The first load of class types goes through the same path as a later refresh.
        onDataRefresh();
    }

    @Override
    public void refreshOnResume() {
    }

    /** Loads the student's class types again; {@link StudentDataCallback} shows them. */
    @Override
    public void onDataRefresh() {
        ApiRequests2.getUserData(this, new StudentDataCallback(this));
    }

    /**
     * One page per class type; pages already there are updated when the number of class types
     * stays the same.
     */
    final void showClassTypes(List<WorkBean.DataEntity.ClassTypeListEntity> classTypes) {
        // With the same count, for example 3 pages and 3 class types, each page gets its new class
        // type by index and the adapter and tabs stay as they are; this assumes the order of the
        // class types has not changed.
        if (fragments.size() == classTypes.size()) {
            for (int i = 0; i < classTypes.size(); i++) {
                ((HomeNewFragment) fragments.get(i)).updateClassType(classTypes.get(i));
            }
            return;
        }
        // When the count differs, every page is rebuilt, including going to or from an empty list.
        fragments.clear();
        for (WorkBean.DataEntity.ClassTypeListEntity classType : classTypes) {
            HomeNewFragment fragment = new HomeNewFragment();
            fragment.setClassType(classType);
            fragments.add(fragment);
        }
        // A fresh adapter, and then setupWithViewPager, rebuilds the tabs from the adapter's page
        // titles.
        viewPager.setAdapter(new TaskPagerAdapter(this, getSupportFragmentManager(), fragments, classTypes));
        tabLayout.setupWithViewPager(viewPager);
    }
}
