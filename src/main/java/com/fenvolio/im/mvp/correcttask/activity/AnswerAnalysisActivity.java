/*
 * Builds two fragments once in onCreate and swaps them into fl_analysis by tab. The stem fragment
 * always gets the answerAnalysisBean extra. The analysis fragment gets either the single-question
 * extras or that same bean. AnalysisTabListener routes tab selections to showTab, and
 * AnalysisBackClickListener finishes the activity.
 */
package com.fenvolio.im.mvp.correcttask.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.SuperBaseActivity;
import com.fenvolio.im.mvp.correcttask.bean.AnswerAnalysisBean;
import com.fenvolio.im.mvp.correcttask.fragment.AllAnswerAnalysisFragment;
import com.fenvolio.im.mvp.correcttask.fragment.AnswerStemFragment;
import com.fenvolio.im.mvp.correcttask.fragment.SingleAnswerAnalysisFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * The question stem and the answer analysis of a task being marked ("answerAnalysisBean" extra),
 * in two tabs. Analyses uploaded per question show the one of the current question ("singleAnswer"
 * and "currentQuestion" extras), the others the analysis of the whole paper.
 */
public class AnswerAnalysisActivity extends SuperBaseActivity {

    private Fragment stemFragment;
    private Fragment analysisFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mvp_activity_answer_analysis);
        findViewById(R.id.tv_analysis_back).setOnClickListener(new AnalysisBackClickListener(this));

        Bundle args = new Bundle();
        args.putSerializable("answerAnalysisBean", getIntent().getSerializableExtra("answerAnalysisBean"));
        stemFragment = AnswerStemFragment.newInstance(args);
        if (getIntent().hasExtra("singleAnswer")) {
            Bundle single = new Bundle();
            single.putSerializable("singleAnswer", getIntent().getSerializableExtra("singleAnswer"));
            single.putSerializable("currentQuestion", getIntent().getSerializableExtra("currentQuestion"));
            analysisFragment = SingleAnswerAnalysisFragment.newInstance(single);
        } else {
            // Passes a copy of args, so the two fragments never share one Bundle object.
            analysisFragment = AllAnswerAnalysisFragment.newInstance(new Bundle(args));
        }

        TabLayout tabs = findViewById(R.id.tab_analysis);
        // Tabs are added unselected, so no selection event fires before the listener exists.
        tabs.addTab(tabs.newTab().setText(R.string.mvp_analysis_stem), false);
        tabs.addTab(tabs.newTab().setText(R.string.mvp_analysis_answer), false);
        tabs.addOnTabSelectedListener(new AnalysisTabListener(this));
        // Selecting after the listener is attached fires onTabSelected, so the analysis tab shows
        // first; swapping these two steps would leave the frame empty.
        tabs.getTabAt(1).select();
    }

    /**
     * Shows the stem (tab 0) or the analysis (tab 1).
     */
    void showTab(int position) {
        // The same fragment objects are put back on each switch; commitAllowingStateLoss lets the
        // switch go through even after state is saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_analysis, position == 0 ? stemFragment : analysisFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void refreshOnResume() {
    }
}
