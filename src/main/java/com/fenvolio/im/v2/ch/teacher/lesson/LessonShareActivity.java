/*
 * Lesson sharing screen. It loads the lesson's current share state through ShareStateCallback and
 * gives each of three buttons its own click listener. shareLesson sends the lesson id with the
 * given type, and ShareLessonCallback handles the reply.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.os.Bundle;
import android.widget.Button;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SubLessonBean;

public class LessonShareActivity extends BaseActivity {
    Button publicButton;
    Button schoolButton;
    Button mineButton;
    SubLessonBean.SubLessonData.SubjectListData subjectData;

    /**
     * Both requests show the loading indicator first and read the lesson id from subjectData,
     * which onCreate sets before calling this.
     */
    public void loadShareInfo() {
        LoadingProgressHelper.startLoadingActivity(getActivity());
        ApiRequests2.requestShareInfo(getActivity(), subjectData.getLessonId(), new ShareStateCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_teacher_activity_class_share);
        subjectData = (SubLessonBean.SubLessonData.SubjectListData) getIntent().getSerializableExtra("subjectListData");
        findViewById(R.id.title_back).setOnClickListener(new ShareBackClickListener(this));
        setTitle(getResources().getString(R.string.tag_score_share));
        publicButton = (Button) findViewById(R.id.btn_public);
        schoolButton = (Button) findViewById(R.id.btn_school);
        mineButton = (Button) findViewById(R.id.btn_mine);
        publicButton.setOnClickListener(new ShareTypeOneClickListener(this));
        schoolButton.setOnClickListener(new ShareTypeTwoClickListener(this));
        mineButton.setOnClickListener(new ShareTypeThreeClickListener(this));
        schoolButton = (Button) findViewById(R.id.btn_school);
        mineButton = (Button) findViewById(R.id.btn_mine);
        loadShareInfo();
    }

    /**
     * The type string is passed unchanged into the request, alongside the lesson id from
     * subjectData.
     */
    public void shareLesson(String type) {
        LoadingProgressHelper.startLoadingActivity(getActivity());
        HttpRequests.shareLesson(getActivity(), subjectData.getLessonId(), type, new ShareLessonCallback(this));
    }
}
