/*
 * Teacher lesson screen for one grade and subject, taken from the serialized lessondata extra.
 * Setup wires the lesson list, a header grid and a drop-down class list, then requests the first
 * page. onResume shows a no-book hint or loads the chosen book, and reloads the list when the
 * static needReload flag was raised. currentSubject is the shared state: the class list and the
 * book picker replace it, and loadLessons sends its subject and grade ids to the server. A book
 * picked in BookActivity returns through onNewIntent, which Android runs before onResume, so the
 * no-book check sees the new material id.
 */
package com.fenvolio.im.v2.ch.teacher;

import com.fenvolio.im.frame.callback.ApiRequests;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.grade.GradeSubjectUtils;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.view.sroll.list.ScrollGridView;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.bean.SubLessonBean;
import com.fenvolio.im.f.adapter.LessonTeacherAdapter;
import com.fenvolio.im.v2.adapter.ClassAdapter2;
import com.fenvolio.im.v2.adapter.ClassLessonAdapter;
import com.fenvolio.im.v2.ch.teacher.lesson.book.BookLoader;

import java.util.ArrayList;

public class LessonActivity extends BaseActivity {

    /**
     * Tracks whether the class list panel is open. showClassList and hideClassList keep it in step
     * with the arrow icon.
     */
    boolean classListShown;
    ImageView arrowImage;
    XListView lessonList;
    View classListContainer, emptyView, noBookView, gridContainer, moreView;
    ClassLessonAdapter bookAdapter;
    SubLessonBean.SubLessonData lessonData;
    SubLessonBean.SubLessonData.SubjectListData currentSubject;

    /**
     * Position in lessonData's subject list of the subject now shown. onNewIntent writes the
     * picked book's material id into this entry.
     */
    int currentIndex = 0;
    /**
     * Count of pages already loaded. Zero makes loadLessons show the loading overlay and ask for
     * page 1.
     */
    int pageIndex = 0;
    // when set, the first page is reloaded on the next resume
    public static boolean needReload;
    TextView titleText;
    LessonTeacherAdapter classAdapter;
    ListView classList;
    GridView gridView;

    /**
     * Passes false, so the page number comes from pageIndex: at 0 it requests page "1". Callers
     * reset pageIndex to 0 first when they want the start of the list.
     */
    final void loadFirstPage() {
        loadLessons(false);
    }

