/*
 * Teacher score screen with two tabs in a view pager, ClassScoreFragment first and
 * ClassGroupScoreFragment second. onCreate binds the views and listeners, sizes the tab indicator
 * to half the screen width, builds the pager, and starts loading subject scores for the
 * subjectListData extra. onSubjectSelected stores gradeId and subjectId, retitles the screen,
 * closes the class chooser and requests the score list, and loadGroupScores later reuses those
 * ids. Replies go to SubjectScoresCallback, RankInfoCallback and RankListCallback.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.page.fragment.adapter.TabFragmentPagerAdapter;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.view.CViewPager;
import com.fenvolio.im.frame.xhttp.bean.SubLessonBean;
import com.fenvolio.im.grade.GradeSubjectUtils;
import com.fenvolio.im.v2.adapter.ClassScoreAdapter;
import com.fenvolio.im.v2.ch.teacher.fragment.ClassGroupScoreFragment;
import com.fenvolio.im.v2.ch.teacher.fragment.ClassScoreFragment;

import java.util.ArrayList;

public class ScoreInfoActivity extends BaseActivity implements ClassScoreAdapter.OnSubjectClickListener {

    View scoreClassView;
    View secTitleView;
    ListView scoreClassList;
    ImageView titleArrow;
    CViewPager viewPager;
    TextView userTab, parentTab;
    View titleButton;

    /**
     * Subject taken from the intent. loadSubjectScores reads its ids, so it must be set before
     * that call.
     */
    SubLessonBean.SubLessonData.SubjectListData subjectData;
    /**
     * Set only by onSubjectSelected, and null until the first selection.
     */
    String gradeId, subjectId;

    ClassScoreFragment classScoreFragment;
    ClassGroupScoreFragment groupScoreFragment;

    /**
     * Left edge in pixels where the indicator was last moved. Each animation starts from this
     * value.
     */
    private int indicatorOffset;
    private ImageView navIndicator;

    /**
     * Sets both tabs to the f2 colour and then paints the selected one blue. Position 0 picks the
     * first tab and any other value the second.
     */
    private void highlightTab(final int position) {
        userTab.setTextColor(getResources().getColor(R.color.f2));
        parentTab.setTextColor(getResources().getColor(R.color.f2));
        TextView tv = position==0?userTab:parentTab;
        tv.setTextColor(getResources().getColor(R.color.blue));
    }

    private void bindTabClicks() {
        userTab.setOnClickListener(new ScoreFirstTabListener(this));
        parentTab.setOnClickListener(new ScoreSecondTabListener(this));
    }

    /**
     * Slide indicator to new position.
     */
    public void slideIndicator(final int position) {
        TextView tv = position==0?userTab:parentTab;
        // The animation runs from the previous left edge to the chosen tab's left edge, for
        // example from 0 to 540 when parentTab's left is 540. setFillAfter keeps the indicator at
        // the end point after the 100 ms run.
        TranslateAnimation animation = new TranslateAnimation(indicatorOffset, tv.getLeft(), 0, 0);

        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(100);
        animation.setFillAfter(true);

        highlightTab(position);

        navIndicator.startAnimation(animation);
        // Storing the new left edge makes the next slide start where this one ended. If the tabs
        // are not laid out yet, as in onCreate, getLeft returns 0.
        indicatorOffset = tv.getLeft();
    }

    public void loadSubjectScores() {
        LoadingProgressHelper.startLoadingActivity(getActivity());
        // Both ids are sent as strings. If subjectData is null, this call throws.
        ApiRequests2.getSubjectScores(getActivity(), String.valueOf(subjectData.getSubjectId()),
                String.valueOf(subjectData.getGradetId()), new SubjectScoresCallback(this));

    }

    public void loadGroupScores() {
        // Skipped while the secondary title is hidden, so in that state no request is made and no
        // overlay is shown.
        if (secTitleView.getVisibility() == View.GONE) {
            return;
        }

        LoadingProgressHelper.startLoadingActivity(getActivity());
        // Uses the ids stored by onSubjectSelected, which are both null before the first
        // selection.
        ApiRequests2.getScoreList(getActivity(), gradeId, subjectId, "1", new RankListCallback(this));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_teacher_activity_class_score);

        // If the extra is missing, subjectData stays null and loadSubjectScores at the end of
        // onCreate throws.
        subjectData = (SubLessonBean.SubLessonData.SubjectListData) getIntent().getSerializableExtra("subjectListData");

        findViewById(R.id.title_back).setOnClickListener(new ScoreInfoBackListener(this));
        scoreClassView = findViewById(R.id.score_class_view);
        scoreClassList = (ListView) findViewById(R.id.score_class_list);
        scoreClassView.setOnClickListener(new ScoreInfoToggleListener(this));
        titleButton = findViewById(R.id.title_btn);
        secTitleView = findViewById(R.id.sec_title);

        userTab = (TextView) findViewById(R.id.txt_user);
        parentTab = (TextView) findViewById(R.id.txt_parent);

        navIndicator = (ImageView) findViewById(R.id.iv_nav_indicator);
        titleArrow = (ImageView) findViewById(R.id.img_title_arrow);
        viewPager = (CViewPager) findViewById(R.id.mViewPager);
        viewPager.setOnPageChangeListener(new ScoreViewPagerChangeListener(this));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Each tab gets half the screen width, so a 1080-pixel-wide display gives a 540-pixel
        // indicator.
        int width = metrics.widthPixels / 2;

        ViewGroup.LayoutParams lp = navIndicator.getLayoutParams();
        lp.width = width;
        navIndicator.setLayoutParams(lp);

        // Must run after userTab and parentTab are found, because bindTabClicks uses both.
        bindTabClicks();

        ArrayList<Fragment> fragments = new ArrayList<Fragment>();

        classScoreFragment = new ClassScoreFragment();
        fragments.add(classScoreFragment);

        groupScoreFragment = new ClassGroupScoreFragment();
        fragments.add(groupScoreFragment);

        TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(tabFragmentPagerAdapter);
        viewPager.setCurrentItem(0);
        // A limit of 3 is more than the two pages, so both fragments stay loaded when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(3);
        // Marks the first tab blue and starts the indicator at offset 0 before any tab is clicked.
        slideIndicator(0);

        loadSubjectScores();

    }

    @Override
    public void onSubjectSelected(String gradeId, String subjectId, String subjectName) {
        this.gradeId = gradeId;
        this.subjectId = subjectId;

        // parseInt throws NumberFormatException if gradeId is not a whole number.
        setTitle(subjectName +" "+ GradeSubjectUtils.subjectName(Integer.parseInt(gradeId)));

        // Hides the class chooser and resets the title arrow to its down icon.
        scoreClassView.setVisibility(View.GONE);
        titleArrow.setImageResource(R.drawable.v2_teacher_title_tag_down);


        LoadingProgressHelper.startLoadingActivity(getActivity());
        // Calls the same endpoint as loadGroupScores but with "0" instead of "1", and the reply
        // goes to RankInfoCallback instead of RankListCallback.
        ApiRequests2.getScoreList(getActivity(), gradeId, subjectId, "0", new RankInfoCallback(this));
    }

}
