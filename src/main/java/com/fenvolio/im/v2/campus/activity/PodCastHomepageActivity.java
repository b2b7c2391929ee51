/*
 * Builds the podcast home screen: a tabbed pager of subject pages, plus shortcuts to video
 * history, video favourites and video search. onCreate inflates the layout and wires the clicks,
 * then registers for bus event 18 and asks SubjectApi to load all subjects. onEvent passes each
 * event to LoadPodcastFragmentsTask on the UI thread. initPager builds the pager over the courses
 * and fragments lists, so both should be filled before it runs. The listener is removed from the
 * bus in onDestroy.
 */
package com.fenvolio.im.v2.campus.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.R;
import com.fenvolio.im.campus.api.SubjectApi;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.event.EventListener;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.v2.campus.bean.CourseBean;
import com.fenvolio.im.v2.campus.fragment.PodcastItemFragment;
import com.fenvolio.im.v2.campus.view.viewpagerindicator.TabPageIndicator;
import com.fenvolio.im.v2.netschool.video.SearchVideoLessonActivity;
import com.fenvolio.im.v2.netschool.video.VideoCollectActivity;
import com.fenvolio.im.v2.netschool.video.VideoHistoryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 播客主界面
 */
public class PodCastHomepageActivity extends BaseActivity implements EventListener, View.OnClickListener {
    /**
     * Holds this activity; the search click starts its activity through it.
     */
    private Context context = this;

    private ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    private TabPageIndicator tabIndicator;

    private LinearLayout historyLayout;
    private LinearLayout collectLayout;

    /**
     * Parallel lists: courses give the tab count and titles, and fragments give the page at the
     * same index, so fragments needs at least as many entries as courses.
     */
    List<CourseBean> courses = new ArrayList<CourseBean>();
    List<PodcastItemFragment> fragments = new ArrayList<PodcastItemFragment>();

    private void initView() {

        viewPager = (ViewPager) findViewById(R.id.v2_podcast_viewpager);
        tabIndicator = (TabPageIndicator) findViewById(R.id.v2_podcast_viewpager_indicator);

        historyLayout = (LinearLayout) findViewById(R.id.v2_podcast_lin_history);
        collectLayout = (LinearLayout) findViewById(R.id.v2_podcast_lin_collect);
        historyLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);

        findViewById(R.id.v2_podcast_edit_serch).setOnClickListener(this);
        bindBackButton();
    }

    private void initData() {
        // Registering before the load request means an event 18 reply cannot arrive while no
        // listener is attached.
        registerEventListener();
        SubjectApi.getInstance().loadAllSubjects(this);
    }

    /**
     * Package-visible and final, so it can be called from outside this class. A new adapter is set
     * on each call and the indicator is rebound to the pager.
     */
    final void initPager() {
        pagerAdapter = new SubjectPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(new PageChangeListener(this));
    }

    private void bindBackButton() {
        findViewById(R.id.title_back).setOnClickListener(new PodCastBackClickListener(this));
    }

    private void registerEventListener() {
        EventBus2.getInstance().register(18, this);
    }

    @Override
    public void onClick(View v) {
        // A view id that no case matches does nothing. The search entry starts its activity
        // through the context field, which is this same activity.
        switch (v.getId()) {
            case R.id.v2_podcast_lin_history:
                startActivity(new Intent(this, VideoHistoryActivity.class));
                break;
            case R.id.v2_podcast_lin_collect:
                startActivity(new Intent(this, VideoCollectActivity.class));
                break;
            case R.id.v2_podcast_edit_serch:
                Intent intent = new Intent(context, SearchVideoLessonActivity.class);
                context.startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.v2_activity_podcast_homepage);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Leaving the bus before super.onDestroy stops event 18 from being delivered to a
        // destroyed activity.
        EventBus2.getInstance().unregister(18, this);
        super.onDestroy();
    }

    @Override
    public void onEvent(Event event) {
        // The bus may call this off the main thread. runOnUiThread posts the task, or runs it at
        // once if already on the UI thread, so it can touch views.
        runOnUiThread(new LoadPodcastFragmentsTask(this, event));
    }

    /**
     * Reads the outer courses and fragments lists by position, so any change to them is only shown
     * after notifyDataSetChanged or a new adapter.
     */
    class SubjectPagerAdapter extends FragmentPagerAdapter {
        public SubjectPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // A null courses list counts as zero pages instead of throwing.
            return null != courses ? courses.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment already built for this index instead of creating one. With 3
            // courses and 2 fragments, position 2 would throw IndexOutOfBoundsException.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title is the subject name of the course at the same index.
            return null == courses ? null : courses.get(position).getSubjectName();
        }
    }
}
