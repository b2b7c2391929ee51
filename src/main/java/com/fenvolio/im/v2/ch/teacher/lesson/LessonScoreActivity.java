/*
 * Lesson score screen. It reads the subject from the intent, shows one ClassGroupScoreFragment in
 * a pager, and requests the lesson's scores for that subject and grade, handled by
 * PointClassCallback. Given a class's subject, grade and name, loadClassScores sets the class name
 * as the title, hides the class panel with the arrow reset, and requests that class's scores
 * through PointInfoCallback.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.page.fragment.adapter.TabFragmentPagerAdapter;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.view.CViewPager;
import com.fenvolio.im.frame.xhttp.bean.SubLessonBean;
import com.fenvolio.im.v2.adapter.ClassSelectAdapter;
import com.fenvolio.im.v2.ch.teacher.fragment.ClassGroupScoreFragment;

import java.util.ArrayList;

public class LessonScoreActivity extends BaseActivity {
    ImageView titleArrow;
    View titleButton;
    ListView scoreClassList;
    ClassSelectAdapter scoreAdapter;
    View scoreClassView;
    ClassGroupScoreFragment groupFragment;
    SubLessonBean.SubLessonData.SubjectListData subjectData;

    private CViewPager viewPager;

    /**
     * Shows the loading indicator, then requests scores for the subject, grade and lesson id of
     * subjectData, so subjectData must be set first.
     */
    public void loadScores() {
        LoadingProgressHelper.startLoadingActivity(getActivity());
        ApiRequests2.requestLessonScores(getActivity(),
                String.valueOf(subjectData.getSubjectId()),
                String.valueOf(subjectData.getGradetId()), subjectData.getLessonId(),
                new PointClassCallback(this));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.v2_teacher_activity_class_score);
        subjectData = (SubLessonBean.SubLessonData.SubjectListData) getIntent().getSerializableExtra("subjectListData");
        findViewById(R.id.title_back).setOnClickListener(new ScoreBackClickListener(this));
        scoreClassView = findViewById(R.id.score_class_view);
        scoreClassList = (ListView) findViewById(R.id.score_class_list);
        scoreClassView.setOnClickListener(new CollapsePanelClickListener(this));
        findViewById(R.id.sec_title).setVisibility(View.GONE);
        titleButton = findViewById(R.id.title_btn);
        titleArrow = (ImageView) findViewById(R.id.img_title_arrow);
        viewPager = (CViewPager) findViewById(R.id.mViewPager);
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        groupFragment = new ClassGroupScoreFragment();
        fragments.add(groupFragment);
        TabFragmentPagerAdapter fragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentPagerAdapter);

        scoreClassList.setOnItemClickListener(new ScoreClassItemClickListener(this));

        // Runs last, after the views, the fragment and the pager adapter exist.
        loadScores();
    }

    /**
     * Hiding the panel and pointing the title arrow down happen together, so the arrow matches the
     * panel state. The subject and grade come from the arguments, while the lesson id still comes
     * from subjectData.
     */
    public void loadClassScores(String subjectId, String gradeId, String className) {
        setTitle(className);
        scoreClassView.setVisibility(View.GONE);
        titleArrow.setImageResource(R.drawable.v2_teacher_title_tag_down);
        LoadingProgressHelper.startLoadingActivity(getActivity());
        ApiRequests2.requestClassScores(getActivity(), subjectId, gradeId, "1", subjectData.getLessonId(), new PointInfoCallback(this));
    }
}
