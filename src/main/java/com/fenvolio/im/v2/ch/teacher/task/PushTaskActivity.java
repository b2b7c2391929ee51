/*
 * Final step of publishing a teacher task. The screen reads the task id, type, grade, subject and
 * subject data from the intent, builds its views, and then requests the task config, whose reply
 * fills in the score field and the answer mode. All classes and groups start out selected.
 * ClassTaskAdapter reports selection changes through onSelectionChanged, and updateSelectedClasses
 * rebuilds the time slot rows from that selection. submitTask posts the form state through
 * HttpRequests.publishTask. The package's listener classes read and write this activity's
 * package-private fields directly.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.dialog.DateTimeDialog;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.xhttp.bean.ClassData;
import com.fenvolio.im.frame.xhttp.bean.GroupData;
import com.fenvolio.im.frame.xhttp.bean.SubLessonBean;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v2.adapter.ClassTaskAdapter;
import com.fenvolio.im.v2.adapter.ListController;
import com.fenvolio.im.v3.utils.RequestUtils;

import java.util.ArrayList;
import java.util.List;

public class PushTaskActivity extends BaseActivity implements ListController.TimeSlotListener, ClassTaskAdapter.SelectionListener {

    /**
     * Score field filled from the config reply; it can take focus only in answer mode 1.
     */
    EditText scoreEdit;
    private CheckBox selfCheck, halfCheck, noCheck;
    /**
     * Answer mode sent on publish: 1, 2 or 3, matching selfCheck, halfCheck and noCheck.
     * setAnswerMode keeps the mode and the three boxes in step.
     */
    int answerMode = 1;

    /**
     * Multi-choice block, shown only when taskType is 2.
     */
    private View multiAnswerView;

    private LinearLayout answerView, answerSelect;
    ListView classList, timeList;
    TextView classChoiceText;
    View timeView, nameView;
    EditText timeEdit, nameEdit;

    private LinearLayout allowCheckLayout;
    CheckBox allowCheck;

    private LinearLayout allowStuCheckLayout;

    /**
     * Exclusive pair: promptly checked is sent as 0 on publish, anything else as 1.
     */
    CheckBox deferCheck, promptlyCheck;

    ListController timeAdapter;
    ClassTaskAdapter classAdapter;

    /**
     * Holds one slot per selected class, or a single slot without a class when the selection is
     * empty; each call to updateSelectedClasses replaces it.
     */
    List<ListController.TimeSlot> timeItems;

    Button finishButton;
    /**
     * ScrollTouchListener flips this on each ACTION_UP and hides the keyboard only on the release
     * that finds it true.
     */
    boolean touchActive = false;
    String taskId, remark;
    int taskType, gradeId, subjectId;
    /**
     * Comes from the intent and must be non-null, because setupViews, loadTaskConfig and doSubmit
     * all dereference it.
     */
    SubLessonBean.SubLessonData.SubjectListData subjectData;

    /**
     * Sets answerMode and checks exactly one of the three boxes; the score field stays focusable
     * only in mode 1. Any value outside 1 to 3, such as 0 from the config reply, matches no case
     * and changes nothing.
     */
    final void setAnswerMode(int mode) {
        switch (mode) {

            case 1:
                answerMode = 1;
                scoreEdit.setFocusable(true);
                scoreEdit.setFocusableInTouchMode(true);
                selfCheck.setChecked(true);
                halfCheck.setChecked(false);
                noCheck.setChecked(false);
                break;
            case 2:
                answerMode = 2;
                scoreEdit.setFocusable(false);
                scoreEdit.setFocusableInTouchMode(false);
                selfCheck.setChecked(false);
                halfCheck.setChecked(true);
                noCheck.setChecked(false);
                break;
            case 3:
                answerMode = 3;
                scoreEdit.setFocusable(false);
                scoreEdit.setFocusableInTouchMode(false);
                selfCheck.setChecked(false);
                halfCheck.setChecked(false);
                noCheck.setChecked(true);
                break;
        }
    }

    /**
     * Requests the course config for this lesson, subject and grade with a fixed "2" argument;
     * CallbackWrapper hands the reply to PushTaskConfigListener.
     */
    private void loadTaskConfig() {
        RequestUtils.requestCourse(this, subjectData.getLessonId(), String.valueOf(subjectId), String.valueOf(gradeId),
                "2", new CallbackWrapper(new PushTaskConfigListener(this)));
    }

    /**
     * Returns a limit only for taskType 2, and 0 for every other type. For example, "15" gives 15,
     * while an empty field or "abc" throws during the parse and falls through to 0 after the stack
     * trace is printed.
     */
    private int getTimeLimit() {
        try {
            if (taskType == 2) {
                return Integer.parseInt(timeEdit.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return 0;
    }

    /**
     * A class is kept if it is chosen itself or if any of its groups is chosen. For example, an
     * unchosen class with groups [false, true] is added, while an unchosen class with no groups is
     * skipped.
     */
    final void refreshSelectedClasses() {
        List<ClassData> list = new ArrayList<>();

        for (ClassData c : classAdapter.getClasses()) {
            if (c.isChoice) {
                list.add(c);
            } else {
                // An unchosen class with a null or empty group list cannot have a chosen group, so
                // the loop moves on to the next class.
                if (c.getGroupDataList() == null || c.getGroupDataList().size() == 0) {
                    continue;
                }
                boolean needAdd = false;
                for (GroupData g : c.getGroupDataList()) {
                    if (g.isChoice) {
                        needAdd = true;
                        break;
                    }
                }
                if (needAdd) {
                    list.add(c);
                }
            }
        }
        updateSelectedClasses(list);
    }

    /**
     * Shows the loading screen first, then publishes the current form values; PushTaskCallback
     * receives the reply.
     */
    private void doSubmit(String url) {
        //提交作业
        LoadingProgressHelper.startLoadingActivity(this.getActivity());

        HttpRequests.publishTask(this.getActivity(), answerMode,
                remark, subjectData.getLessonId(), url, taskType, taskId,
                getTimeLimit(), nameEdit.getText().toString(), String.valueOf(gradeId),
                String.valueOf(subjectId), String.valueOf(promptlyCheck.isChecked() ? 0 : 1),
                String.valueOf(allowCheck.isChecked() ? 1 : 0), new PushTaskCallback(this));
    }

    /**
     * updateSelectedClasses always leaves at least one slot, so get(0) is in range. The refresh
     * runs only when that first slot has a class id, and the slot built for an empty selection is
     * given none.
     */
    @Override
    public void onSelectionChanged() {
        if (timeItems.get(0).getClassId() != null)
            refreshSelectedClasses();
    }

    /**
     * Binds the views and must run before setupViews, which attaches listeners to them. taskType
     * must already be set, because it decides whether the multi-choice block is shown.
     */
    public void initViews() {
        finishButton = getFinishButton2();
        finishButton.setVisibility(View.VISIBLE);
        finishButton.setText(getResources().getString(R.string.tag_finish));
        timeList = (ListView) findViewById(R.id.time_list);
        classList = (ListView) findViewById(R.id.class_list);


        classChoiceText = (TextView) findViewById(R.id.class_choice);

        timeView = findViewById(R.id.time_view);
        timeEdit = (EditText) findViewById(R.id.time_edit);

        nameView = findViewById(R.id.name_view);
        nameEdit = (EditText) findViewById(R.id.time_name);

        answerSelect = (LinearLayout) findViewById(R.id.answer_select);
        answerView = (LinearLayout) findViewById(R.id.answer_view);

        deferCheck = (CheckBox) findViewById(R.id.cb_defer);
        promptlyCheck = (CheckBox) findViewById(R.id.cb_promptly);

        allowStuCheckLayout = (LinearLayout) findViewById(R.id.layout_push_isAllowStuCheck);

        allowCheck = (CheckBox) findViewById(R.id.check_isAllow);
        allowCheckLayout = (LinearLayout) findViewById(R.id.layout_push_isAllowCheck);
        allowCheckLayout.setOnClickListener(new AllowCheckToggleListener(this));

        //多选部分
        multiAnswerView = findViewById(R.id.answer_duoxuan);
        scoreEdit = (EditText) findViewById(R.id.edit_score);
        selfCheck = (CheckBox) findViewById(R.id.check_self);
        halfCheck = (CheckBox) findViewById(R.id.check_half);
        noCheck = (CheckBox) findViewById(R.id.check_no);

        if (taskType == 2) {
            multiAnswerView.setVisibility(View.VISIBLE);
        } else {
            multiAnswerView.setVisibility(View.GONE);
        }
    }


    /**
     * Asks the input method to hide the keyboard for the windows of both timeEdit and nameEdit.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(timeEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_task_create);

        // A missing int extra defaults to 0, which matches neither type 1 nor type 2 in the checks
        // below.
        taskId = getIntent().getStringExtra("id");
        taskType = getIntent().getIntExtra("type", 0);
        gradeId = getIntent().getIntExtra("getGradetId", 0);
        subjectId = getIntent().getIntExtra("getSubjectId", 0);
        subjectData = (SubLessonBean.SubLessonData.SubjectListData) getIntent().getSerializableExtra("subjectListData");

        setTitle(getResources().getString(R.string.title_task_create_3));

        setBackClickListener(new FinishClickListener(PushTaskActivity.this));

        // Order matters here: initViews binds the views, setupViews wires them up and builds the
        // adapters, and the config request comes last because its reply writes into scoreEdit and
        // the mode boxes.
        initViews();
        setupViews();
        loadTaskConfig();

    }

    public void setupViews() {

        // The allow-student-check row is shown only for taskType 1 outside debug mode.
        if (DomainConfig.debugMode || taskType != 1) {
            allowStuCheckLayout.setVisibility(View.GONE);
        } else {
            allowStuCheckLayout.setVisibility(View.VISIBLE);
        }

        // Type 2 shows the time and name fields, and also the answer rows unless debug mode is on.
        if (taskType == 2) {
            allowStuCheckLayout.setVisibility(View.GONE);
            timeView.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.VISIBLE);
            if (!DomainConfig.debugMode) {
                answerView.setVisibility(View.VISIBLE);
                answerSelect.setVisibility(View.VISIBLE);
            }
        }

        this.findViewById(R.id.scroll_view).setOnTouchListener(new ScrollTouchListener(this));

        promptlyCheck.setOnCheckedChangeListener(new PromptlyCheckListener(this));
        deferCheck.setOnCheckedChangeListener(new DeferCheckListener(this));

        selfCheck.setOnClickListener(new SelfCheckClickListener(this));
        halfCheck.setOnClickListener(new HalfCheckClickListener(this));

        noCheck.setOnClickListener(new NoCheckClickListener(this));


        finishButton.setOnClickListener(new PushTaskSubmitListener(this));

        classChoiceText.setOnClickListener(new ClassSelectToggleListener(this));

        // Every class and every group is marked chosen before the adapter reads the list.
        for (ClassData classData : subjectData.getClassList()) {
            classData.isChoice = true;
            if (classData.getGroupDataList() == null) {
                continue;
            }
            for (GroupData groupData : classData.getGroupDataList()) {
                groupData.isChoice = true;
            }
        }
        // The adapter reports changes back through this activity as its SelectionListener.
        classAdapter = new ClassTaskAdapter(subjectData.getClassList(), getApplicationContext(), this);
        classList.setAdapter(classAdapter);
        // The time list starts with a single slot that has no class.
        updateSelectedClasses(null);
    }

    /**
     * Public way for code outside this class to reach doSubmit with an upload url.
     */
    public void submitTask(String url) {
        doSubmit(url);
    }


    @Override
    public void onStartTimeClick(int index) {

        // The picker opens at the current time; DateSelectCallback receives the index of the
        // tapped slot.
        DateTimeDialog.TimePickerBuilder builder = new DateTimeDialog.TimePickerBuilder(getActivity()).setTitle(R.string.tag_start_time);
        builder.setOnDateSetListener(new DateSelectCallback(PushTaskActivity.this, index));
        builder.create(System.currentTimeMillis()).show();
    }

    @Override
    public void onEndTimeClick(int index) {
        DateTimeDialog.TimePickerBuilder builder = new DateTimeDialog.TimePickerBuilder(getActivity()).setTitle(R.string.tag_end_time);
        builder.setOnDateSetListener(new EndTimeSelectCallback(PushTaskActivity.this, index));
        builder.create(System.currentTimeMillis()).show();
    }


    /**
     * Replaces timeItems and the time list adapter. A null or empty list gives one slot starting
     * now without a class; otherwise each class gets its own slot starting now. The class-choice
     * label is set only when the subject has two or more classes.
     */
    final void updateSelectedClasses(List<ClassData> fList) {
        timeItems = new ArrayList<>();
        if (subjectData.getClassList() != null && subjectData.getClassList().size() >= 2) {
            classChoiceText.setText(getResources().getString(R.string.tag_have_class));
        } else {
            classChoiceText.setText("");
        }

        if (fList == null || fList.size() == 0) {
            ListController.TimeSlot cts = new ListController.TimeSlot();
            cts.setStartTime(System.currentTimeMillis());
            timeItems.add(cts);
        } else {

            Logger.warn("classList : 1");
            for (ClassData c : fList) {
                ListController.TimeSlot ts = new ListController.TimeSlot();
                ts.setStartTime(System.currentTimeMillis());
                ts.setClassId(c.getClassId());
                ts.setClassName(c.getClassName());
                timeItems.add(ts);
            }
        }

        timeAdapter = new ListController(getActivity(), timeItems, this);
        timeList.setAdapter(timeAdapter);
    }
}
