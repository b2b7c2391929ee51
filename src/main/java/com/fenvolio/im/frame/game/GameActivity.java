/*
 * Runs a timed quiz round on a fullscreen screen with five player slots, where the fifth slot is
 * scored against the other four. After a two-second background pause, it builds a hard-coded list
 * of eight questions and chains countdowns: an intro timer first, then question, answer and result
 * timers. Every timer goes through startTimer, which keeps at most one countdown in the single
 * countdownTask field. The timer callbacks, the answer click listener and the dialog listeners
 * each receive this activity, and the final non-private methods such as nextQuestion, showAnswers
 * and updateScores are the steps they can call. Slot scores decide whether the win or the lose
 * dialog appears.
 */
package com.fenvolio.im.frame.game;

import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.adapter.AnswerAdapter;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.game.callback.GameTimerCallback;
import com.fenvolio.im.frame.game.task.CountdownTask;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.example.ui.widget.dialog.LoadingDialog;
import com.fenvolio.im.frame.superclass.SuperBaseActivity;
import com.fenvolio.im.frame.xhttp.bean.SubjectAnswerData;
import com.fenvolio.im.frame.xhttp.bean.SubjectTitleData;

import java.util.ArrayList;
import java.util.List;

public class GameActivity extends SuperBaseActivity implements View.OnClickListener {

    ImageView animView;
    TextView startTextView, timeTextView, subjectTextView;
    Button answerButton;
    ListView answerList;
    View subjectView;
    /**
     * The only countdown kept; startTimer stops a running one before replacing it.
     */
    CountdownTask countdownTask;
    AnswerAdapter answerAdapter;

    /**
     * The question list and the index of the question being shown; nextQuestion treats an index at
     * or past the list size as the end of the round.
     */
    List<SubjectTitleData> subjects;
    int currentIndex;
    /**
     * Five slots in screen order. Index 4 is compared against indexes 0 to 3 throughout the
     * scoring code.
     */
    List<PlayerSlot> players;

