/*
 * Runs the screen where a teacher scores students' answers to the sub-questions of one marking
 * task, one sub-question at a time. onCreate registers for bus events 1001 to 1005, picks a wide
 * or a standard layout, wires the views and asks MarkTaskUtils for the question list. Each server
 * reply comes back as an event. onEvent stores the reply, updates the shared lists questions and
 * pendingIndexes, and moves on to the next question that is still pending. pendingIndexes holds
 * positions in questions that still need a score. When its last entry is scored, the finishing
 * flag lets onBackPressed close the screen without its confirmation dialog.
 */
package com.fenvolio.im.mvp.correcttask.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvolio.im.R;
import com.fenvolio.im.widget.dialog.MessageDialog;
import com.fenvolio.im.marktask.MarkStatus;
import com.fenvolio.im.marktask.MarkTaskUtils;
import com.fenvolio.im.marktask.ScoreValidator;
import com.fenvolio.im.marktask.SoftKeyboardHelper;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.event.EventListener;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.mvp.correcttask.adpter.LittleQuestionAdapter;
import com.fenvolio.im.mvp.correcttask.bean.AnswerAnalysisBean;
import com.fenvolio.im.mvp.correcttask.bean.AnswerInfoBean;
import com.fenvolio.im.mvp.correcttask.bean.CorrectBean;
import com.fenvolio.im.mvp.correcttask.bean.LittleQuestionBean;
import com.fenvolio.im.mvp.correcttask.fragment.FillBlanksFragment;
import com.fenvolio.im.mvp.correcttask.fragment.ShortAnswerFragment;
import com.fenvolio.im.mvp.correcttask.fragment.VoiceFragment;
import com.fenvolio.im.v3.fragment.BaseFragment;
import com.fenvolio.im.v3.utils.TextValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CorrectTaskActivity extends BaseActivity implements View.OnClickListener, EventListener {
    static String TAG = CorrectTaskActivity.class.getSimpleName();
    /**
     * Sent with answer-analysis requests. It is replaced by the "taskId" intent extra in onCreate.
     */
    private String taskId = "";
    private TextView scoreText;

    private Button nextButton;
    private Button finishButton;

    ListView questionList;

    private ImageView foldIcon;
    private View questionLayout;

    EditText scoreEdit;

    private TextView bigQuestionText;

    private TextView smallQuestionText;

    private TextView correctContentText;

    private View correctLayout;

    private TextView progressText;
    TextView noDataText;
    private FragmentManager fragmentManager;
    /**
     * Allotment reference read from the "correctAllotRef" extra. It is passed to every list,
     * answer, score and analysis request.
     */
    String allotRef = "";
    /**
     * Position in questions of the question on screen. -1 means none is chosen yet, so the first
     * search in gotoNextQuestion takes the first pending entry.
     */
    int currentIndex = -1;
    /**
     * All sub-questions of the task. Created empty in initData if still null.
     */
    List<LittleQuestionBean> questions;
    /**
     * Positions into questions that still await a score, kept in list order. Entries are removed
     * when a question is scored by this screen or reported as already marked by a teacher.
     */
    List<Integer> pendingIndexes;

    /**
     * Answer details of the question on screen, from the latest 1003 event. Score limits, progress
     * and fragment choice all read it.
     */
    private AnswerInfoBean answerInfo;
    /**
     * When true, onBackPressed closes the screen directly instead of asking for confirmation.
     */
    boolean finishing = false;
    LittleQuestionBean currentQuestion;
    private AnswerAnalysisBean analysisBean;
    /**
     * Built only when the analysis upload type is 2. It maps a question id, as a string, to that
     * question's own analysis.
     */
    private Map<String, AnswerAnalysisBean.SingleAnswer> singleAnswerMap;
    private String taskName;
    LittleQuestionAdapter questionAdapter;
    private KeyboardView keyboardView;
    private View centerView;

    /**
     * Shows the current question's parent content and its sign and full points in the header. It
     * also copies the adapter's selection into currentIndex, which is how currentIndex follows
     * selection changes made in advanceToNext. Nothing happens until both answerInfo and
     * currentQuestion are set.
     */
    @SuppressLint("StringFormatMatches")
    final void updateQuestionView() {
        if (answerInfo == null || currentQuestion == null) {
            return;
        }
        currentIndex = questionAdapter.getSelectedIndex();
        bigQuestionText.setText(currentQuestion.getBigQuestionContent());
        smallQuestionText.setText(String.format(getResources().getString(R.string.str_question_info), currentQuestion.getSubQuestionSign(), answerInfo.getQuestionPoint()));
    }

    /**
     * Subscribes to the five event types that onEvent handles. onDestroy removes the same five, so
     * both lists must change together.
     */
    private void registerEvents() {
        EventBus2.getInstance().register(1001, this);
        EventBus2.getInstance().register(1002, this);
        EventBus2.getInstance().register(1003, this);
        EventBus2.getInstance().register(1004, this);
        EventBus2.getInstance().register(1005, this);

    }

    private void unregisterEvents() {
        EventBus2.getInstance().unregister(1001, this);
        EventBus2.getInstance().unregister(1002, this);
        EventBus2.getInstance().unregister(1003, this);
        EventBus2.getInstance().unregister(1004, this);
        EventBus2.getInstance().unregister(1005, this);
    }

    /**
     * Looks up the views shared by both layouts and attaches click handlers to the next, right,
     * half-right and wrong buttons. Title-bar views differ per layout, so the views that belong to
     * the layout not in use stay null.
     */
    private void initView() {
        scoreText = findViewById(R.id.tex_fraction);

        questionList = findViewById(R.id.list_question);
        questionLayout = findViewById(R.id.lin_question);
        scoreEdit = findViewById(R.id.edx_fraction);

        bigQuestionText = findViewById(R.id.tex_name);
        smallQuestionText = findViewById(R.id.tex_small_name);
        correctContentText = findViewById(R.id.tex_correct_content);
        correctLayout = findViewById(R.id.lin_correct);
        progressText = findViewById(R.id.tex_progress);
        noDataText = findViewById(R.id.tex_no_data);
        noDataText.setVisibility(View.GONE);


        questionLayout.setOnClickListener(this);

        nextButton = findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
        findViewById(R.id.btn_right).setOnClickListener(this);
        findViewById(R.id.btn_half_right).setOnClickListener(this);
        findViewById(R.id.btn_error).setOnClickListener(this);

        // Same test onCreate uses to choose activity_correct_task_hor. Only that layout has
        // iv_left_back, tv_right, keyboard_view and lin_center.
        if (ScreenUtils.isLargeScreen(this) && !ScreenUtils.isNotchScreen()) {
            findViewById(R.id.iv_left_back).setOnClickListener(this);
            TextView tvTitle = findViewById(R.id.tv_title);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(taskName);
            TextView tvRight = findViewById(R.id.tv_right);
            tvRight.setTextColor(getResources().getColor(R.color.color_font_blue));
            tvRight.setText("答案解析");
            tvRight.setOnClickListener(this);


            keyboardView = findViewById(R.id.keyboard_view);
            centerView = findViewById(R.id.lin_center);
            // On the wide layout the question header is not clickable, so the lin_question branch
            // of onClick, which uses foldIcon, is not reached there.
            questionLayout.setEnabled(false);
        } else {
            findViewById(R.id.title_back).setOnClickListener(this);
            ((TextView) findViewById(R.id.title_text)).setText(taskName);
            finishButton = findViewById(R.id.title_finish);
            finishButton.setText("答案解析");
            finishButton.setVisibility(View.VISIBLE);
            finishButton.setOnClickListener(this);
            foldIcon = findViewById(R.id.img_up_down);

            // In the standard layout, tapping the header folds or unfolds the question list
            // through onClick.
            questionLayout.setEnabled(true);

        }
    }

    /**
     * Makes sure both lists exist before any event can use them, then asks for the question list.
     * The reply arrives through the event bus, not as a return value.
     */
    private void initData() {
        if (pendingIndexes == null) {
            pendingIndexes = new ArrayList<>();
        }

        if (questions == null) {
            questions = new ArrayList<>();
        }
        MarkTaskUtils.requestQuestionList(this, "", allotRef);
    }

    /**
     * Attaches the score-input watcher and the question-list click handler.
     */
    private void bindListeners() {
        scoreEdit.addTextChangedListener(new ScoreTextWatcher(this));
        questionList.setOnItemClickListener(new QuestionItemClickListener(this));
    }

    /**
     * Selects the next pending question after currentIndex, wrapping to the first pending one, and
     * requests its answer details, which come back as event 1003. Example: with pending [1,4,6],
     * currentIndex 4 picks 6, and currentIndex 6 finds nothing larger and keeps 1. With nothing
     * pending it shows the exit dialog instead.
     */
    private void gotoNextQuestion() {
        if (pendingIndexes == null || pendingIndexes.size() <= 0) {
            onBackPressed();
            return;
        }
        int current = pendingIndexes.get(0);
        // pendingIndexes is scanned in stored order, so the first larger entry is the nearest
        // later one only while the list stays ascending.
        for (int i = 0; i < pendingIndexes.size(); i++) {
            if (pendingIndexes.get(i) > currentIndex) {
                current = pendingIndexes.get(i);
                break;
            }
        }
        currentIndex = current;
        questionAdapter.setSelectedIndex(currentIndex);
        currentQuestion = questions.get(currentIndex);
        updateQuestionView();
        MarkTaskUtils.requestAnswerInfo(this, allotRef, String.valueOf((questions.get(current).getQuestionId())));
    }

    /**
     * Handles the next button by the code validateScore returns. 2 submits the typed score. 3
     * (empty input) skips to the next question without submitting. 1 (rejected input) and -1 (no
     * answer loaded) do nothing.
     */
    private void onNextClicked() {
        String scoreStr = scoreEdit.getText().toString();
        int result = validateScore();
        switch (result) {
            case 1:
                break;
            case 2:
                submitScore(scoreStr);
                break;
            case 3:
                gotoNextQuestion();
                break;
            default:
        }
    }

    /**
     * Checks the typed score against the question's full points and returns 1, 2, 3 or -1 as
     * onNextClicked expects. Example: full 10 and input "12" gives a toast, sets the field and
     * score label to "10.0", moves the cursor to the end and returns 1. The teacher must press
     * again to submit.
     */
    final int validateScore() {
        if (answerInfo == null) {
            return -1;
        }
        float full = answerInfo.getQuestionPoint();
        String input = scoreEdit.getText().toString();
        if (TextValidator.isEmpty(input)) {
            return 3;
        }

        if (!ScoreValidator.isValidScore(input)) {
            ToastUtils2.showShortToast(this, String.format(getResources().getString(R.string.str_between_score), full));
            return 1;
        }
        float score = Float.valueOf(input);
        // Float.valueOf cannot fail here because ScoreValidator already accepted the text.
        if (score > full) {
            ToastUtils2.showShortToast(this, String.format(getResources().getString(R.string.str_max_score), full));
            scoreEdit.setText(String.valueOf(full));
            scoreEdit.setSelection(scoreEdit.getText().toString().length());
            setScoreText(String.valueOf(full));
            return 1;
        }
        return 2;
    }


    /**
     * Sends a score for the current question. If it is the only pending question, a confirmation
     * dialog is shown first, because scoring it ends the session. SubmitConfirmListener then
     * receives the score. Any other question is submitted at once, and the reply arrives as a bus
     * event.
     */
    private void submitScore(String score) {
        if (pendingIndexes.size() == 1 && questions.get(pendingIndexes.get(0)).getQuestionId() == currentQuestion.getQuestionId()) {

            new MessageDialog.Builder(this).setTitle("完成批改").setMessage("即将退出批改并提交当前全部批改结果").setNegativeButton("取消", new CancelClickListener(this)).setPositiveButton("确定", new SubmitConfirmListener(this, score)).create().show();
        } else {
            MarkTaskUtils.submitScore(this, score, allotRef, String.valueOf((currentQuestion.getQuestionId())));
        }

    }

    /**
     * Gives half the full points, formatted by String.valueOf(float). For example 5 points gives
     * "2.5" and 4 points gives "2.0".
     */
    private void submitHalfScore() {
        float half = answerInfo.getQuestionPoint() / 2;
        submitScore(String.valueOf(half));
    }

    private void onLongEvent(long currentQuestion) {

    }

    /**
     * After a question is scored, finds the next question to show and returns its id. It returns
     * -1 when the scored question was the last pending one, and 0 when nothing is pending or the
     * scored question is not in the pending list. With canAdvance true it also marks the scored
     * question corrected, removes it from pendingIndexes and moves the adapter selection.
     * currentIndex is not touched here; updateQuestionView syncs it afterwards.
     */
    private long advanceToNext(boolean canAdvance) {
        if (pendingIndexes == null || pendingIndexes.size() <= 0) {
            return 0;
        }
        int firstIndex = 0;
        int index = 0;
        for (int i = 0; i < pendingIndexes.size(); i++) {
            // A single pending entry that is not the answered question is simply made current and
            // returned, with nothing removed.
            if (pendingIndexes.size() == 1 && (questions.get(pendingIndexes.get(i)).getQuestionId() != answerInfo.getQuestionId())) {
                currentQuestion = questions.get(pendingIndexes.get(i));
                questionAdapter.setSelectedIndex(pendingIndexes.get(i));

                return questions.get(pendingIndexes.get(i)).getQuestionId();
            }
            if (questions.get(pendingIndexes.get(i)).getQuestionId() == answerInfo.getQuestionId()) {
                // The answered question is the last pending one. -1 tells the caller to close the
                // session.
                if (pendingIndexes.size() == 1) {
                    if (canAdvance) {
                        questions.get(pendingIndexes.get(i)).setHaveCorrect(true);
                        pendingIndexes.remove(i);
                        questionAdapter.notifyDataSetChanged();
                        return -1;
                    }
                    break;
                }
                // The answered question sits at the end of the list, so the choice wraps to the
                // first entry. Example: pending [2,5,7] with index 7 answered becomes [2,5], and
                // the id of questions[2] is returned.
                if (i == pendingIndexes.size() - 1) {
                    currentQuestion = questions.get(pendingIndexes.get(0));
                    if (canAdvance) {
                        questions.get(pendingIndexes.get(i)).setHaveCorrect(true);
                        pendingIndexes.remove(i);
                        questionAdapter.setSelectedIndex(pendingIndexes.get(0));
                        questionAdapter.notifyDataSetChanged();
                    }
                    return questions.get(pendingIndexes.get(0)).getQuestionId();
                } else if (i < pendingIndexes.size() - 1) {
                    if (i + 1 < pendingIndexes.size()) {
                        firstIndex = i + 1;
                    }
                    index = pendingIndexes.get(firstIndex);
                    currentQuestion = questions.get(index);
                    if (canAdvance) {
                        questions.get(pendingIndexes.get(i)).setHaveCorrect(true);
                        questionAdapter.setSelectedIndex(pendingIndexes.get(firstIndex));
                        pendingIndexes.remove(i);
                        questionAdapter.notifyDataSetChanged();
                    }
                    return questions.get(index).getQuestionId();
                }
            }
        }
        return 0;
    }

    /**
     * Scores the current question as zero, through the same path as the other score buttons.
     */
    public void submitWrongScore() {
        submitScore(String.valueOf(0));
    }

    /**
     * Both states keep the "finish marking" label and differ only in style and whether the button
     * can be pressed.
     */
    final void setNextButtonState(boolean hasCorrect) {
        if (hasCorrect) {
            nextButton.setBackgroundResource(R.drawable.shape_frame_blue);
            nextButton.setText("批改完成");
            nextButton.setEnabled(true);
            nextButton.setTextColor(getResources().getColor(R.color.white));

        } else {
            nextButton.setBackgroundResource(R.drawable.shape_solid_gray);
            nextButton.setText("批改完成");
            nextButton.setEnabled(false);
            nextButton.setTextColor(getResources().getColor(R.color.color_font_gray));
        }
    }


    @Override
    public void onBackPressed() {
        // The finishing flag is set just before the session is closed from onEvent, so that back
        // press skips the dialog. Every other back action asks whether to submit and leave.
        if (finishing) {
            super.onBackPressed();
            return;
        }

        new MessageDialog.Builder(this).setTitle("退出批改").setMessage("提交当前批改结果并退出批改").setNegativeButton("取消", new DialogCancelListener(this)).setPositiveButton("确定", new ExitDialogListener(this)).create().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;

            case R.id.title_finish:
                // Opens the analysis screen if the analysis is already loaded. Otherwise it
                // requests it, and event 1002 opens the screen when the reply arrives. A
                // question's own analysis is attached only for upload type 2 when the map has the
                // current question's id.
                if (null != analysisBean) {
                    if (currentQuestion != null) {
                        Intent intent = new Intent(this, AnswerAnalysisActivity.class);
                        intent.putExtra("answerAnalysisBean", analysisBean);
                        if (analysisBean.getData().getAnalysisUploadType() == 2 && singleAnswerMap.containsKey(String.valueOf(currentQuestion.getQuestionId()))) {
                            intent.putExtra("singleAnswer", singleAnswerMap.get(String.valueOf(currentQuestion.getQuestionId())));
                            intent.putExtra("currentQuestion", currentQuestion);
                        }
                        startActivity(intent);
                    }
                } else {
                    MarkTaskUtils.requestAnswerAnalysis(this, taskId, allotRef);
                }

                break;

            // Folds or unfolds the sub-question list and swaps the arrow icon to match.
            case R.id.lin_question:
                if (questionList.getVisibility() == View.VISIBLE) {
                    foldIcon.setImageResource(R.drawable.ic_shu_fold);
                    questionList.setVisibility(View.GONE);
                } else {
                    foldIcon.setImageResource(R.drawable.ic_shu_unfold);
                    questionList.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.btn_next:
                onNextClicked();
                break;
            case R.id.btn_right:
                submitFullScore();
                break;
            case R.id.btn_half_right:

                submitHalfScore();
                break;

            case R.id.btn_error:

                submitWrongScore();
                break;
            case R.id.iv_left_back:
                onBackPressed();
                break;
            // Wide-layout version of the title_finish branch. This one opens the analysis even
            // with no current question and leaves out the per-question extras.
            case R.id.tv_right:
                if (null != analysisBean) {

                    Intent intent = new Intent(this, AnswerAnalysisActivity.class);
                    intent.putExtra("answerAnalysisBean", analysisBean);
                    if (currentQuestion != null && analysisBean.getData().getAnalysisUploadType() == 2 && singleAnswerMap.containsKey(String.valueOf(currentQuestion.getQuestionId()))) {
                        intent.putExtra("singleAnswer", singleAnswerMap.get(String.valueOf(currentQuestion.getQuestionId())));
                        intent.putExtra("currentQuestion", currentQuestion);
                    }
                    startActivity(intent);

                } else {
                    MarkTaskUtils.requestAnswerAnalysis(this, taskId, allotRef);
                }
                break;
        }
    }

    /**
     * Gives the question's full points as the score, for example 5 points gives "5.0".
     */
    private void submitFullScore() {
        float full = answerInfo.getQuestionPoint();
        submitScore(String.valueOf(full));
    }

    /**
     * Refreshes the progress count, the score label and which bottom panel is shown, then the next
     * button. The label stays blank for an answered question that is not yet marked (isMarking not
     * 1). Otherwise it shows the stored student points.
     */
    private void updateBottomInfo() {
        if (answerInfo != null) {
            progressText.setText(answerInfo.getPyCount() + "/" + answerInfo.getQuestionCount());
            if (!answerInfo.isNoRespondence() && answerInfo.getIsMarking() != 1) {
                setScoreText("");
            } else {
                setScoreText(String.valueOf(answerInfo.getStudentPoint()));
            }

            // An unanswered question and a teacher-marked question both hide the score entry and
            // show a fixed message in its place. Only the last branch lets the teacher type a
            // score.
            if (answerInfo.isNoRespondence()) {
                correctContentText.setVisibility(View.VISIBLE);
                String content = getResources().getString(R.string.str_no_respondence_bottom);
                correctContentText.setText(content);
                correctLayout.setVisibility(View.GONE);
                if (ScreenUtils.isLargeScreen(this)) {
                    centerView.setVisibility(View.GONE);
                }
            } else if (answerInfo.isTeacherCorrect()) {
                correctContentText.setVisibility(View.VISIBLE);
                String content = getResources().getString(R.string.str_teacher_correct_bottom);
                correctContentText.setText(content);
                correctLayout.setVisibility(View.GONE);
                if (ScreenUtils.isLargeScreen(this)) {
                    centerView.setVisibility(View.GONE);
                }
            } else {
                correctContentText.setVisibility(View.GONE);
                correctLayout.setVisibility(View.VISIBLE);
                scoreEdit.requestFocus();
                if (ScreenUtils.isLargeScreen(this)) {
                    // On the wide layout the score field gets SoftKeyboardHelper built from
                    // keyboard_view, and the centre panel is shown.
                    SoftKeyboardHelper helper = new SoftKeyboardHelper(scoreEdit, keyboardView, this);
                    centerView.setVisibility(View.VISIBLE);
                }
            }
        }
        updateNextButton();
    }

    /**
     * Sets the next button's label and state from the pending list. If the current question is the
     * only pending one, the button is disabled, and finishing happens through the score buttons
     * and their confirmation dialog. If nothing is pending, the button is enabled as "finish".
     * Otherwise it reads "next question".
     */
    private void updateNextButton() {
        if (pendingIndexes != null) {
            if (pendingIndexes.size() == 1 && currentQuestion.getQuestionId() == questions.get(pendingIndexes.get(0)).getQuestionId()) {
                setNextButtonState(false);
            } else if (pendingIndexes.size() == 0) {
                setNextButtonState(true);
            } else {
                nextButton.setBackgroundResource(R.drawable.shape_frame_blue);
                nextButton.setText("下一题");
                nextButton.setEnabled(true);
                nextButton.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Events are registered before the layout is set. initData must run last because it uses the
     * lists and the views set up before it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEvents();

        taskId = getIntent().getStringExtra("taskId");
        allotRef = getIntent().getStringExtra("correctAllotRef");
        taskName = getIntent().getStringExtra("taskName");
        if (ScreenUtils.isLargeScreen(this) && !ScreenUtils.isNotchScreen()) {
            setContentView(R.layout.activity_correct_task_hor);
        } else {
            setContentView(R.layout.activity_correct_task);
        }
        initView();
        bindListeners();
        initData();
    }

    /**
     * Unregisters before the superclass teardown, so events that arrive later do not reach a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        unregisterEvents();
        super.onDestroy();
    }

    public void setScoreText(String score) {
        scoreText.setText(score);
    }

    /**
     * Receives the question-list reply from event 1001 as a Message with what 1001.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new QuestionLoadHandler(this);

    /**
     * Applies a newly loaded answer. If a teacher already marked this question, it is removed from
     * pending. The score input is cleared, the header and bottom bar are refreshed, and the answer
     * view is replaced with a fragment that gets the bean under "answerInfoBean".
     */
    public void onAnswerInfo(AnswerInfoBean answerInfo) {
        this.answerInfo = answerInfo;
        if (answerInfo.isTeacherCorrect()) {
            if (pendingIndexes != null && pendingIndexes.size() > 0) {//老师已批改过
                for (int i = 0; i < pendingIndexes.size(); i++) {
                    if (currentIndex == pendingIndexes.get(i)) {
                        pendingIndexes.remove(i);
                        break;
                    }
                }
            }
        }

        scoreEdit.setText("");
        updateQuestionView();
        updateBottomInfo();
        if (answerInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("answerInfoBean", answerInfo);

            // Type STATUS_ONE uses the short-answer view and STATUS_THREE uses the voice view.
            // STATUS_TWO uses the fill-in view unless the student answered and the fill-in answer
            // type is 1, which uses the short-answer view. Any other type keeps the previous
            // fragment.
            if (answerInfo.getQuestionType() == MarkStatus.STATUS_ONE) {
                switchFragment(ShortAnswerFragment.newInstance(bundle));
            } else if (answerInfo.getQuestionType() == MarkStatus.STATUS_TWO) {
                AnswerInfoBean.FillInBlankAnswer fillInBlankAnswer = answerInfo.getFillInBlankAnswer();
                if (answerInfo.isNoRespondence() || fillInBlankAnswer.getFillInBlankAnswerType() != 1) {
                    switchFragment(FillBlanksFragment.newInstance(bundle));
                } else {
                    switchFragment(ShortAnswerFragment.newInstance(bundle));
                }
            } else if (answerInfo.getQuestionType() == MarkStatus.STATUS_THREE) {
                switchFragment(VoiceFragment.newInstance(bundle));
            }
        }
    }


    /**
     * Gets the fragment manager on first use and replaces the R.id.fragment container with a slide
     * animation. commitAllowingStateLoss does not throw if a reply arrives after the activity
     * state has been saved.
     */
    @SuppressLint("ResourceType")
    private void switchFragment(BaseFragment fragment) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        fragmentManager.beginTransaction().setCustomAnimations(R.anim.translate_into, R.anim.translate_out).replace(R.id.fragment, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commitAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onEvent(Event event) {
        switch (event.getType()) {
            // The question-list data is passed to the handler instead of being used here.
            case 1001:
                Message msg = new Message();
                msg.obj = event.getData();
                msg.what = 1001;
                handler.sendMessage(msg);
                break;
            // Builds the per-question map for upload type 2, then opens the analysis screen. It
            // returns without opening it if there is no analysis data or no current question.
            case 1002://答案解析
                analysisBean = (AnswerAnalysisBean) event.getData();
                if (null != analysisBean) {
                    AnswerAnalysisBean.AnswerAnalysisData data = analysisBean.getData();
                    if (null != data) {
                        if (data.getAnalysisUploadType() == 2) {
                            singleAnswerMap = new HashMap<>();
                            List<AnswerAnalysisBean.SingleAnswer> singleAnswers = data.getSingleAnswerList();
                            if (null != singleAnswers && singleAnswers.size() > 0) {
                                for (int i = 0; i < singleAnswers.size(); i++) {
                                    singleAnswerMap.put(singleAnswers.get(i).getQuestionId(), singleAnswers.get(i));
                                }
                            }
                        }
                    }
                    Intent intent = new Intent(this, AnswerAnalysisActivity.class);
                    intent.putExtra("answerAnalysisBean", analysisBean);
                    if (null == data || null == currentQuestion) {
                        return;
                    }
                    if (data.getAnalysisUploadType() == 2 && singleAnswerMap.containsKey(String.valueOf(currentQuestion.getQuestionId()))) {
                        intent.putExtra("singleAnswer", singleAnswerMap.get(String.valueOf(currentQuestion.getQuestionId())));
                        intent.putExtra("currentQuestion", currentQuestion);
                    }
                    startActivity(intent);
                }
                break;
            // Answer details for a chosen question. Questions already marked by a teacher are
            // dropped from pending before onAnswerInfo, so the next-button state counts only what
            // is still pending.
            case 1003://切换题目，学生作答情况
                AnswerInfoBean answerInfoBean = (AnswerInfoBean) event.getData();
                removeTeacherCorrected(answerInfoBean.getTeacherCorrectQuestionIds());
                onAnswerInfo(answerInfoBean);
                break;
            // Marks the current answer as teacher-corrected with the returned score and shows that
            // in the bottom bar. Then it advances with canAdvance true, and a result of -1 closes
            // the session.
            case 1004:
                CorrectBean.CorrectedData correctedData = (CorrectBean.CorrectedData) event.getData();
                Long[] ids = correctedData.getTeacherCorrectQuestionIds();
                removeTeacherCorrected(ids);
                this.answerInfo.setTeacherCorrect(true);
                this.answerInfo.setStudentPoint(correctedData.getTeacherCorrectScore());
                // pyCount grows by how many marked ids are new. Example: answerInfo listed 2
                // marked ids and the reply lists 3, so pyCount rises by 1. A null or empty old
                // list counts as 0.
                int oldSize = this.answerInfo.getTeacherCorrectQuestionIds() != null && this.answerInfo.getTeacherCorrectQuestionIds().length > 0 ? this.answerInfo.getTeacherCorrectQuestionIds().length : 0;
                int pendingCount = ids.length - oldSize;
                this.answerInfo.setPyCount(this.answerInfo.getPyCount() + pendingCount);
                updateBottomInfo();
                scoreEdit.setText("");
                setScoreText(String.valueOf(correctedData.getTeacherCorrectScore()));
                boolean canUpdate = true;
                long submittedId = advanceToNext(canUpdate);
                // Sets the adapter selection back to currentIndex, which advanceToNext left
                // unchanged, so the list highlight stays on the question just scored.
                questionAdapter.setSelectedIndex(currentIndex);
                // When nothing is left, event 101 is dispatched, "refresh" is posted on the
                // greenrobot bus, and the screen closes through onBackPressed with finishing
                // already true, so no dialog is shown.
                if (submittedId == -1) {
                    Event events = new Event(101);
                    EventBus2.getInstance().dispatch(events);
                    EventBus.getDefault().post("refresh");
                    finishing = true;
                    onBackPressed();
                }
                break;
            // After a score is accepted, the next question is loaded. 0 means the scored question
            // was not found as pending, so gotoNextQuestion picks one. A real id is requested and
            // comes back as event 1003. -1 runs the same closing sequence as event 1004.
            case 1005:
                CorrectBean.CorrectedData correctedData2 = (CorrectBean.CorrectedData) event.getData();
                Long[] correctedQuestiuonIds = correctedData2.getTeacherCorrectQuestionIds();
                removeTeacherCorrected(correctedQuestiuonIds);
                scoreEdit.setText("");

                long nextInfoId = advanceToNext(true);
                if (nextInfoId == 0) {
                    gotoNextQuestion();
                } else {
                    updateQuestionView();
                    // If the session is already finishing, any pending next question is ignored
                    // and the screen closes.
                    if (finishing && nextInfoId != -1) {
                        onBackPressed();
                        return;
                    }
                    if (nextInfoId != -1) {
                        MarkTaskUtils.requestAnswerInfo(this, allotRef, String.valueOf(nextInfoId));
                    } else {
                        Event event2 = new Event(101);
                        EventBus2.getInstance().dispatch(event2);
                        EventBus.getDefault().post("refresh");
                        finishing = true;
                        onBackPressed();
                    }
                }
                break;
        }
    }

    /**
     * Removes every pending entry whose question id is in the given array and marks those
     * questions as teacher-corrected. Null or empty input, or an empty pending list, leaves
     * everything unchanged.
     */
    private void removeTeacherCorrected(Long[] correctedQuestiuonIds) {
        if (null != correctedQuestiuonIds && correctedQuestiuonIds.length > 0 && pendingIndexes != null && pendingIndexes.size() > 0) {
            // This is the same list object as pendingIndexes, not a copy, so removals in the inner
            // loop change its size as it runs.
            List<Integer> correctedIndexes = pendingIndexes;
            for (int i = 0; i < correctedQuestiuonIds.length; i++) {
                for (int j = 0; j < correctedIndexes.size(); j++) {
                    if (correctedQuestiuonIds[i] == questions.get(correctedIndexes.get(j)).getQuestionId()) {
                        questions.get(correctedIndexes.get(j)).setHaveTeacherCorrect(true);
                        pendingIndexes.remove(j);
                    }
                }
            }
            questionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshOnResume() {
    }
}
