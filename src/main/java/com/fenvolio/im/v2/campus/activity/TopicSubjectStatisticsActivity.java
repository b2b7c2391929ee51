/*
 * Shows a subject's class statistics and student ranking for the current user, with a popup for
 * choosing among several classes. onCreate reads the type and finds the views. initData then
 * builds the class popup, registers for EventBus2 event 17, attaches the ranking adapter and asks
 * ClassRankRequest for the ranking of the subject id from the intent. Results arrive in onEvent
 * and are handed to TopicSubjectResultRunnable on the UI thread. showClasses then shows the first
 * class and fills in its figures through showClassStats.
 */
package com.fenvolio.im.v2.campus.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.campus.api.ClassRankRequest;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.event.EventListener;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.v2.campus.adapter.ClassSelectAdapter;
import com.fenvolio.im.v2.campus.adapter.StudentScoreAdapter;
import com.fenvolio.im.v2.campus.bean.ClassmatesBean;
import com.fenvolio.im.v2.campus.bean.Student;

import java.util.ArrayList;
import java.util.List;

//数据展示
public class TopicSubjectStatisticsActivity extends BaseActivity implements EventListener {

    private final String TAG = TopicSubjectStatisticsActivity.class.getSimpleName();

    private ClassRankRequest dataManager;
    private TextView scoreText;
    private TextView taskText;
    private TextView attendanceText;
    private TextView viewText;
    private View positionView;
    private TextView homeRankText;
    private ListView listView;
    /**
     * Students of the class currently shown; showClasses replaces it with the first class's rank
     * list.
     */
    List<Student> rankStudents = new ArrayList<Student>();
    StudentScoreAdapter adapter;
    TextView titleText;
    private int subjectId;

    private View titleMiddleView;
    ImageView titleArrowView;
    ListView dialogListView;
    ClassSelectAdapter dialogAdapter;
    PopupWindow classPopup;
    ScrollView scrollView;
    /**
     * All classes from the latest result. The popup adapter is given the initial empty list.
     */
    List<ClassmatesBean> classmates = new ArrayList<ClassmatesBean>();
    /**
     * Id of the class currently shown, set from the first class by showClasses.
     */
    String classId;

    /**
     * Task type from the intent (default 0), forwarded to the rank request.
     */
    int type = 0;

    //初始化界面
    private void initView() {
        scoreText = (TextView) findViewById(R.id.subject_statistics_tv_scoreboard);
        taskText = (TextView) findViewById(R.id.subject_statistics_tv_task);
        attendanceText = (TextView) findViewById(R.id.subject_statistics_tv_attendance);
        viewText = (TextView) findViewById(R.id.subject_statistics_tv_view);
        listView = (ListView) findViewById(R.id.subject_statstics_listView);
        titleText = (TextView) findViewById(R.id.title_text);
        titleArrowView = (ImageView) findViewById(R.id.title_text_right_drawable);
        titleMiddleView = findViewById(R.id.title_middle_btn);
        homeRankText = (TextView) findViewById(R.id.subject_statstics_home_rank_tv);
        positionView = findViewById(R.id.postion_view);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
    }


    //初始化数据
    private void initData() {
        // Must run before the popup adapter is set, because it inflates the popup layout that
        // provides dialogListView.
        initClassDialog();
        EventBus2.getInstance().register(17, this);
        dialogAdapter = new ClassSelectAdapter(this);
        dialogAdapter.setClasses(classmates);
        dialogListView.setAdapter(dialogAdapter);
        dialogListView.setOnItemClickListener(new TopicSubjectItemClickListener(this));
        dialogAdapter = new ClassSelectAdapter(this);

        // Defaults to 0 when the extra is missing, and is sent to the request as a string.
        subjectId = getIntent().getIntExtra("subjectId", 0);
        dataManager = ClassRankRequest.getInstance();

        adapter = new StudentScoreAdapter(this);
        adapter.setStudents(rankStudents);
        scrollView.smoothScrollTo(0, 0);
        listView.setAdapter(adapter);
        dataManager.requestClassRank(this, String.valueOf(subjectId), type);
    }
    private void initClassDialog() {
        View view = getLayoutInflater().inflate(R.layout.v2_campus_activity_topic_subject_dialog, null);
        dialogListView = (ListView) view.findViewById(R.id.subject_statstics_dialog_listView);
        // Full-screen, focusable popup; its dismiss listener resets the title arrow.
        classPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        classPopup.setTouchable(true);
        classPopup.setOutsideTouchable(true);
        classPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        classPopup.setOnDismissListener(new ArrowResetDismissListener(this));
        titleMiddleView.setOnClickListener(new TopicSubjectArrowClickListener(this));
        bindBackButton();
    }
    private void bindBackButton() {
        findViewById(R.id.title_back).setOnClickListener(new TopicSubjectBackClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_campus_activity_topic_subject);
        type = getIntent().getIntExtra("type",0);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Uses the same id registered in initData.
        EventBus2.getInstance().unregister(17, this);
        super.onDestroy();

    }


    /**
     * A null or empty list changes nothing. With one class, the title arrow is hidden and the
     * title can't be clicked; with two or more, the down arrow shows and the title can be clicked
     * to open the class popup.
     */
    final void showClasses(List<ClassmatesBean> list) {
        if (list != null && list.size() > 0) {
            this.classmates = list;      //获取班级 一个或者多个
            ClassmatesBean classmatesBean = classmates.get(0);
            rankStudents = classmatesBean.getStudentRankList();
            titleText.setText(classmatesBean.getClassName());
            classId = classmatesBean.getClassId();

            adapter.setStudents(rankStudents);
            scrollView.smoothScrollTo(0, 0);
            if (list.size() == 1) {
                titleArrowView.setVisibility(View.GONE);
                titleText.setClickable(false);
                titleMiddleView.setClickable(false);
            } else {
                //多班级类的箭头
                titleArrowView.setBackgroundResource(R.drawable.v2_campus_subject_arrow_down);
                titleArrowView.setVisibility(View.VISIBLE);
                titleText.setClickable(true);
                titleMiddleView.setClickable(true);
            }
            showClassStats(classmatesBean);
        }
    }

    @Override
    public void onEvent(Event event) {
        // The event may arrive off the main thread, so all view work is posted to the UI thread.
        runOnUiThread(new TopicSubjectResultRunnable(this, event));
    }

    /**
     * Attendance is parsed as an int. A non-zero count shows viewText and the count, while 0 hides
     * viewText; a non-numeric value or null hides it too, through the catch. The rank row stays
     * hidden unless a student's jid, turned into a string, equals the logged-in user's jid: jid
     * 1024 matches "1024" and shows that student's position.
     */
    void showClassStats(ClassmatesBean classmatesBean) {
        scoreText.setText(String.valueOf(classmatesBean.getUserScore()));
        taskText.setText(String.valueOf(classmatesBean.getDoTaskNum()));
        try {
            if (Integer.parseInt(classmatesBean.getPresenceNum()) != 0) {
                viewText.setVisibility(View.VISIBLE);
                attendanceText.setText(String.valueOf(classmatesBean.getPresenceNum()));
            } else {
                viewText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            viewText.setVisibility(View.GONE);
            e.printStackTrace();
        }
        positionView.setVisibility(View.GONE);

        // 在排名中找到当前用户并显示其名次
        for (Student student : classmatesBean.getStudentRankList()) {
            if (String.valueOf(student.getJid()).equals(
                    UserInfoUtil.getJid(getApplicationContext()))) {
                homeRankText.setText(String.valueOf(student.getuPosition()));
                positionView.setVisibility(View.VISIBLE);
                break;
            }
        }

    }
}