    /**
     * Set to true by showAnswers.
     */
    boolean answersShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fullscreen flag is set before setContentView so the layout is created without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.base_activity_game);

        initViews();
        // Loading starts here and the dialog is shown right after; finishLoading dismisses the
        // dialog once the background pause ends.
        new LoadDataTask().execute();
        LoadingDialog.show(getSelf());
    }

    private void initViews() {

        View v = findViewById(R.id.bottom_left_view);
        // Both bottom corner views are made square before the rest of the layout is wired.
        sizeSquare(v);

        v = findViewById(R.id.bottom_right_view);
        sizeSquare(v);

        animView = (ImageView) findViewById(R.id.anim_view);
        startTextView = (TextView) findViewById(R.id.start_text_view);
        timeTextView = (TextView) findViewById(R.id.time_text_view);
        subjectTextView = (TextView) findViewById(R.id.subject_text_view);
        answerButton = (Button) findViewById(R.id.answer_btn);
        answerList = (ListView) findViewById(R.id.answer_list);
        answerList.setOnItemClickListener(new AnswerClickListener(this));
        subjectView = findViewById(R.id.subject_view);

        answerButton.setOnClickListener(this);

        // Slot order follows the ids 1 to 5, so user_live_5 and user_photo_5 end up at index 4,
        // the slot the score logic treats separately.
        players = new ArrayList<PlayerSlot>();

        PlayerSlot ps = new PlayerSlot();
        ps.liveView = (TextView) findViewById(R.id.user_live_1);
        ps.photoView = (ImageView) findViewById(R.id.user_photo_1);
        players.add(ps);

        ps = new PlayerSlot();
        ps.liveView = (TextView) findViewById(R.id.user_live_2);
        ps.photoView = (ImageView) findViewById(R.id.user_photo_2);
        players.add(ps);

        ps = new PlayerSlot();
        ps.liveView = (TextView) findViewById(R.id.user_live_3);
        ps.photoView = (ImageView) findViewById(R.id.user_photo_3);
        players.add(ps);

        ps = new PlayerSlot();
        ps.liveView = (TextView) findViewById(R.id.user_live_4);
        ps.photoView = (ImageView) findViewById(R.id.user_photo_4);
        players.add(ps);

        ps = new PlayerSlot();
        ps.liveView = (TextView) findViewById(R.id.user_live_5);
        ps.photoView = (ImageView) findViewById(R.id.user_photo_5);
        players.add(ps);
    }

    /**
     * 显示提示
     * **/
    private void showWinnerPops(boolean existOpponent) {
        // With the flag true, a popup appears over each of the first four photos; otherwise only
        // slot 4's photo gets one.
        if (existOpponent) {
            for (int i = 0; i < players.size() - 1; i++) {
                ImageView photo = players.get(i).photoView;
                showPop(photo);
            }
        } else {
            ImageView photo = players.get(4).photoView;
            showPop(photo);
        }
    }

    private PopupWindow createPopup() {
        View v = LayoutInflater.from(this).inflate(R.layout.base_frame_super_popup, null);
        PopupWindow p = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Colour 0 is fully transparent, so only the inflated layout is visible.
        p.setBackgroundDrawable(new ColorDrawable(0));
        p.setAnimationStyle(R.style.PopupAnimation);
        return p;
    }

    public void showPop(View parent) {
        PopupWindow popupWindow = createPopup();
        int x[] = new int[2];
        parent.getLocationOnScreen(x);
        // Centres a 70dp box horizontally over the anchor; e.g. an anchor at x=100 that is 300px
        // wide, with 70dp being 210px, gives 100 + (300 - 210) / 2 = 145.
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY,
                x[0] + (parent.getWidth() - DensityUtil2.dpToPx(getApplicationContext(), 70.0F)) / 2,
                x[1] - popupWindow.getHeight() + (parent.getHeight() - DensityUtil2.dpToPx(getApplicationContext(), 70.0F)) / 2);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
        
        // Each popup is handed to DismissPopupRunnable, posted to run about one second later on
        // the current thread's looper.
        new Handler().postDelayed(new DismissPopupRunnable(this, popupWindow), 1000L);
    }

    private class LoadDataTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            // The background step only sleeps; it returns true even when interrupted, after
            // printing the stack trace.
            return delay(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            finishLoading(result);
        }

        protected Boolean delay(Void... params) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return true;
        }

        protected void finishLoading(Boolean result) {
            // This is reached from onPostExecute on the main thread, so loadSubjects can touch
            // views and start the countdown.
            super.onPostExecute(result);
            loadSubjects();
            LoadingDialog.dismiss(getSelf());
        }
    }

    /** 将控件设置为正方形 */
    private void sizeSquare(View v) {

        int w = ScreenUtils.getScreenWidth(getApplicationContext());
        ViewGroup.LayoutParams p = v.getLayoutParams();
        // Each side is two sevenths of the screen width with integer division; e.g. 1080px gives
        // 2160 / 7 = 308px.
        p.height = (w * 2) / 7;
        p.width = (w * 2) / 7;
        v.setLayoutParams(p);

    }

    @Override
    public void onClick(View v) {

        // Pressing answer hides the button, stops the current countdown and moves straight to the
        // result countdown.
        switch (v.getId()) {
            case R.id.answer_btn:
                answerButton.setVisibility(View.GONE);
                countdownTask.stop();
                ToastUtils2.showShortToast(getSelf(), "你的点数最高，获得答题机会");
                startResultTimer();
                break;
        }

    }

    private void loadSubjects() {

        // The index is reset and the list rebuilt, so calling this again restarts the round from
        // the first question.
        currentIndex = 0;
        subjects = new ArrayList<SubjectTitleData>();

        SubjectTitleData st = new SubjectTitleData();
        st.title = "\t\t1．2013年4月4日清明公祭轩辕黄帝典礼在陕西省黄陵县黄帝陵祭祀广场举行。下列叙述不正确的是";
        // right_num holds a position in the answer list; with four options per question, the
        // values used here fall between 0 and 2.
        st.right_num = 1;

        List<SubjectAnswerData> answerList = new ArrayList<SubjectAnswerData>();
        answerList.add(new SubjectAnswerData("\t\tA.让部下发明文字、历法、算术和音乐"));
        answerList.add(new SubjectAnswerData("\t\tB.中华原始和医药学的创始人"));
        answerList.add(new SubjectAnswerData("\t\tC.妻子嫘子发明养蚕抽丝技术"));
        answerList.add(new SubjectAnswerData("\t\tD.建造宫室、车船，制作兵器、衣裳"));
        st.answer = answerList;
        subjects.add(st);

        st = new SubjectTitleData();
        st.title = "\t\t2．商鞅变法使秦国国力大增。下列不属于他经济方面的措施有";
        st.right_num = 1;
        answerList = new ArrayList<SubjectAnswerData>();
        answerList.add(new SubjectAnswerData("\t\tA．奖励生产"));
        answerList.add(new SubjectAnswerData("\t\tB．推行县制"));
        answerList.add(new SubjectAnswerData("\t\tC．统一度量衡"));
        answerList.add(new SubjectAnswerData("\t\tD．承认土地私有"));
        st.answer = answerList;
        subjects.add(st);

        st = new SubjectTitleData();
        st.title = "\t\t3．古罗马称中国为“丝国”，古罗马执政官凯撒穿着丝袍进入剧场，轰动一时。那么古罗马人穿到中国的丝绸最早可能是在";
        st.right_num = 2;
        answerList = new ArrayList<SubjectAnswerData>();
        answerList.add(new SubjectAnswerData("\t\tA.秦朝"));
        answerList.add(new SubjectAnswerData("\t\tB.唐朝"));
        answerList.add(new SubjectAnswerData("\t\tC.西汉"));
        answerList.add(new SubjectAnswerData("\t\tD.宋朝"));
        st.answer = answerList;
        subjects.add(st);

        st = new SubjectTitleData();
        st.title = "\t\t4．“朝为田舍郎，暮登天子堂”是古代中国许多知识分子的追求，隋唐以后他们实现这一\u00a0理想的主要途径是";
        st.right_num = 0;
        answerList = new ArrayList<SubjectAnswerData>();
        answerList.add(new SubjectAnswerData("\t\tA．参加科举考试"));
        answerList.add(new SubjectAnswerData("\t\tB．等待朝廷察举"));
        answerList.add(new SubjectAnswerData("\t\tC．投笔从戎戍边"));
        answerList.add(new SubjectAnswerData("\t\tD．投作官吏幕僚"));
        st.answer = answerList;
        subjects.add(st);

        st = new SubjectTitleData();
        st.title = "\t\t5．洪秀全用来宣传和发动群众的组织是";
        st.right_num = 2;
        answerList = new ArrayList<SubjectAnswerData>();
        answerList.add(new SubjectAnswerData("\t\tA.白莲教"));
        answerList.add(new SubjectAnswerData("\t\tB.太平教"));
        answerList.add(new SubjectAnswerData("\t\tC.拜上帝教"));
        answerList.add(new SubjectAnswerData("\t\tD.道教"));
        st.answer = answerList;
        subjects.add(st);

        st = new SubjectTitleData();
        st.title = "\t\t6．著名学者余秋雨说：“废墟是昨天派往今天的使者，废墟让我们把地理读成了历史。”站在南京古城墙的废墟上，我们可以读到的历史不包括";
        st.right_num = 2;
        answerList = new ArrayList<SubjectAnswerData>();
        answerList.add(new SubjectAnswerData("\t\tA．中国第一个不平等条约的签订"));
        answerList.add(new SubjectAnswerData("\t\tB．中华民国成立"));
        answerList.add(new SubjectAnswerData("\t\tC．中共“一大”的召开"));
        answerList.add(new SubjectAnswerData("\t\tD．国民党政权在大陆的结束"));
        st.answer = answerList;
        subjects.add(st);

        st = new SubjectTitleData();
        st.title = "\t\t7．“两会”的主题之一是“民生”问题,你知道中国近代史上最早关注并提出“民生”主张的是孙中山，他的民生政策具体是指？";
        st.right_num = 2;
        answerList = new ArrayList<SubjectAnswerData>();
        answerList.add(new SubjectAnswerData("\t\tA．驱除鞑虏"));
        answerList.add(new SubjectAnswerData("\t\tB．恢复中华"));
        answerList.add(new SubjectAnswerData("\t\tC．平均地权"));
        answerList.add(new SubjectAnswerData("\t\tD．创立民国"));
        st.answer = answerList;
        subjects.add(st);

        st = new SubjectTitleData();
        st.title = "\t\t8．九十多年前，我们的先辈们用一场反帝反封建的爱国运动向青春致敬，当时最能体现运动性质的响亮口号是";
        st.right_num = 2;
        answerList = new ArrayList<SubjectAnswerData>();
        answerList.add(new SubjectAnswerData("\t\tA．誓死力争，还我青岛"));
        answerList.add(new SubjectAnswerData("\t\tB．取消二十一条"));
        answerList.add(new SubjectAnswerData("\t\tC．外争国权，内惩国贼"));
        answerList.add(new SubjectAnswerData("\t\tD．拒绝在合约上签字"));
        st.answer = answerList;
        subjects.add(st);

        // The intro countdown starts only after all eight questions exist, so later steps can
        // index subjects.
        startIntroTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scores are redrawn on every resume. A slot 4 score of 0, or every other slot at 0 or
        // below, opens a result dialog from here.
        updateScores();
    }

    private void startTimer(GameTimerCallback finishCallback, int second) {
        // A running countdown is stopped first so two timers never tick at once; the field is
        // always replaced by the new task.
        if (countdownTask != null && countdownTask.running) {
            countdownTask.stop();
            countdownTask = null;
        }
        countdownTask = new CountdownTask(finishCallback, second);
        countdownTask.execute();
    }

    private void startIntroTimer() {
        // The second argument goes to startTimer's second parameter: 5 for the intro, against 10
        // for the question, answer and result timers.
        startTimer(new IntroTimerCallback(this), 5);
    }

    final void startQuestionTimer() {
        subjectView.setVisibility(View.VISIBLE);
        startTimer(new QuestionTimerCallback(this), 10);
    }

    final void nextQuestion() {
        // Past the last question the round ends. The countdown stops, and the win dialog is chosen
        // unless some other slot's score is strictly above slot 4's; e.g. scores 3,3,3,3 against 3
        // still choose the win dialog.
        if (subjects == null || currentIndex >= subjects.size()) {
            countdownTask.stop();
            boolean existOpponent = true;
            for (int i = 0; i < players.size() - 1; i++) {
                if (players.get(i).score > players.get(4).score) {
                    existOpponent = false;
                }
            }
            showResultDialog(existOpponent);
            return;
        }

        // Only the question text is updated here; the options are shown separately by showAnswers.
        subjectTextView.setText(subjects.get(currentIndex).title);
    }

    final void startAnswerTimer() {
        answerButton.setVisibility(View.VISIBLE);
        startTimer(new AnswerTimerCallback(this), 10);
    }

    private void startResultTimer() {
        subjectView.setVisibility(View.VISIBLE);
        startTimer(new ResultTimerCallback(this), 10);
    }

    final void showAnswers() {
        answerList.setVisibility(View.VISIBLE);
        
        // The adapter is built once; later calls just give it the current question's options.
        if (answerAdapter == null) {
            answerAdapter = new AnswerAdapter(subjects.get(currentIndex).answer,
                    getSelf());
            answerList.setAdapter(answerAdapter);
        } else {
            answerAdapter.setData(subjects.get(currentIndex).answer);
        }
        answersShown = true;
    }

    final void hideAnswers() {
        answerList.setVisibility(View.GONE);
    }

    /**
     * Returns true in two cases: slot 4 is above 0 and every other slot is at 0 or below (e.g.
     * 0,0,-1,0 against 2), which also opens the win dialog; or slot 4 is exactly 0, which opens
     * the lose dialog.
     */
    final boolean updateScores() {
        boolean existOpponent = true;

        if (players.get(4).score == 0) {
            players.get(4).liveView.setText("失败");
            showResultDialog(false);
        } else {
            players.get(4).liveView.setText(players.get(4).score + "/" + "10");
            existOpponent = true;
            for (int i = 0; i < players.size() - 1; i++) {
                PlayerSlot ps = players.get(i);
                if (ps.score <= 0) {
                    // A non-positive score shows the fail text; any positive score clears the
                    // flag, so no win dialog opens.
                    ps.liveView.setText("失败");
                } else {
                    ps.liveView.setText(ps.score + "/" + "10");
                    existOpponent = false;
                }
            }

            if (existOpponent) {
                showResultDialog(true);
            }
        }

        return existOpponent;
    }

    private void showResultDialog(boolean existOpponent) {
        // true picks the victory message with WinDialogListener; false picks the failure message
        // with LoseDialogListener.
        if (existOpponent) {
            new CommonDialog.DialogBuilder(getSelf()).setMessage("恭喜胜利！")
                    .setPositiveButton(R.string.dialog_choice_y, new WinDialogListener(this))
                    .create().show();
        } else {
            new CommonDialog.DialogBuilder(getSelf()).setMessage("失败！")
                    .setPositiveButton(R.string.dialog_choice_y, new LoseDialogListener(this))
                    .create().show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing these fields drops the activity's references to the question list, countdown,
        // adapter and slots.
        subjects = null;
        countdownTask = null;
        answerAdapter = null;
        players = null;
    }

    @Override
    public void refreshOnResume() {
    }

    /**
     * One slot's views, plus a score that starts at 3 and is displayed as score/10.
     */
    class PlayerSlot {
        public TextView liveView;
        public ImageView photoView;
        public int score = 3;
    }
}
