/*
 * Shows a parent a child's self-study summary: a horizontal strip of date periods on top and a
 * block of per-activity counts below, filled from a form loaded for the child's jid, the
 * week-or-month type and the selected period tag. getData starts the request, and the callback's
 * result reaches showStudyForm through deliverStudyForm. A load with selectedTag null rebuilds the
 * strip and picks its last real period; a load with a tag only refreshes the counts and the
 * selection marks. switchType clears the tag and reloads. snapToDate and scrollToDate move the
 * strip, and updateItemSizes rescales the circles around the centre slot; all three work from
 * scrollOffset and itemSize.
 */
package com.fenvolio.im.v2.ch.parent;

import com.fenvolio.im.frame.callback.ApiRequests;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ParentStudyFormBean;
import com.fenvolio.im.frame.xhttp.bean.ValueForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class ChildSelfStudyInfo extends BaseActivity {

    /**
     * Header holding the date strip; it is made visible once a strip is built and hidden again by
     * switchType until the next build.
     */
    private View headView;

    /**
     * Overlay views for the load-failed, no-periods-at-all and no-values-for-this-period states.
     */
    View errorAgainView;
    View allEmptyView;
    View itemEmptyView;

    RecyclerView recyclerView;

    /**
     * Null until the first form with periods arrives, so code that runs before then must check it,
     * as switchType and updateItemSizes do.
     */
    DateStripAdapter adapter;

    /**
     * Width in pixels of one date slot (100dp); all strip offsets are whole multiples of it plus
     * at most a half slot.
     */
    int itemSize;

    /**
     * Weight that turns a slot's distance from the strip edges into extra circle size in
     * updateItemSizes.
     */
    private float scaleFactor;


    /**
     * Replaced by a fresh horizontal manager each time the strip is rebuilt in showStudyForm, so
     * never keep a reference to an older instance.
     */
    LinearLayoutManager layoutManager;

    /**
     * Child id read from the launching intent's "jid" extra and sent with every form request.
     */
    private String jid;

    private View contentView;


    //header
    private View typeChoiceView;
    private TextView weekText;
    private TextView monthText;

    /**
     * 1 selects the week styling and week toasts; any other value uses the month ones. It is sent
     * as the request type.
     */
    private int studyType = 1;


    /**
     * Tag of the chosen period. Null means the next loaded form rebuilds the strip; snapToDate
     * sets it before reloading so the response only refreshes the counts.
     */
    private String selectedTag;


    //scroll
    private View scrollView;

    private TextView loginDayText;

    private View onlineClassView;
    private TextView onlineHintText;

    private View testVView;
    private View testGView;
    private TextView testNumText;
    private TextView testHintText;

    private View videoVView;
    private View videoGView;
    private TextView videoHintText;

    private View teachVView;
    private View teachGView;
    private TextView teachHintText;

    private View liveVView;
    private View liveGView;
    private TextView liveHintText;

    private View helpVView;
    private View helpGView;
    private TextView helpHintText;

    private View wordVView;
    private View wordGView;
    private TextView wordHintText;

    private View bookVView;
    private View bookGView;
    private TextView bookHintText;

    private View teamVView;
    private View teamGView;
    private TextView teamHintText;
    private TextView teamGHintText;

    /**
     * Kept so a new snap can cancel the previous repeating timer before starting another.
     */
    Timer snapTimer;

    /**
     * Pixel scroll position that centres the chosen slot, computed as index times itemSize plus
     * half a slot.
     */
    int targetOffset;

    /**
     * Shows the loading overlay and hides the counts, then sends a request for the current jid,
     * studyType and selectedTag. The old callback gets stopClient before it is replaced, so
     * studyFormCallback always holds the newest request's callback.
     */
    public void getData() {
        LoadingProgressHelper.startLoadingActivity(getActivity());
        contentView.setVisibility(View.GONE);
        if (studyFormCallback != null) {
            studyFormCallback.stopClient();
        }
        studyFormCallback = new SelfStudyFormCallback(this);
        ApiRequests2.getSelfStudyForm(getActivity(), jid, studyType, selectedTag, studyFormCallback);
    }

    /**
     * Callback of the latest request. snapToDate clears it when it switches to an empty period
     * without loading.
     */
    RequestCallback studyFormCallback;

    /**
     * Horizontal scroll distance of the strip in pixels. showStudyForm sets it to the rebuilt
     * strip's start position, and scrollToDate and updateItemSizes measure from it.
     */
    int scrollOffset = 0;

    /**
     * Handler bound to this activity; it is created with the activity, so it runs on the main
     * thread's looper.
     */
    Handler uiHandler = new SelfScrollHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_parent_self_study_info);

        jid = getIntent().getStringExtra("jid");

        findViewById(R.id.title_back).setOnClickListener(new SelfBackClickListener(this));

        headView = findViewById(R.id.head_view);
        errorAgainView = findViewById(R.id.img_error_again);
        allEmptyView = findViewById(R.id.img_all_empty);
        itemEmptyView = findViewById(R.id.img_item_empty);
        recyclerView = (RecyclerView) findViewById(R.id.id_recyclerview);
        contentView = findViewById(R.id.content_view);

        weekText = (TextView) findViewById(R.id.txt_week);
        monthText = (TextView) findViewById(R.id.txt_moon);
        typeChoiceView = findViewById(R.id.type_choice_view);
        scrollView = findViewById(R.id.scroll_view);

        loginDayText = (TextView) findViewById(R.id.txt_login_day);
        onlineClassView = findViewById(R.id.view_online_class);
        onlineHintText = (TextView) findViewById(R.id.txt_online_hint);
        testVView = findViewById(R.id.view_test_v);
        testGView = findViewById(R.id.view_test_g);
        testNumText = (TextView) findViewById(R.id.txt_test_num);
        testHintText = (TextView) findViewById(R.id.txt_test_hint);
        videoVView = findViewById(R.id.view_video_v);
        videoGView = findViewById(R.id.view_video_g);
        videoHintText = (TextView) findViewById(R.id.txt_video_hint);
        teachVView = findViewById(R.id.view_teach_v);
        teachGView = findViewById(R.id.view_teach_g);
        teachHintText = (TextView) findViewById(R.id.txt_teach_hint);
        liveVView = findViewById(R.id.view_live_v);
        liveGView = findViewById(R.id.view_live_g);
        liveHintText = (TextView) findViewById(R.id.txt_live_hint);
        helpVView = findViewById(R.id.view_help_v);
        helpGView = findViewById(R.id.view_help_g);
        helpHintText = (TextView) findViewById(R.id.txt_help_hint);
        wordVView = findViewById(R.id.view_word_v);
        wordGView = findViewById(R.id.view_word_g);
        wordHintText = (TextView) findViewById(R.id.txt_word_hint);
        bookVView = findViewById(R.id.view_book_v);
        bookGView = findViewById(R.id.view_book_g);
        bookHintText = (TextView) findViewById(R.id.txt_book_hint);
        teamVView = findViewById(R.id.view_team_v);
        teamGView = findViewById(R.id.view_team_g);
        teamHintText = (TextView) findViewById(R.id.txt_team_hint);
        teamGHintText = (TextView) findViewById(R.id.view_team_g_hint);

        weekText.setOnClickListener(new SelfWeekClickListener(this));
        monthText.setOnClickListener(new SelfMonthClickListener(this));

        // Fixes the slot width before any adapter exists, because the adapter is built with this
        // value and never reads it again.
        itemSize = DensityUtil2.dpToPx(getApplicationContext(), 100);
        scaleFactor = (float) 0.25;
        recyclerView = (RecyclerView) findViewById(R.id.id_recyclerview);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new SelfScrollListener(this));

        // First load runs with selectedTag null, so its response builds the strip.
        getData();

    }

    // lets the request callback hand the loaded form to this screen
    static void deliverStudyForm(ChildSelfStudyInfo info, ParentStudyFormBean.StudyFormData formData) {
        info.showStudyForm(formData);
    }

    /**
     * Switches between week (1) and month views, then reloads from scratch.
     */
    final void switchType(int type) {
        // Ignored while a load is running, so the type cannot change under a pending request.
        if (LoadingProgressHelper.isLoadingActivity(getActivity())) return;
        studyType = type;
        if (studyType == 1) {
            weekText.setTextColor(getResources().getColor(R.color.blue));
            monthText.setTextColor(getResources().getColor(R.color.white));
            typeChoiceView.setBackgroundResource(R.drawable.v2_title_choice_left);
        } else {
            weekText.setTextColor(getResources().getColor(R.color.white));
            monthText.setTextColor(getResources().getColor(R.color.blue));
            typeChoiceView.setBackgroundResource(R.drawable.v2_title_choice_right);
        }
        headView.setVisibility(View.GONE);
        // Clearing the tag and offset, and emptying the adapter, makes the next response rebuild
        // the strip from its start state rather than match an old tag.
        selectedTag = null;
        scrollOffset = 0;
        if (adapter != null) {
            adapter.setDatas(new ArrayList<ParentStudyFormBean.DateStrData>());
        }
        getData();
    }

    /**
     * Fills the screen from one loaded form: it rebuilds the strip when no period is chosen, marks
     * the chosen slot, then shows each activity's count or its empty state.
     */
    private void showStudyForm(ParentStudyFormBean.StudyFormData formData) {

        // No tag means a fresh load of the strip. An empty period list shows the all-empty view
        // and stops, so the counts are never filled.
        if (selectedTag == null) {
            if (formData.getDateStrList() == null || formData.getDateStrList().size() == 0) {
                allEmptyView.setVisibility(View.VISIBLE);
                return;
            }
            List<ParentStudyFormBean.DateStrData> showList = formData.getDateStrList();
            // Two blank slots at each end let the first and last real periods reach the centre of
            // a five-slot window. Real periods then sit at indexes 2 to size-3. The form's own
            // list is changed in place.
            showList.add(0, new ParentStudyFormBean().new DateStrData());
            showList.add(0, new ParentStudyFormBean().new DateStrData());
            showList.add(new ParentStudyFormBean().new DateStrData());
            showList.add(new ParentStudyFormBean().new DateStrData());

            if (adapter == null) {
                adapter = new DateStripAdapter(itemSize, showList);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setDatas(showList);
            }

            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);

            // Starting at size-5 centres index size-3, the last real period. For 3 periods the
            // list has 7 slots, starts at 2 and centres slot 4.
            recyclerView.scrollToPosition(showList.size() - 5);

            // Kept in step with scrollToPosition, so for the 7-slot example the offset is 2 *
            // itemSize.
            scrollOffset = (showList.size() - 5) * itemSize;

            // Daemon timer that runs SelfScrollMessageTask once, 100 ms after the strip is laid
            // out.
            Timer timer = new Timer(true);
            timer.schedule(new SelfScrollMessageTask(this), 100);

            headView.setVisibility(View.VISIBLE);

        }

        // Any rebuilt strip has at least five slots, so this guard passes whenever real periods
        // were loaded.
        if (adapter.getDatas() != null && adapter.getDatas().size() > 3) {
            if (selectedTag == null) {
                for (ParentStudyFormBean.DateStrData data : adapter.getDatas()) {
                    data.isChoice = false;
                }
                // On a fresh strip the last real period is the chosen one; on a tag reload the
                // slot whose tag matches selectedTag is marked instead, and the blank end slots
                // never match.
                adapter.getDatas().get(adapter.getDatas().size() - 3).isChoice = true;
            } else {
                for (ParentStudyFormBean.DateStrData data : adapter.getDatas()) {
                    if (data.getTag() != null && data.getTag().equals(selectedTag)) {
                        data.isChoice = true;
                    } else {
                        data.isChoice = false;
                    }
                }

            }
        }


        // The counts start from the top for each newly loaded period.
        scrollView.scrollTo(0, 0);
        List<ValueForm> valueForms = formData.getValueInfoList();

        // No values for this period shows the item-empty view and stops before contentView is made
        // visible.
        if (valueForms == null || valueForms.size() == 0) {
            itemEmptyView.setVisibility(View.VISIBLE);
            return;
        }

        // Maps each value id to its integer. The lookups below unbox these values, so the form is
        // expected to carry every id from 1 to 22.
        HashMap<Integer, Integer> showMap = new HashMap<>();

        for (ValueForm form : valueForms) {
            showMap.put(form.getId(), form.getIntValue());
        }

        //show value
        contentView.setVisibility(View.VISIBLE);
        //登录天数
        loginDayText.setText(String.valueOf(showMap.get(1)));

        //在线共学
        if (showMap.get(2) == -1) {
            // -1 hides the whole online row instead of showing a zero state.
            onlineClassView.setVisibility(View.GONE);
        } else {
            onlineClassView.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder(String.format(getResources().getString(R.string.x11), showMap.get(2)));
            // Spans start at fixed character offsets into the formatted resource text and run for
            // the number's digit count; a value of 12 colours characters 5 to 7 (end exclusive).
            applySpans(builder, new SpanRange(5, 5 + String.valueOf(showMap.get(2)).length()));
            onlineHintText.setText(builder);
        }

        //自助测试
        if (showMap.get(3) == 0) {
            // A zero count shows the grey empty row in place of the value row; the other counters
            // below follow the same pattern.
            testVView.setVisibility(View.GONE);
            testGView.setVisibility(View.VISIBLE);
        } else {
            testVView.setVisibility(View.VISIBLE);
            testGView.setVisibility(View.GONE);

            testNumText.setText(String.valueOf(showMap.get(3)));

            SpannableStringBuilder builder = new SpannableStringBuilder(String.format(getResources().getString(R.string.x12), showMap.get(5), showMap.get(6), showMap.get(7)));
            // Each later offset adds the digit counts of the numbers before it. With values 3, 10
            // and 2 the spans are 5 to 6, 13 to 15 and 21 to 22.
            applySpans(builder, new SpanRange(5, 5 + String.valueOf(showMap.get(5)).length()),
                    new SpanRange(12 + String.valueOf(showMap.get(5)).length(), 12 + String.valueOf(showMap.get(5)).length() + String.valueOf(showMap.get(6)).length()),
                    new SpanRange(18 + String.valueOf(showMap.get(5)).length() + String.valueOf(showMap.get(6)).length(), 18 + String.valueOf(showMap.get(5)).length() + String.valueOf(showMap.get(6)).length() + String.valueOf(showMap.get(7)).length())
            );
            testHintText.setText(builder);
        }

        //自助观看视频
        if (showMap.get(8) == 0) {
            videoVView.setVisibility(View.GONE);
            videoGView.setVisibility(View.VISIBLE);
        } else {
            videoVView.setVisibility(View.VISIBLE);
            videoGView.setVisibility(View.GONE);

            SpannableStringBuilder builder = new SpannableStringBuilder(String.format(getResources().getString(R.string.x13), showMap.get(8)));
            applySpans(builder, new SpanRange(3, 3 + String.valueOf(showMap.get(8)).length()));
            videoHintText.setText(builder);
        }

        //参与教研
        if (showMap.get(9) == 0) {
            teachVView.setVisibility(View.GONE);
            teachGView.setVisibility(View.VISIBLE);
        } else {
            teachVView.setVisibility(View.VISIBLE);
            teachGView.setVisibility(View.GONE);

            SpannableStringBuilder builder = new SpannableStringBuilder(String.format(getResources().getString(R.string.x14), showMap.get(9)));
            applySpans(builder, new SpanRange(3, 3 + String.valueOf(showMap.get(9)).length()));
            teachHintText.setText(builder);
        }

        //直播课程
        if (showMap.get(10) == 0 && showMap.get(11) == 0 && showMap.get(12) == 0) {
            // The live row falls back to its empty state only when all three live counts are zero.
            liveVView.setVisibility(View.GONE);
            liveGView.setVisibility(View.VISIBLE);
        } else {
            liveVView.setVisibility(View.VISIBLE);
            liveGView.setVisibility(View.GONE);

            // The format arguments are ordered 11, 10, 12, and the span lengths follow that order.
            SpannableStringBuilder builder = new SpannableStringBuilder(String.format(getResources().getString(R.string.x15), showMap.get(11), showMap.get(10), showMap.get(12)));
            applySpans(builder, new SpanRange(3, 3 + String.valueOf(showMap.get(11)).length()),
                    new SpanRange(8 + String.valueOf(showMap.get(11)).length(), 8 + String.valueOf(showMap.get(11)).length() + String.valueOf(showMap.get(10)).length()),
                    new SpanRange(17 + String.valueOf(showMap.get(10)).length() + String.valueOf(showMap.get(11)).length(), 17 + String.valueOf(showMap.get(10)).length() + String.valueOf(showMap.get(11)).length() + String.valueOf(showMap.get(12)).length())
            );
            liveHintText.setText(builder);
        }

        //互助课程
        if (showMap.get(13) == 0 && showMap.get(14) == 0) {
            helpVView.setVisibility(View.GONE);
            helpGView.setVisibility(View.VISIBLE);
        } else {
            helpVView.setVisibility(View.VISIBLE);
            helpGView.setVisibility(View.GONE);

            SpannableStringBuilder builder = new SpannableStringBuilder(String.format(getResources().getString(R.string.x16), showMap.get(13), showMap.get(14)));
            applySpans(builder, new SpanRange(3, 3 + String.valueOf(showMap.get(13)).length()),
                    new SpanRange(9 + String.valueOf(showMap.get(13)).length(), 9 + String.valueOf(showMap.get(13)).length() + String.valueOf(showMap.get(14)).length())
            );
            helpHintText.setText(builder);
        }

        //单词
        if (showMap.get(15) == 0 && showMap.get(16) == 0 && showMap.get(17) == 0 && showMap.get(18) == 0) {
            wordVView.setVisibility(View.GONE);
            wordGView.setVisibility(View.VISIBLE);
        } else {
            wordVView.setVisibility(View.VISIBLE);
            wordGView.setVisibility(View.GONE);

            SpannableStringBuilder builder = new SpannableStringBuilder(String.format(getResources().getString(R.string.x17), showMap.get(15), showMap.get(16), showMap.get(17), showMap.get(18)));
            // Four numbers are coloured; each start adds the lengths of all earlier numbers to a
            // fixed offset, so a longer first count shifts the other three spans.
            applySpans(builder, new SpanRange(5, 5 + String.valueOf(showMap.get(15)).length()),
                    new SpanRange(13 + String.valueOf(showMap.get(15)).length(), 13 + String.valueOf(showMap.get(15)).length() + String.valueOf(showMap.get(16)).length()),
                    new SpanRange(21 + String.valueOf(showMap.get(15)).length() + String.valueOf(showMap.get(16)).length(), 21 + String.valueOf(showMap.get(15)).length() + String.valueOf(showMap.get(16)).length() + String.valueOf(showMap.get(17)).length()),
                    new SpanRange(27 + String.valueOf(showMap.get(15)).length() + String.valueOf(showMap.get(16)).length() + String.valueOf(showMap.get(17)).length(), 27 + String.valueOf(showMap.get(15)).length() + String.valueOf(showMap.get(16)).length() + String.valueOf(showMap.get(17)).length() + String.valueOf(showMap.get(18)).length())
            );
            wordHintText.setText(builder);
        }

        //课文
        if (showMap.get(19) == 0 && showMap.get(20) == 0 && showMap.get(21) == 0) {
            bookVView.setVisibility(View.GONE);
            bookGView.setVisibility(View.VISIBLE);
        } else {
            bookVView.setVisibility(View.VISIBLE);
            bookGView.setVisibility(View.GONE);

            SpannableStringBuilder builder = new SpannableStringBuilder(String.format(getResources().getString(R.string.x18), showMap.get(19), showMap.get(20), showMap.get(21)));
            applySpans(builder, new SpanRange(4, 5 + String.valueOf(showMap.get(19)).length()),
                    new SpanRange(12 + String.valueOf(showMap.get(19)).length(), 13 + String.valueOf(showMap.get(19)).length() + String.valueOf(showMap.get(20)).length()),
                    new SpanRange(16 + String.valueOf(showMap.get(19)).length() + String.valueOf(showMap.get(20)).length(), 17 + String.valueOf(showMap.get(19)).length() + String.valueOf(showMap.get(20)).length() + String.valueOf(showMap.get(21)).length())
            );
            bookHintText.setText(builder);
        }

        //小组
        if (showMap.get(22) == -1) {
            // The team value has three cases: -1 and 0 each show the grey row with a different
            // message, and any other value shows the count row.
            teamVView.setVisibility(View.GONE);
            teamGView.setVisibility(View.VISIBLE);
            teamGHintText.setText(getResources().getString(R.string.tag_test_item_noteam));
        } else if (showMap.get(22) == 0) {
            teamVView.setVisibility(View.GONE);
            teamGView.setVisibility(View.VISIBLE);
            teamGHintText.setText(getResources().getString(R.string.tag_test_item_nor));
        } else {
            teamVView.setVisibility(View.VISIBLE);
            teamGView.setVisibility(View.GONE);

            SpannableStringBuilder builder = new SpannableStringBuilder(String.format(getResources().getString(R.string.x19), showMap.get(22)));
            applySpans(builder, new SpanRange(6, 6 + String.valueOf(showMap.get(22)).length()));
            teamHintText.setText(builder);
        }

    }


    /**
     * Centres the strip on first-visible index _ind, marks slot _ind+2 as chosen, and loads that
     * period's counts when its tag differs from the current one.
     */
    final void snapToDate(int _ind) {

        // -1 clamps to 0. Any index from size-4 up clamps to size-5, which puts the last real
        // period in the centre, and a toast says the last week or month is reached. With 7 slots,
        // 3 and above become 2.
        if (_ind == -1) {
            _ind = 0;
        } else if (_ind >= (adapter.getDatas().size() - 4)) {
            if (studyType == 1) {
                ToastUtils2.showShortToastResource(getActivity(), R.string.hint_last_week);
            } else {
                ToastUtils2.showShortToastResource(getActivity(), R.string.hint_last_moon);
            }
            _ind = adapter.getDatas().size() - 5;
        }


        // Centre position of the target; with itemSize 300 px and _ind 2 it is 750 px.
        targetOffset = _ind * itemSize + itemSize / 2;

        int dp = DensityUtil2.dpToPx(getApplicationContext(), 10);

        if (snapTimer != null) {
            snapTimer.cancel();
        }
        snapTimer = new Timer(true);

        // Daemon timer running SelfSmoothScrollTask every 50 ms with a 10dp step, starting at
        // once.
        snapTimer.schedule(new SelfSmoothScrollTask(this, dp), 0, 50);

        Handler mHandler = new Handler();
        // SelfScrollToDateRunnable is posted with the clamped index after 500 ms.
        mHandler.postDelayed(new SelfScrollToDateRunnable(this, _ind), 500);


        // Re-snapping to the period already chosen returns here, leaving the selection marks and
        // counts as they are.
        if ((selectedTag == null || !selectedTag.equals(adapter.getDatas().get(_ind + 2).getTag()))) {
            selectedTag = adapter.getDatas().get(_ind + 2).getTag();
        } else {
            return;
        }

        // A period flagged empty gets no request. Any running request is stopped and its loading
        // overlay closed, then only the item-empty view stays visible.
        if (adapter.getDatas().get(_ind + 2).getIsEmpty() == 1) {
            if (studyFormCallback != null) {
                studyFormCallback.stopClient();
                studyFormCallback = null;
                LoadingProgressHelper.stopLoadingActivity(getActivity());
            }
            itemEmptyView.setVisibility(View.VISIBLE);
            allEmptyView.setVisibility(View.GONE);
            errorAgainView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
        } else {
            getData();
        }

        // Exactly one slot, the centred one, ends up chosen before the strip is redrawn.
        for (ParentStudyFormBean.DateStrData data : adapter.getDatas()) {
            data.isChoice = false;
        }
        adapter.getDatas().get(_ind + 2).isChoice = true;

        adapter.notifyDataSetChanged();
    }

    /**
     * Scrolls the strip so index _ind is first visible, using the same clamping as snapToDate; it
     * does not change the selection or load data.
     */
    final void scrollToDate(int _ind) {

        if (_ind == -1) {
            _ind = 0;
        } else if (_ind >= (adapter.getDatas().size() - 4)) {
            if (studyType == 1) {
                ToastUtils2.showShortToastResource(getActivity(), R.string.hint_last_week);
            } else {
                ToastUtils2.showShortToastResource(getActivity(), R.string.hint_last_moon);
            }
            _ind = adapter.getDatas().size() - 5;
        }

        // Reaching index 0, directly or by clamping from -1, shows the first week or month toast.
        if (_ind == 0) {
            if (studyType == 1) {
                ToastUtils2.showShortToastResource(getActivity(), R.string.hint_first_week);
            } else {
                ToastUtils2.showShortToastResource(getActivity(), R.string.hint_first_moon);
            }
        }


        targetOffset = _ind * itemSize + itemSize / 2;

        // Scrolls by the difference from the tracked offset; with itemSize 300, scrollOffset 600
        // and _ind 1 the target is 450 and the strip moves by -150 px.
        recyclerView.scrollBy((targetOffset - scrollOffset), 0);
    }


    /**
     * Sets circle sizes for the five slots from the first visible one, so the slot at the centre
     * is largest and the sizes fall off toward both edges.
     */
    final void updateItemSizes() {
        if (adapter != null && adapter.getDatas() != null) {
            try {
                // Offset is how far, in pixels, the strip has scrolled into the first visible
                // slot.
                int offset = scrollOffset - layoutManager.findFirstVisibleItemPosition() * itemSize;
                // With itemSize 100 and offset 50 the widths are 0, 100, 200, 100 and 0, giving
                // sizes 50, 75, 100, 75 and 50.
                int sideWidth1 = itemSize - offset - itemSize / 2;
                int sideWidth2 = sideWidth1 + itemSize;
                int sideWidth3 = sideWidth2 + itemSize;
                // When less than half a slot is scrolled, the third width is measured toward the
                // right edge instead; at offset 0 the sizes become 62, 87, 87, 62 and 38, since
                // the int casts truncate toward zero.
                if (offset < itemSize / 2) {
                    sideWidth3 = itemSize * 2 - (itemSize / 2 - offset);
                }
                int sideWidth4 = itemSize - (itemSize / 2 - offset);
                int sideWidth5 = offset - itemSize / 2;
                adapter.getDatas().get(layoutManager.findFirstVisibleItemPosition()).size = itemSize / 2 + (int) (sideWidth1 * scaleFactor);
                adapter.getDatas().get(layoutManager.findFirstVisibleItemPosition() + 1).size = itemSize / 2 + (int) (sideWidth2 * scaleFactor);
                adapter.getDatas().get(layoutManager.findFirstVisibleItemPosition() + 2).size = itemSize / 2 + (int) (sideWidth3 * scaleFactor);
                adapter.getDatas().get(layoutManager.findFirstVisibleItemPosition() + 3).size = itemSize / 2 + (int) (sideWidth4 * scaleFactor);
                //最后一项可能不存在
                if ((layoutManager.findFirstVisibleItemPosition() + 4) < adapter.getDatas().size()) {
                    // The fifth slot is resized only when it exists in the list.
                    adapter.getDatas().get(layoutManager.findFirstVisibleItemPosition() + 4).size = itemSize / 2 + (int) (sideWidth5 * scaleFactor);
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Any exception from these lookups is only logged, and the sizes keep their
                // previous values.
                Logger.verbose("onScroll:" + e.toString());
            }
        }
    }


    /**
     * Draws each period as a fixed-width slot with a square circle image and date text whose sizes
     * follow the item's size field.
     */
    class DateStripAdapter extends RecyclerView.Adapter<DateStripAdapter.DateViewHolder> {


        int itemWidth;
        List<ParentStudyFormBean.DateStrData> datas;


        public DateStripAdapter(int itemWidth, List<ParentStudyFormBean.DateStrData> datas) {
            this.itemWidth = itemWidth;
            this.datas = datas;
        }

        @Override
        public void onBindViewHolder(DateViewHolder holder, int position) {
            ParentStudyFormBean.DateStrData dateStrData = datas.get(position);

            // Blank end slots and empty periods get one image and real periods another; a chosen
            // slot overrides both with its own image and text colour.
            if (dateStrData.getTag() == null || dateStrData.getIsEmpty() == 1) {
                holder.brImage.setImageResource(R.drawable.tongji_yuan03);
            } else {
                holder.brImage.setImageResource(R.drawable.tongji_yuan02);
            }
            holder.dateText.setTextColor(getResources().getColor(R.color.white));
            if (dateStrData.isChoice) {
                holder.dateText.setTextColor(getResources().getColor(R.color.f6));
                holder.brImage.setImageResource(R.drawable.tongji_yuan01);
            }

            // A period with a second date shows both dates on separate lines joined by a tilde
            // line; otherwise only the first date.
            String dateStr = dateStrData.getDateStr2() == null ? dateStrData.getDateStr1() : dateStrData.getDateStr1() + "\n~\n" + dateStrData.getDateStr2();
            holder.dateText.setText(dateStr);


            ViewGroup.LayoutParams params = holder.frameView.getLayoutParams();
            params.width = itemWidth;
            holder.frameView.setLayoutParams(params);

            ViewGroup.LayoutParams params2 = holder.brImage.getLayoutParams();
            // The circle is square with side size, and the text is 20% of it in pixels, so a size
            // of 100 gives 20 px text.
            params2.width = params2.height = dateStrData.size;
            holder.brImage.setLayoutParams(params2);

            holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dateStrData.size * 0.2F);
        }

        /**
         * Returns the live list itself; callers change its choice flags and sizes in place and
         * then call notifyDataSetChanged.
         */
        public List<ParentStudyFormBean.DateStrData> getDatas() {
            return datas;
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * Replaces the list reference and redraws every slot.
         */
        public void setDatas(List<ParentStudyFormBean.DateStrData> datas) {
            this.datas = datas;
            notifyDataSetChanged();
        }

        @Override
        public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DateViewHolder(LayoutInflater.from(getActivity())
                    .inflate(R.layout.v2_item_rv_circle, parent, false));
        }

        class DateViewHolder extends RecyclerView.ViewHolder {

            View frameView;
            ImageView brImage;
            TextView dateText;

            public DateViewHolder(View view) {
                super(view);
                frameView = view.findViewById(R.id.frame_view);
                brImage = (ImageView) view.findViewById(R.id.br_img);
                dateText = (TextView) view.findViewById(R.id.date_txt_1);
            }

        }
    }


    /**
     * Colours each range of the builder with R.color.f1 and returns the same builder.
     */
    private SpannableStringBuilder applySpans(SpannableStringBuilder builder,
                                              SpanRange... spanRanges) {
        for (SpanRange range : spanRanges) {
            applySpan(builder, range.start, range.end);
        }
        return builder;
    }

    private SpannableStringBuilder applySpan(SpannableStringBuilder builder, int start, int end) {
        // Ranges are end-exclusive character indexes into the formatted text, so they must lie
        // within its length.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.f1)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }


    /**
     * One colour span's start and end-exclusive character indexes.
     */
    public class SpanRange {
        public int start;
        public int end;

        public SpanRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

}
