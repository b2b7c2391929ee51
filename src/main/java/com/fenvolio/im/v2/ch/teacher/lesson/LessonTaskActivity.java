/*
 * Task list screen for one lesson. It requests tasks page by page into a pull-to-refresh list,
 * shows a one-time guide overlay, and has a share button that opens LessonShareActivity. Paging
 * state lives in pageIndex. The static refreshPending flag lets other code ask for a reload from
 * page 0, which onResume performs. Each load turns off pull refresh and pull load while its
 * request runs, and LoadTasksCallback receives the reply.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.bean.SubLessonBean;
import com.fenvolio.im.grade.GradeSubjectUtils;
import com.fenvolio.im.v2.adapter.TaskAdapter;
import com.fenvolio.im.v2.ch.teacher.lesson.book.BookLoader;

public class LessonTaskActivity extends BaseActivity {
    /**
     * Preference key recording whether the guide was shown: it reads as -1 when absent and is
     * stored as 1 once shown.
     */
    final private static String GUIDE_KEY = "create_task_guide";
    /**
     * Static so it can be set while this screen is not in front. Every loadTasks call clears it.
     */
    public static boolean refreshPending = false;
    TextView txtMenuOne;
    TextView txtMenuTwo;
    TextView txtTitle;
    XListView listBook;
    TaskAdapter taskAdapter;
    View guideView;
    SubLessonBean.SubLessonData.SubjectListData subjectData;
    View emptyView;
    View viewMore;
    /**
     * Zero-based page count. Requests send pageIndex + 1, so index 0 asks for page "1".
     */
    int pageIndex;
    ImageView imgTitleOne;
    ImageView btnBookImg;


    public LessonTaskActivity() {
        pageIndex = 0;
    }

    /**
     * The loading indicator appears only for the first page, and later pages load without it. Both
     * pull gestures are disabled so no second request starts from the list while this one runs.
     */
    final void loadTasks() {
        refreshPending = false;
        if (pageIndex==0) {
            LoadingProgressHelper.startLoadingActivity(getActivity());
        }

        listBook.setPullRefreshEnable(false);
        listBook.setPullLoadEnable(false);
        ApiRequests2.requestLessonTasks(getActivity(), subjectData.getLessonId(), String.valueOf(pageIndex + 1), new LoadTasksCallback(this));
    }

    /**
     * Shows the guide only on the first visit. A missing key reads as -1, and storing 1 right away
     * keeps the guide from showing again.
     */
    private void showGuideIfFirstTime() {
        int showedIntroduction = PreferenceUtils.getInt2(this, GUIDE_KEY, -1);
        if (showedIntroduction == -1) {
            guideView.setVisibility(View.VISIBLE);
            PreferenceUtils.putInt(this, GUIDE_KEY, 1);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first dismisses a visible guide instead of leaving the screen.
        if (guideView!= null && guideView.getVisibility()==View.VISIBLE) {
            guideView.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_teacher_activity_task);
        findViewById(R.id.title_view).setOnClickListener(new CloseClickListener(this));
        subjectData = (SubLessonBean.SubLessonData.SubjectListData) getIntent().getSerializableExtra("subjectListData");
        txtMenuOne = (TextView) findViewById(R.id.txt_menu_1);
        txtMenuTwo = (TextView) findViewById(R.id.txt_menu_2);
        txtTitle = (TextView) findViewById(R.id.title_text);
        if (subjectData != null && subjectData.getLessonName() != null)
            txtTitle.setText(subjectData.getLessonName());

        setTitle(GradeSubjectUtils.gradeName(Integer.valueOf(subjectData.getGradetId())) + GradeSubjectUtils.subjectName(Integer.valueOf(subjectData.getSubjectId())));
        txtMenuOne.setText(getResources().getString(R.string.tag_score_lesson));
        txtMenuTwo.setText(getResources().getString(R.string.tag_score_share));

        emptyView = findViewById(R.id.empty_view);
        viewMore = findViewById(R.id.view_more);
        guideView = findViewById(R.id.rl_guide);


        guideView.setOnClickListener(new HideTipClickListener(this));
        listBook = (XListView) findViewById(R.id.list_book);
        listBook.setPullRefreshEnable(true);
        listBook.setPullLoadEnable(false);
        listBook.setXListViewListener(new TaskListRefreshListener(this));


        ImageView titleImage = (ImageView) findViewById(R.id.title_img_1);
        titleImage.setImageResource(R.drawable.v2_teacher_task_create);
        titleImage.setOnClickListener(new CreateTaskClickListener(this));
        findViewById(R.id.title_img_2).setOnClickListener(new ToggleMenuClickListener(this));
        // the online school has no score page
        if (String.valueOf(PreferenceUtils.getInt2(getApplicationContext(), "schoolId", 0)).equals(getResources().getString(R.string.online_school_id))) {
            findViewById(R.id.btn_score).setVisibility(View.GONE);
        }
        findViewById(R.id.btn_score).setOnClickListener(new OpenScoreClickListener(this));
        ((ImageView) findViewById(R.id.btn_book_img)).setBackgroundResource(R.drawable.v2_teacher_lesson_share);

        findViewById(R.id.btn_book).setOnClickListener(new ShareButtonListener(this));

        listBook.setOnTouchListener(new TouchHideListener(this));
        listBook.setOnItemClickListener(new TaskItemClickListener(this));
        listBook.setOnItemLongClickListener(new TaskLongClickListener(this));

        // The first page starts loading before the guide check, so the guide appears over a list
        // that is already loading.
        loadTasks();
        showGuideIfFirstTime();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        subjectData = (SubLessonBean.SubLessonData.SubjectListData) getIntent().getSerializableExtra("subjectListData");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The book is loaded on every resume, not only at creation.
        BookLoader.loadBook(getActivity(), subjectData);
        if (refreshPending) {
            // A requested refresh starts again from the first page.
            refreshPending = false;
            listBook.setPullLoadEnable(false);
            pageIndex = 0;
            loadTasks();
        }
    }
}
