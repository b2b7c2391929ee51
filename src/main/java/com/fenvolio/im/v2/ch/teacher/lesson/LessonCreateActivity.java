/*
 * Two-step lesson-creation screen for a teacher. The first step picks a lesson from a pager:
 * outside debug mode it holds a standard-lesson chapter list, and it always holds a shared-lesson
 * list filtered by the title field. The second step, shown by making nextView visible, picks
 * classes and one time slot per class. Book and standard-lesson data come from BookLoader's cache
 * for the subject passed in the intent, with a network fetch when the standard list is not cached.
 * Picking a lesson in either list stores lessonId and opens step two, and back returns to step
 * one. The package's listener classes read and write fields such as timeItems and timeAdapter
 * directly.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.dialog.DateTimeDialog;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.BookListBean;
import com.fenvolio.im.frame.xhttp.bean.ClassData;
import com.fenvolio.im.frame.xhttp.bean.StandardLessonListBean;
import com.fenvolio.im.frame.xhttp.bean.SubLessonBean;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v2.adapter.ClassAdapter2;
import com.fenvolio.im.v2.adapter.LessonAdapter;
import com.fenvolio.im.v2.adapter.ListController;
import com.fenvolio.im.v2.ch.teacher.lesson.adpter.LessonVPAdapter;
import com.fenvolio.im.v2.ch.teacher.lesson.adpter.ChapterAdapter;
import com.fenvolio.im.v2.ch.teacher.lesson.book.BookLoader;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.RequestUtils;

import java.util.ArrayList;
import java.util.List;

public class LessonCreateActivity extends BaseActivity implements ListController.TimeSlotListener, View.OnClickListener, ChapterAdapter.OnLessonClickListener {

    View nextView;
    View titleSubView;
    /**
     * Adapter over timeItems. It is replaced together with that list, so the date callbacks always
     * notify the adapter that shows the current list.
     */
    ListController timeAdapter;
    View titleBackView;
    EditText contentEdit;
    /**
     * Id of the lesson picked in step one. It is set by onLessonClick and LessonItemClickListener,
     * and reset to null when back leaves step two.
     */
    String lessonId;
    ListView classList;
    ListView timeList;
    TextView classChoiceText;
    ClassAdapter2 classAdapter;
    /**
     * Slots shown in timeList. Every setupTimeSlots call builds a new list, and StartTimeCallback
     * and EndTimeCallback index into it using the row position they were created with.
     */
    List<ListController.TimeSlot> timeItems;
    Button standardButton;
    Button shareButton;
    private ViewPager viewPager;
    private LayoutInflater inflater;
    private List<View> pageViews;
    private PagerAdapter pagerAdapter;
    private ListView lessonListView;
    private ExpandableListView standardExpandList;
    private TextView likeText;
    EditText titleEdit;
    Button nextButton;

    SubLessonBean.SubLessonData.SubjectListData subjectData;
    BookListBean bookList;
    StandardLessonListBean standardLessons;
    LessonAdapter lessonAdapter;

    boolean pending = false;

    /**
     * pageViews must exist before onCreate fills it and hands it to LessonVPAdapter.
     */
    public LessonCreateActivity() {
        pageViews = new ArrayList<>();
    }

    /**
     * Requests the standard lessons for the cached book, subject and grade, and
     * StandardLessonCallback receives the reply. Without a cached book there is no book id to
     * send, so nothing is requested and no loading indicator starts.
     */
    private void fetchStandardLessons() {
        if (bookList == null) {
            return;
        }
        LoadingProgressHelper.startLoadingActivity(this);
        RequestUtils.requestBookSubject(this,
                bookList.getData().getBookId(),
                String.valueOf(subjectData.getSubjectId()),
                String.valueOf(subjectData.getGradetId()),
                new CallbackWrapper(new StandardLessonCallback(this)));
    }

    void updateButtonBackgrounds() {
        shareButton.setBackground(getResources().getDrawable(R.drawable.btn_selector_round_2_white_to_deep));
        standardButton.setBackground(getResources().getDrawable(R.drawable.btn_selector_round_2_white_to_deep));
    }

    /**
     * Rebuilds the time slots from the classes whose isChoice flag is set, in adapter order. If
     * none is set, setupTimeSlots falls back to a single slot with no class.
     */
    void collectChosenClasses() {
        List<ClassData> chosen = new ArrayList<ClassData>();
        List<ClassData> classes = classAdapter.getClasses();
        for (ClassData clz : classes) {
            if (clz.isChoice) chosen.add(clz);
        }
        setupTimeSlots(chosen);
    }

    /**
     * Dismisses the soft keyboard against both edit fields' window tokens, whichever field opened
     * it.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(titleEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
    }


    @Override
    public void onClick(View v) {

        // When both pages are present, page 1 is the shared-lesson page and page 0 the standard
        // page.
        switch (v.getId()) {
            case R.id.btn_share:
                viewPager.setCurrentItem(1);
                break;
            case R.id.btn_standard:
                viewPager.setCurrentItem(0);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_teacher_lesson_create);
        setTitle("1/2");
        setBackClickListener(new BackClickListener(this));

        // subjectData must be read first, because the BookLoader lookups, the class adapter and
        // the standard-lesson request all dereference it.
        subjectData = (SubLessonBean.SubLessonData.SubjectListData) getIntent().getSerializableExtra("subjectListData");
        titleEdit = (EditText) findViewById(R.id.title_edit);
        bookList = BookLoader.getCachedBook(getActivity(), subjectData);
        standardLessons = BookLoader.getCachedLessonList(getActivity(), subjectData);

        shareButton = (Button) findViewById(R.id.btn_share);
        likeText = (TextView) findViewById(R.id.like_tv);
        standardButton = (Button) findViewById(R.id.btn_standard);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        inflater = LayoutInflater.from(this);
        // Both pages are inflated even in debug mode, because lessonListView lives in sharePage and
        // initLessonList must run either way.
        View sharePage = inflater.inflate(R.layout.layout_lesson_create_share, null);
        View standardPage = inflater.inflate(R.layout.layout_lesson_create_standard, null);
        // Adding standardPage first puts the standard page at index 0, matching the btn_standard handler.
        if (!DomainConfig.debugMode) {
            pageViews.add(standardPage);
        }
        pageViews.add(sharePage);
        standardButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // pageViews is complete here, holding one page in debug mode and two otherwise.
        pagerAdapter = new LessonVPAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        // The lesson list must be bound before filterLessons runs below, since that call sets its
        // adapter.
        initLessonList(sharePage);

        if (!DomainConfig.debugMode) {
            initStandardList(standardPage);
            if (standardLessons != null) {
                showStandardLessons(standardLessons);
            } else {
                BookLoader.checkStandardLessonCache(this, subjectData);
                fetchStandardLessons();
            }
        } else {
            // only the shared lesson page exists in this mode
            likeText.setText("共享课为您推荐，可直接使用");
            standardButton.setText("共享课");
            shareButton.setVisibility(View.GONE);
        }
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
        nextButton = getFinishButton2();
        nextButton.setText(getResources().getString(R.string.tag_next));
        titleEdit.addTextChangedListener(new SearchTextWatcher(this));
        // An empty query matches every lesson, because any string contains the empty string, so
        // the full book list shows at start.
        filterLessons("");
        nextButton.setOnClickListener(new ResetClickListener(this));

        nextView = findViewById(R.id.next_view);
        titleBackView = findViewById(R.id.title_back_2);
        titleSubView = findViewById(R.id.title_sub);
        contentEdit = (EditText) findViewById(R.id.content_edit);
        classList = (ListView) findViewById(R.id.class_list);
        timeList = (ListView) findViewById(R.id.time_list);
        classChoiceText = (TextView) findViewById(R.id.class_choice);
        titleBackView.setOnClickListener(new ClearTextClickListener(this));
        findViewById(R.id.scroll_view).setOnTouchListener(new TouchToggleListener(this));
        classAdapter = new ClassAdapter2(subjectData.getClassList(), getApplicationContext());
        classList.setAdapter(classAdapter);
        classList.setOnItemClickListener(new ClassItemClickListener(this));
        if (subjectData.getClassList().size() == 1) {
            classChoiceText.setVisibility(View.GONE);
        }
        classChoiceText.setOnClickListener(new ClassSelectToggleListener(this));
        // This runs only after classChoiceText and timeList are found, since the no-class branch
        // writes that text and every call sets timeList's adapter. It starts step two with one
        // slot that has no class.
        setupTimeSlots(null);
        titleSubView.setOnClickListener(new SubmitLessonClickListener(this));
    }


    /**
     * Back is always consumed: on the second step it returns to the lesson list, otherwise it
     * finishes. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (nextView.getVisibility() == View.VISIBLE) {
                // Resetting lessonId and refiltering with an empty query puts step one back in its
                // initial state.
                titleEdit.setText("");
                lessonId = null;
                nextView.setVisibility(View.GONE);
                filterLessons("");
                hideKeyboard();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEndTimeClick(int index) {
        // The picker opens at the current time. The EndTimeCallback keeps the slot index, so the
        // chosen value lands on the row that was tapped.
        DateTimeDialog.TimePickerBuilder builder = new DateTimeDialog.TimePickerBuilder(getActivity()).setTitle(R.string.tag_end_time);
        builder.setOnDateSetListener(new EndTimeCallback(this, index));
        builder.create(System.currentTimeMillis()).show();
    }

    private void initStandardList(View standardPage) {
        standardExpandList = (ExpandableListView) standardPage.findViewById(R.id.ex_listView);
        // Because GroupClickBlocker consumes group taps, the expansion that showStandardLessons
        // sets cannot be changed by the user.
        standardExpandList.setOnGroupClickListener(new GroupClickBlocker(this));
    }

    /**
     * Example: two chosen classes give two slots, each starting now and carrying that class's id
     * and name. Null or an empty list gives one slot with no class and resets the class-choice
     * text. End times are not set here.
     */
    void setupTimeSlots(List<ClassData> checkedSubjects) {
        timeItems = new ArrayList<>();
        if (checkedSubjects != null && checkedSubjects.size() != 0) {
            Logger.warn("classList : 1");
            for (ClassData cls : checkedSubjects) {
                ListController.TimeSlot item = new ListController.TimeSlot();
                long currentTime = System.currentTimeMillis();
                item.setStartTime(currentTime);
                item.setClassId(cls.getClassId());
                item.setClassName(cls.getClassName());
                timeItems.add(item);
            }
        } else {
            classChoiceText.setText(getResources().getString(R.string.tag_have_class));
            ListController.TimeSlot item = new ListController.TimeSlot();
            long currentTime = System.currentTimeMillis();
            item.setStartTime(currentTime);
            timeItems.add(item);
        }

        // A new adapter is built on each call, so rows never show a stale list.
        timeAdapter = new ListController(getActivity(), timeItems, this);
        timeList.setAdapter(timeAdapter);
    }

    /**
     * Keeps lessons whose names contain the query, matched case-sensitively: the query "ab" keeps
     * "Cabin" but not "ABC". The first call creates the adapter, and later calls swap its data.
     * Any exception is logged and leaves the list as it was. This includes the one thrown when no
     * book is cached and bookList is null.
     */
    void filterLessons(String content) {
        try {
            List<BookListBean.BookListData.BookData> matchedLessons = new ArrayList<BookListBean.BookListData.BookData>();
            List<BookListBean.BookListData.BookData> items = bookList.getData().getLessonList();
            for (BookListBean.BookListData.BookData book : items) {
                if (book.getLessonName().contains(content)) {
                    matchedLessons.add(book);
                }
            }
            if (lessonAdapter == null) {
                lessonAdapter = new LessonAdapter(matchedLessons, getApplicationContext());
                lessonListView.setAdapter(lessonAdapter);
            } else {
                lessonAdapter.setLessons(matchedLessons);
            }
        } catch (Exception ex) {
            Logger.verbose(ex.toString());
        }
    }

    @Override
    public void onLessonClick(String lessonId) {
        this.lessonId = lessonId;
        titleEdit.setText("");
        nextView.setVisibility(View.VISIBLE);
        hideKeyboard();
    }

    @Override
    public void onStartTimeClick(int index) {
        // Works like onEndTimeClick, but StartTimeCallback also moves an end time that falls
        // before the new start.
        DateTimeDialog.TimePickerBuilder builder = new DateTimeDialog.TimePickerBuilder(getActivity()).setTitle(R.string.tag_start_time);
        builder.setOnDateSetListener(new StartTimeCallback(this, index));
        builder.create(System.currentTimeMillis()).show();
    }


    private void initLessonList(View sharePage) {

        lessonListView = (ListView) sharePage.findViewById(R.id.list_lesson);
        lessonListView.setOnItemClickListener(new LessonItemClickListener(this));

    }


    /**
     * Binds the chapters to the expandable list and expands each chapter that has lessons. For
     * example, chapters holding 3, 0 and 2 lessons expand groups 0 and 2. Null data leaves the
     * list untouched.
     */
    void showStandardLessons(StandardLessonListBean standardLessons) {
        if (standardLessons.getData() == null) {
            return;
        }
        ChapterAdapter adapter = new ChapterAdapter(standardLessons.getData().getLessonList(), this, this);
        standardExpandList.setAdapter(adapter);

        if (!CommonUtils.isListEmpty(standardLessons.getData().getLessonList())) {
            for (int i = 0; i < standardLessons.getData().getLessonList().size(); i++) {
                if (!CommonUtils.isListEmpty(standardLessons.getData().getLessonList().get(i).getLessonList())) {
                    standardExpandList.expandGroup(i);
                }
            }
        }
    }


}
