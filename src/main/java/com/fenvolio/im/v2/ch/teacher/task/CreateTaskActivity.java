/*
 * Shows the lesson's task-type choice screen and starts the requests that lead to the chosen task
 * page. onCreate reads the material, grade, subject and lesson ids from the "subjectListData"
 * intent extra. For subject 3 outside debug mode it asks for course info, with the reply handled
 * by CreateTaskAuthorityCallback; otherwise it hides the tszy entry at once. The four entry
 * buttons share onClick, which records a jumpUri and requests the course action. sendJumpUri posts
 * the app id, both tokens, jumpUri and a uriParams string to the given url, and JumpUriCallback
 * handles the reply.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.xhttp.bean.SubLessonBean;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v3.utils.HttpHelper;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.example.ui.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建任务活动
 */
public class CreateTaskActivity extends BaseActivity implements View.OnClickListener {
    String loginToken;
    String accessToken;

    /**
     * Set by onClick to one of four values and sent as the "jumpUri" parameter; the value
     * "syncWork" also adds job_type=expand to uriParams.
     */
    private String jumpUri;// 跳转uri

    private String appId;
    /**
     * Filled from the same getLessonId() value as lessonId, and sent as app_memo inside uriParams.
     */
    private String appMemo; //课程id
    private String materialId;

    private int subjectId;  //学科Id
    private int gradeId;    //年级id
    int versionId;

    LinearLayout tszyButton;
    LinearLayout tzxlButton;
    LinearLayout kymkButton;
    LinearLayout jqzyButton;

    boolean loaded = false;
    String extraS;
    String extraT;
    String token;
    String accessUrl;

    SubLessonBean.SubLessonData.SubjectListData subjectListData;

    private String lessonId;


    @SuppressLint("HandlerLeak")
    Handler mHandler = new CreateTaskResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_task_choice);
        setBackClickListener(new CreateTaskCloseListener(this));
        // The extra may be absent; the ids then keep their defaults (null strings, 0 ints), so
        // subjectId 0 makes the check below hide the tszy button.
        subjectListData = (SubLessonBean.SubLessonData.SubjectListData) getIntent().getSerializableExtra("subjectListData");
        if (subjectListData != null) {
            materialId = subjectListData.getMaterialId();
            gradeId = subjectListData.getGradetId();
            appMemo = subjectListData.getLessonId();
            subjectId = subjectListData.getSubjectId();
            lessonId = subjectListData.getLessonId();
        }


        //真正发布任务
        tszyButton = (LinearLayout) findViewById(R.id.btn_tszy);
        tzxlButton = (LinearLayout) findViewById(R.id.btn_tzxl);
        kymkButton = (LinearLayout) findViewById(R.id.btn_kymk);
        jqzyButton = (LinearLayout) findViewById(R.id.btn_jqzy);


        appId = "YOUR_APP_ID";

        // Only subject 3 in a non-debug build keeps the tszy entry and fetches course info; every
        // other subject, and any debug build, hides it without a request.
        if (subjectId == 3 && !DomainConfig.debugMode) {
            checkTicket();
        } else {
            tszyButton.setVisibility(View.GONE);
        }

        setTitle(getResources().getString(R.string.title_task_choice));


        findViewById(R.id.btn_normal).setOnClickListener(new CreateTaskNormalOpenListener(this));
        tszyButton.setOnClickListener(this);
        tzxlButton.setOnClickListener(this);
        kymkButton.setOnClickListener(this);
        jqzyButton.setOnClickListener(this);

        findViewById(R.id.btn_jsp).setOnClickListener(new CreateTaskJspOpenListener(this));
        findViewById(R.id.btn_video).setOnClickListener(new CreateTaskVideoOpenListener(this));
    }

    /**
     * Shows the loading dialog before the request so the screen is blocked until
     * CreateTaskAuthorityCallback handles the course-info reply for lessonId.
     */
    private void checkTicket() {
        LoadingDialog.show(this);
        RequestUtils.requestCourseInfo(this, lessonId, new CallbackWrapper(new CreateTaskAuthorityCallback(this)));

    }

    /**
     * Shows the loading dialog, then requests the course action for this version, extra value and
     * lesson; CreateTaskTokenCallback handles the reply.
     */
    private void loadCourseAction(int materialVersionId, String extraT, String lessonId) {
        LoadingDialog.show(this);
        RequestUtils.requestCourseAction(this, materialVersionId, extraT, lessonId, new CallbackWrapper(new CreateTaskTokenCallback(this)));
    }


    /**
     * Requests material data for materialId and gradeId; ActivityCallback, given this activity,
     * handles the reply.
     */
    final void loadMaterial() {
        RequestUtils.requestMaterial(this, materialId, gradeId, new CallbackWrapper(new ActivityCallback(this)));
    }

    /**
     * The url argument is only the request target; the query values come from fields, and
     * versionId, accessToken and loginToken are set by the token and material replies before.
     */
    final void sendJumpUri(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("redirect", "0");
        params.put("pid", "2");
        params.put("accessToken", accessToken);
        params.put("loginToken", loginToken);
        params.put("jumpUri", jumpUri);
        // For example, with jumpUri "syncWork", versionId 5 and appMemo "L1", uriParams becomes
        // "version_id=5&app_memo=L1&job_type=expand"; the other jumpUri values get only
        // "version_id=5&app_memo=L1".
        if (jumpUri.equals("syncWork")) {
            params.put("uriParams", "version_id=" + versionId + "&" + "app_memo=" + appMemo + "&" + "job_type=expand");
        } else {
            params.put("uriParams", "version_id=" + versionId + "&" + "app_memo=" + appMemo);
        }
        HttpHelper.post(url, params, new JumpUriCallback(this));
    }

    private String defaultJumpUri() {
        return String.format("syncWork");
    }


    @Override
    public void onClick(View v) {
        // The four entries differ only in the jumpUri they store; all of them request course
        // action version 2 with a null extra value for the same lessonId.
        switch (v.getId()) {
            case R.id.btn_tszy:
                jumpUri = "newSyncWork";
                loadCourseAction(2, null, lessonId);
                break;
            case R.id.btn_tzxl:
                jumpUri = "syncWork";
                loadCourseAction(2, null, lessonId);
                break;
            case R.id.btn_kymk:
                jumpUri = "spoken";
                loadCourseAction(2, null, lessonId);
                break;
            case R.id.btn_jqzy:
                jumpUri = "winterAssign";
                loadCourseAction(2, null, lessonId);
                break;
        }
    }

}