    final void hideClassList() {
        classListShown = false;
        arrowImage.setImageResource(R.drawable.v2_nav_btn_arrow_down);
        classListContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_teacher_activity_lesson);
        initViews();
        loadFirstPage();
    }

    /**
     * A null or empty material id means no book is chosen for the subject, so the hint is shown
     * and nothing is loaded. Otherwise BookLoader fetches the book for currentSubject.
     */
    final void updateNoBookView() {
        if (currentSubject.getMaterialId() == null || currentSubject.getMaterialId().length() == 0) {
            noBookView.setVisibility(View.VISIBLE);
        } else {
            noBookView.setVisibility(View.GONE);
            BookLoader.loadBook(this.getActivity(), currentSubject);
        }
    }

    private void initViews() {
        noBookView = findViewById(R.id.nobook_view);
        titleText = (TextView) findViewById(R.id.title_text);
        classListContainer = findViewById(R.id.view_classlist);
        arrowImage = (ImageView) findViewById(R.id.iv_arrow);
        emptyView = findViewById(R.id.empty_view);
        moreView = findViewById(R.id.view_more);
        gridContainer = findViewById(R.id.ll_gridview);
        classList = (ListView) findViewById(R.id.lv_classlist);
        lessonList = (XListView) findViewById(R.id.lv_lesson);
        lessonList.setPullLoadEnable(true);
        lessonList.setPullRefreshEnable(true);
        // The grid is inflated without a parent and added as a list header, so it scrolls together
        // with the lessons below it.
        View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.v205_campus_topic_gridview, null);
        gridView = (ScrollGridView) view.findViewById(R.id.study_grid_view);
        lessonList.addHeaderView(view);
        ClassAdapter2 classAdapter2 = new ClassAdapter2(new ArrayList<>(), this.getActivity());
        lessonList.setAdapter(classAdapter2);
        lessonList.setXListViewListener(new LessonListRefreshListener(this));

        // The first subject in the extra's list becomes the current one. The title and the
        // selected class name below are built from its grade and subject ids.
        lessonData = (SubLessonBean.SubLessonData) getIntent().getSerializableExtra("lessondata");
        if (lessonData != null && lessonData.getSubjectList().size() != 0) {
            this.currentSubject = lessonData.getSubjectList().get(0);
        }
        this.classListContainer.setOnClickListener(new LessonToggleListener(this));
        initClassList();
        setTitle(GradeSubjectUtils.gradeName(this.currentSubject.getGradetId()) + GradeSubjectUtils.subjectName(this.currentSubject.getSubjectId()));
        this.classAdapter.setSelectedName(GradeSubjectUtils.gradeName(this.currentSubject.getGradetId()) + GradeSubjectUtils.subjectName(this.currentSubject.getSubjectId()));
        findViewById(R.id.title_view).setOnClickListener(new LessonToggleAltListener(this));
        gridView.setOnItemClickListener(new LessonItemClickListener(this));
        gridView.setOnItemLongClickListener(new LessonItemLongClickListener(this));

        titleText.setOnClickListener(new LessonToggleThirdListener(this));
        arrowImage.setOnClickListener(new LessonToggleListener(this));
        findViewById(R.id.title_img_2).setOnClickListener(new LessonPanelToggleListener(this));
        // The score button is hidden when the stored schoolId, read with 0 as its default, equals
        // the online_school_id string resource.
        if (String.valueOf(PreferenceUtils.getInt2(getApplicationContext(), "schoolId", 0))
                .equals(getResources().getString(R.string.online_school_id))) {
            findViewById(R.id.btn_score).setVisibility(View.GONE);
        }
        findViewById(R.id.btn_score).setOnClickListener(new LessonScoreClickListener(this));
        findViewById(R.id.btn_book).setOnClickListener(new LessonBookOpenListener(this));
        findViewById(R.id.btn_choice_book).setOnClickListener(new LessonBookOpenAltListener(this));
    }

    private void initClassList() {
        classAdapter = new LessonTeacherAdapter(this, lessonData.getSubjectList());
        classList.setAdapter(classAdapter);
        classList.setOnTouchListener(new LessonTouchHideListener(this));
        classList.setOnItemClickListener(new SubjectItemClickListener(this));
    }

    final void showClassList() {
        classListShown = true;
        classListContainer.setVisibility(View.VISIBLE);
        arrowImage.setImageResource(R.drawable.v2_nav_btn_arrow_up);
    }

    // to switch book
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A book picked in BookActivity comes back here because of the clear-top and single-top
        // flags. Its material id is copied into the list entry at currentIndex, which keeps the
        // class list in step.
        currentSubject = (SubLessonBean.SubLessonData.SubjectListData) intent.getSerializableExtra("subjectListData");
        lessonData.getSubjectList().get(currentIndex).setMaterialId(currentSubject.getMaterialId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a book that arrived through onNewIntent is
        // checked and loaded here.
        updateNoBookView();
        // The flag is static and cleared before reloading, so one raise causes one reload.
        // pageIndex is reset so that loadLessons shows the overlay and asks for page 1.
        if (needReload) {
            needReload = false;
            pageIndex = 0;
            loadFirstPage();
        }
    }

    /**
     * Requests one page of lessons for currentSubject. If isFirstPage is true the page is "1";
     * otherwise it is the page after pageIndex, e.g. pageIndex 2 gives "3". The overlay appears
     * only when pageIndex is 0, and LessonListCallback receives the reply.
     */
    final void loadLessons(boolean isFirstPage) {
        if (pageIndex == 0) {
            LoadingProgressHelper.startLoadingActivity(this.getActivity());
        }
        String page;
        if (isFirstPage) {
            page = "1";
        } else {
            page = String.valueOf((pageIndex + 1));
        }
        ApiRequests2.getLessonList(this.getActivity(), String.valueOf(currentSubject.getSubjectId()), String.valueOf(currentSubject.getGradetId()), page, new LessonListCallback(this));
    }
}
