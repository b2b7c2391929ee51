/*
 * Shows study statistics for the user id from UserInfoUtil, for a chosen week or month and one
 * period picked from a horizontal date strip. initData stops any running request and asks
 * ApiRequests2 for the form matching periodType and selectedTag, handing the reply to a
 * SelfStudyFormCallback bound to this fragment. showData rebuilds the strip when selectedTag is
 * null, marks the chosen date, then maps the numbered values to section visibility and colored
 * hint text. switchPeriod, called by the week and month tab listeners, clears the selection and
 * reloads; the adapter and last form stay in fields so a new view can redraw them.
 */
package com.fenvolio.im.v3.statistics.page;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.ParentStudyFormBean;
import com.fenvolio.im.frame.xhttp.bean.ValueForm;
import com.fenvolio.im.v3.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelfStudyFragment extends BaseFragment {
    private View scrollView;

    /**
     * Hidden by initData while a request runs, and shown again only once showData has a non-empty
     * value list to display.
     */
    View contentView;

    private View weekTab;
    private View monthTab;

    private TextView loginDayText;

    private View onlineClassView;
    private TextView onlineHintText;
    /**
     * Each statistic section below has a pair of views: the _v view, shown when the section has
     * something to report, and the _g view, shown in its place when it has nothing.
     */
    private View testVisibleView;
    private View testGoneView;
    private TextView testNumText;
    private TextView testHint;
    private View videoVisibleView;
    private View videoGoneView;
    private TextView videoHint;
    private View teachVisibleView;
    private View teachGoneView;
    private TextView teachHint;
    private View liveVisibleView;
    private View liveGoneView;
    private TextView liveHint;
    private View helpVisibleView;
    private View helpGoneView;
    private TextView helpHint;
    private View wordVisibleView;
    private View wordGoneView;
    private TextView wordHint;
    private View bookVisibleView;
    private View bookGoneView;
    private TextView bookHint;
    private View teamVisibleView;
    private View teamGoneView;
    private TextView teamHint;
    private TextView teamGoneHint;

    /**
     * Horizontal manager for the date strip; showData replaces it with a fresh one each time the
     * strip is rebuilt.
     */
    private LinearLayoutManager layoutManager;

    private String userId;
    private RecyclerView recyclerView;
    private ViewGroup pageContainer;

    /**
     * Also picks the no-data message: 1 selects the week text, and any other value selects the
     * month text.
     */
    int periodType = 1; //1：周，2：月
    /**
     * Null means the period has just changed or nothing is chosen yet, which makes showData
     * rebuild the date strip from the reply.
     */
    String selectedTag; //当前选中组

    /**
     * Kept in a field across onViewCreated calls on the same instance, together with
     * studyFormData, so a new view can be redrawn without a request.
     */
    StudyDateAdapter dateAdapter;
    /**
     * initData resets this to null before each request; onViewCreated shows the no-data status
     * while it is still null.
     */
    ParentStudyFormBean.StudyFormData studyFormData;

    /**
     * Only the newest request is held here; initData calls stopClient on the previous one before
     * replacing it.
     */
    RequestCallback requestCallback;

    @Override
    public void initData() {
        // Clearing the form first means a view recreated before the reply arrives shows the
        // no-data status rather than the previous period's form.
        studyFormData = null;
        // The loading state also acts as a lock: switchPeriod ignores tab taps while this
        // indicator is running.
        LoadingProgressHelper.startLoadingActivity(getActivity());
        contentView.setVisibility(View.GONE);
        if (null != requestCallback) {
            requestCallback.stopClient();
        }
        requestCallback = new SelfStudyFormCallback(this);
        ApiRequests2.getSelfStudyForm(getActivity(), userId, periodType, selectedTag, requestCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_parent_self_study_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read once per view creation and sent with every later request.
        userId = UserInfoUtil.getJid(getActivity());

        pageContainer = view.findViewById(R.id.page_container);
        recyclerView = view.findViewById(R.id.id_recyclerview);
        contentView = view.findViewById(R.id.content_view);
        weekTab = view.findViewById(R.id.txt_week);
        monthTab = view.findViewById(R.id.txt_moon);
        scrollView = view.findViewById(R.id.scroll_view);
        loginDayText = view.findViewById(R.id.txt_login_day);
        onlineClassView = view.findViewById(R.id.view_online_class);
        onlineHintText = view.findViewById(R.id.txt_online_hint);

        testVisibleView = view.findViewById(R.id.view_test_v);
        testGoneView = view.findViewById(R.id.view_test_g);
        testNumText = view.findViewById(R.id.txt_test_num);
        testHint = view.findViewById(R.id.txt_test_hint);

        videoVisibleView = view.findViewById(R.id.view_video_v);
        videoGoneView = view.findViewById(R.id.view_video_g);
        videoHint = view.findViewById(R.id.txt_video_hint);

        teachVisibleView = view.findViewById(R.id.view_teach_v);
        teachGoneView = view.findViewById(R.id.view_teach_g);
        teachHint = view.findViewById(R.id.txt_teach_hint);

        liveVisibleView = view.findViewById(R.id.view_live_v);
        liveGoneView = view.findViewById(R.id.view_live_g);
        liveHint = view.findViewById(R.id.txt_live_hint);

        helpVisibleView = view.findViewById(R.id.view_help_v);
        helpGoneView = view.findViewById(R.id.view_help_g);
        helpHint = view.findViewById(R.id.txt_help_hint);

        wordVisibleView = view.findViewById(R.id.view_word_v);
        wordGoneView = view.findViewById(R.id.view_word_g);
        wordHint = view.findViewById(R.id.txt_word_hint);

        bookVisibleView = view.findViewById(R.id.view_book_v);
        bookGoneView = view.findViewById(R.id.view_book_g);
        bookHint = view.findViewById(R.id.txt_book_hint);

        teamVisibleView = view.findViewById(R.id.view_team_v);
        teamGoneView = view.findViewById(R.id.view_team_g);
        teamHint = view.findViewById(R.id.txt_team_hint);
        teamGoneHint = view.findViewById(R.id.view_team_g_hint);

        // Tab listeners pass 1 for the week tab and 2 for the month tab into switchPeriod.
        weekTab.setOnClickListener(new SelfStudyWeekClickListener(this));
        monthTab.setOnClickListener(new SelfStudyMonthClickListener(this));

        recyclerView = view.findViewById(R.id.id_recyclerview);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The snap helper makes the horizontal strip settle on the nearest date after a scroll.
        LinearSnapHelper lsHelper = new LinearSnapHelper();  //设置滑动定位类
        lsHelper.attachToRecyclerView(recyclerView);  //绑定到recyclerview


        // A non-null adapter means an earlier view of this fragment already loaded data; the strip
        // and cached form are redrawn instead of issuing a new request.
        if (null != dateAdapter) {
            recyclerView.setAdapter(dateAdapter);
            if (null == studyFormData) {
                // 显示无数据
                showStatusView(R.drawable.v3_common_ddl05, (1 == periodType) ? R.string.no_data_this_week : R.string.no_data_this_month);
            } else {
                showData(studyFormData);
            }
        } else {
            initData();
        }
    }

    @Override
    public ViewGroup getPageContainer() {
        return pageContainer;
    }


    /**
     * Switches between week (1) and month (2). Taps are dropped while a load is in progress; the
     * matching tab gets the v3_c1 background, the selection is cleared and the strip emptied so
     * the reply rebuilds it for the new period, and then a fresh request starts.
     */
    final void switchPeriod(int period) {
        if (LoadingProgressHelper.isLoadingActivity(getActivity())) return;
        periodType = period;
        if (1 == periodType) { //周
            weekTab.setBackgroundResource(R.color.v3_c1);
            monthTab.setBackgroundResource(R.color.transparent);
        } else {
            weekTab.setBackgroundResource(R.color.transparent);
            monthTab.setBackgroundResource(R.color.v3_c1);
        }
        selectedTag = null;
        if (null != dateAdapter) {
            // Until the reply arrives, the strip shows no dates from the old period.
            dateAdapter.setDatas(new ArrayList<ParentStudyFormBean.DateStrData>());
        }
        initData();
    }

    void showData(ParentStudyFormBean.StudyFormData studyFormData) {
        if (null == selectedTag) { //周 or 月发生了切换,需要重新设置日期框
            // An empty date list ends the method with the no_content status, and the form values
            // are not shown at all.
            if (null == studyFormData.getDateStrList() || 0 == studyFormData.getDateStrList().size()) {
                showStatusView(R.drawable.v3_common_ddl07, R.string.no_content);
                return;
            }
            List<ParentStudyFormBean.DateStrData> dateStrData = studyFormData.getDateStrList();
            // The first reply creates and attaches the adapter; later replies swap its list, which
            // notifies the RecyclerView.
            if (null == dateAdapter) {
                dateAdapter = new StudyDateAdapter(dateStrData);
                recyclerView.setAdapter(dateAdapter);
            } else {
                dateAdapter.setDatas(dateStrData);
            }
            // A fresh layout manager drops the old scroll offset; the strip then jumps to its last
            // entry, the one preselected below.
            layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.scrollToPosition(dateStrData.size() - 1);
        }

        // Choice marking runs only when the strip holds at least two dates; with a single date,
        // none of its flags are changed here.
        if (null != dateAdapter.getDatas() && 1 < dateAdapter.getDatas().size()) {
            if (null == selectedTag) { //无选中组用户第一次进来需要默认最后一组为当前选中组
                    for (ParentStudyFormBean.DateStrData data : dateAdapter.getDatas()) {
                        data.isChoice = false;
                    }
                    // For example, with five dates, index 4 becomes the only chosen one.
                    dateAdapter.getDatas().get(dateAdapter.getDatas().size() - 1).isChoice = true;
            } else { //按选中标签标记当前选中组
                // The tag match uses equals, so an item without a tag is never marked.
                for (ParentStudyFormBean.DateStrData data : dateAdapter.getDatas()) {
                    if (null != data.getTag() && data.getTag().equals(selectedTag)) {
                        data.isChoice = true;
                    } else {
                        data.isChoice = false;
                    }
                }
            }
        }

        // The scroll view returns to the top so a newly loaded period is read from its first
        // section.
        scrollView.scrollTo(0, 0);

        List<ValueForm> valueForms = studyFormData.getValueInfoList();
        // A missing or empty value list shows the week or month no-data status and returns before
        // contentView is made visible.
        if (null == valueForms || 0 == valueForms.size()) {
            showStatusView(R.drawable.v3_common_ddl05, (1 == periodType) ? R.string.no_data_this_week : R.string.no_data_this_month);
            return;
        }

        // Values are looked up by id, and a repeated id keeps the last value in the list. The
        // blocks below compare the looked-up values as ints, so every id they read must be present
        // in the reply.
        Map<Integer, Integer> valueMap = new HashMap<>();
        for (ValueForm vf : valueForms) {
            valueMap.put(vf.getId(), vf.getIntValue());
        }

        /*
         1	int	学生登录天数
         2	int	课堂观看次数
         3	int	本次提交次数
         4	int	一共扣除次数
         5	int	扣除答题不及时次数
         6	int	扣除答题不规范次数
         7	int	扣除其他原因次数
         8	int	教育点播总数
         9	int	教学点播总数
         10	int	直播上课总数
         11	int	上课
         12	int	补课
         13	int	总求助数
         14	int	课后求助
         15	int	今日提交练习本总数
         16	int	今日纠错练习本总数
         17	int	一共纠错次数
         18	int	未及时纠正纠错次数
         19	int	清分次数
         20	int	订正次数
         21	int	点评次数
         22	int	组队PK结果
         */

        contentView.setVisibility(View.VISIBLE);
        loginDayText.setText(String.valueOf(valueMap.get(1)));

        // A value of -1 for id 2 hides the whole online class block; unlike the other sections, it
        // has no alternate view.
        if (valueMap.get(2) == -1) { // 无班级
            onlineClassView.setVisibility(View.GONE);
        } else {
            onlineClassView.setVisibility(View.VISIBLE);
            // The count is colored with a span whose bounds are fixed character offsets into the
            // formatted x11 text, with the count taken to start at offset 5. A count of 12 is
            // colored from 5 to 7. Changing the text of x11 means changing these offsets too.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(String.format(getResources().getString(R.string.x11), valueMap.get(2)));
            applySpans(spannableStringBuilder,
                    new SpanRange(5, 5 + String.valueOf(valueMap.get(2)).length()));
            onlineHintText.setText(spannableStringBuilder);
        }

        // This section is shown only for a non-zero submission count (id 3); the three deduction
        // counts, ids 5, 6 and 7, fill x12.
        if (valueMap.get(3) == 0) { // 无测试
            testVisibleView.setVisibility(View.GONE);
            testGoneView.setVisibility(View.VISIBLE);
        } else {
            testVisibleView.setVisibility(View.VISIBLE);
            testGoneView.setVisibility(View.GONE);
            testNumText.setText(String.valueOf(valueMap.get(3)));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(String.format(getResources().getString(R.string.x12),
                    valueMap.get(5), valueMap.get(6), valueMap.get(7)));
            // Each span starts after the earlier counts plus a fixed run of text: 5 characters
            // before the first count, 7 more before the second and 13 more before the third. With
            // counts 3, 10 and 2, the spans are 5 to 6, 13 to 15 and 21 to 22.
            applySpans(spannableStringBuilder,
                    new SpanRange(5, 5 + String.valueOf(valueMap.get(5)).length()),
                    new SpanRange(5 + 7 + String.valueOf(valueMap.get(5)).length(), 5 + 7 + String.valueOf(valueMap.get(5)).length() + String.valueOf(valueMap.get(6)).length()),
                    new SpanRange(5 + 13 + String.valueOf(valueMap.get(5)).length() + String.valueOf(valueMap.get(6)).length(), 5 + 13 + String.valueOf(valueMap.get(5)).length() + String.valueOf(valueMap.get(6)).length() + String.valueOf(valueMap.get(7)).length())
            );
            testHint.setText(spannableStringBuilder);
        }

        if (valueMap.get(8) == 0) { // 无教育点播
            videoVisibleView.setVisibility(View.GONE);
            videoGoneView.setVisibility(View.VISIBLE);
        } else {
            videoVisibleView.setVisibility(View.VISIBLE);
            videoGoneView.setVisibility(View.GONE);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(String.format(getResources().getString(R.string.x13),
                    valueMap.get(8)));
            // The count sits at offset 3 in x13, so a count of 7 is colored from 3 to 4.
            applySpans(spannableStringBuilder,
                    new SpanRange(3, 3 + String.valueOf(valueMap.get(8)).length()));
            videoHint.setText(spannableStringBuilder);
        }

        if (valueMap.get(9) == 0) { // 无教学点播
            teachVisibleView.setVisibility(View.GONE);
            teachGoneView.setVisibility(View.VISIBLE);
        } else {
            teachVisibleView.setVisibility(View.VISIBLE);
            teachGoneView.setVisibility(View.GONE);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(String.format(getResources().getString(R.string.x14),
                    valueMap.get(9)));
            // Same layout as the section above, using x14 and id 9.
            applySpans(spannableStringBuilder,
                    new SpanRange(3, 3 + String.valueOf(valueMap.get(9)).length()));
            teachHint.setText(spannableStringBuilder);
        }

        // The live section hides only when all three live counts, ids 10, 11 and 12, are zero.
        if (valueMap.get(10) == 0 && valueMap.get(11) == 0 && valueMap.get(12) == 0) { // 无直播
            liveVisibleView.setVisibility(View.GONE);
            liveGoneView.setVisibility(View.VISIBLE);
        } else {
            liveVisibleView.setVisibility(View.VISIBLE);
            liveGoneView.setVisibility(View.GONE);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(String.format(getResources().getString(R.string.x15),
                    valueMap.get(11), valueMap.get(10), valueMap.get(12)));
            // x15 receives id 11 first, then 10, then 12, and the span sums follow that order.
            // With 11=2, 10=5 and 12=1, the spans are 3 to 4, 9 to 10 and 19 to 20.
            applySpans(spannableStringBuilder,
                    new SpanRange(3, 3 + String.valueOf(valueMap.get(11)).length()),
                    new SpanRange(3 + 5 + String.valueOf(valueMap.get(11)).length(), 3 + 5 + String.valueOf(valueMap.get(10)).length() + String.valueOf(valueMap.get(11)).length()),
                    new SpanRange(3 + 14 + String.valueOf(valueMap.get(10)).length() + String.valueOf(valueMap.get(11)).length(), 3 + 14 + String.valueOf(valueMap.get(10)).length() + String.valueOf(valueMap.get(11)).length() + String.valueOf(valueMap.get(12)).length())
            );
            liveHint.setText(spannableStringBuilder);
        }

        // The help section hides only when both id 13 and id 14 are zero.
        if (valueMap.get(13) == 0 && valueMap.get(14) == 0) { // 无求助
            helpVisibleView.setVisibility(View.GONE);
            helpGoneView.setVisibility(View.VISIBLE);
        } else {
            helpVisibleView.setVisibility(View.VISIBLE);
            helpGoneView.setVisibility(View.GONE);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(String.format(getResources().getString(R.string.x16),
                    valueMap.get(13), valueMap.get(14)));
            // For example, 13=4 and 14=12 give spans of 3 to 4 and 10 to 12.
            applySpans(spannableStringBuilder,
                    new SpanRange(3, 3 + String.valueOf(valueMap.get(13)).length()),
                    new SpanRange(3 + 6 + String.valueOf(valueMap.get(13)).length(), 3 + 6 + String.valueOf(valueMap.get(13)).length() + String.valueOf(valueMap.get(14)).length())
            );
            helpHint.setText(spannableStringBuilder);
        }

        // The exercise book section hides only when ids 15 to 18 are all zero. Its four counts are
        // colored starting at offset 5, with 8, 8 and then 6 characters of fixed text between one
        // count's end and the next count's start.
        if (valueMap.get(15) == 0 && valueMap.get(16) == 0 && valueMap.get(17) == 0 && valueMap.get(18) == 0) { // 无练习本
            wordVisibleView.setVisibility(View.GONE);
            wordGoneView.setVisibility(View.VISIBLE);
        } else {
            wordVisibleView.setVisibility(View.VISIBLE);
            wordGoneView.setVisibility(View.GONE);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(String.format(getResources().getString(R.string.x17),
                    valueMap.get(15), valueMap.get(16), valueMap.get(17), valueMap.get(18)));
            applySpans(spannableStringBuilder,
                    new SpanRange(5, 5 + String.valueOf(valueMap.get(15)).length()),
                    new SpanRange(5 + 8 + String.valueOf(valueMap.get(15)).length(), 5 + 8 + String.valueOf(valueMap.get(15)).length() + String.valueOf(valueMap.get(16)).length()),
                    new SpanRange(5 + 16 + String.valueOf(valueMap.get(15)).length() + String.valueOf(valueMap.get(16)).length(), 5 + 16 + String.valueOf(valueMap.get(15)).length() + String.valueOf(valueMap.get(16)).length() + String.valueOf(valueMap.get(17)).length()),
                    new SpanRange(5 + 22 + String.valueOf(valueMap.get(15)).length() + String.valueOf(valueMap.get(16)).length() + String.valueOf(valueMap.get(17)).length(), 5 + 22 + String.valueOf(valueMap.get(15)).length() + String.valueOf(valueMap.get(16)).length() + String.valueOf(valueMap.get(17)).length() + String.valueOf(valueMap.get(18)).length())
            );
            wordHint.setText(spannableStringBuilder);
        }

        // The correction book section hides only when ids 19, 20 and 21 are all zero.
        if (valueMap.get(19) == 0 && valueMap.get(20) == 0 && valueMap.get(21) == 0) { // 无纠错本
            bookVisibleView.setVisibility(View.GONE);
            bookGoneView.setVisibility(View.VISIBLE);
        } else {
            bookVisibleView.setVisibility(View.VISIBLE);
            bookGoneView.setVisibility(View.GONE);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(String.format(getResources().getString(R.string.x18),
                    valueMap.get(19), valueMap.get(20), valueMap.get(21)));
            applySpans(spannableStringBuilder,
                    new SpanRange(4, 5 + String.valueOf(valueMap.get(19)).length()),
                    new SpanRange(4 + 8 + String.valueOf(valueMap.get(19)).length(), 5 + 8 + String.valueOf(valueMap.get(19)).length() + String.valueOf(valueMap.get(20)).length()),
                    new SpanRange(4 + 12 + String.valueOf(valueMap.get(19)).length() + String.valueOf(valueMap.get(20)).length(), 5 + 12 + String.valueOf(valueMap.get(19)).length() + String.valueOf(valueMap.get(20)).length() + String.valueOf(valueMap.get(21)).length())
            );
            bookHint.setText(spannableStringBuilder);
        }

        // Id 22 selects one of three states. Both -1 and 0 show the gone view, each with a
        // different message; any other value shows the result colored from offset 6 of x19.
        if (valueMap.get(22) == -1) { // 无组队
            teamVisibleView.setVisibility(View.GONE);
            teamGoneView.setVisibility(View.VISIBLE);
            teamGoneHint.setText(getResources().getString(R.string.tag_test_item_noteam));
        } else if (valueMap.get(22) == 0) { // 是否参加有记录但无结果
            teamVisibleView.setVisibility(View.GONE);
            teamGoneView.setVisibility(View.VISIBLE);
            teamGoneHint.setText(getResources().getString(R.string.tag_test_item_nor));
        } else {
            teamVisibleView.setVisibility(View.VISIBLE);
            teamGoneView.setVisibility(View.GONE);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(String.format(getResources().getString(R.string.x19),
                    valueMap.get(22)));
            applySpans(spannableStringBuilder, new SpanRange(6, 6 + String.valueOf(valueMap.get(22)).length()));
            teamHint.setText(spannableStringBuilder);
        }
    }


    /**
     * 日期适配器
     */
    class StudyDateAdapter extends RecyclerView.Adapter<StudyDateAdapter.DateViewHolder> {
        /**
         * Lets click listeners created for items reach the fragment through the adapter.
         */
        final SelfStudyFragment owner = SelfStudyFragment.this;
        /**
         * The list is held by reference; showData sets isChoice on these same objects, and binding
         * reads it back.
         */
        List<ParentStudyFormBean.DateStrData> dates;

        class DateViewHolder extends RecyclerView.ViewHolder {
            TextView dateText;

            public DateViewHolder(View itemView) {
                super(itemView);
                dateText = itemView.findViewById(R.id.date_txt_1);
            }
        }

        public StudyDateAdapter(List<ParentStudyFormBean.DateStrData> datas) {
            dates = datas;
        }

        @Override
        public void onBindViewHolder(DateViewHolder holder, int position) {
            // Binding order matters here. The default color and transparent background are set
            // first, then a chosen item overrides both and loses its click listener, so tapping
            // the current date does nothing.
            final ParentStudyFormBean.DateStrData dateStrData = dates.get(position);
            holder.dateText.setOnClickListener(new DateTabClickListener(this, dateStrData));
            // Dates that have a tag and are not flagged empty get the v3_g7 text color; the rest
            // get v3_g5.
            if (null != dateStrData.getTag() && 1 != dateStrData.getIsEmpty()) {
                holder.dateText.setTextColor(getResources().getColor(R.color.v3_g7));
            } else {
                holder.dateText.setTextColor(getResources().getColor(R.color.v3_g5));
            }
            // The background is reset on every bind because a recycled holder may still carry the
            // chosen style from another position.
            holder.dateText.setBackgroundResource(R.color.transparent);
            if (dateStrData.isChoice) {
                holder.dateText.setTextColor(getResources().getColor(R.color.white));
                holder.dateText.setBackgroundResource(R.drawable.br_blue_round);
                holder.dateText.setOnClickListener(null);
            }
            String ret;
            // A single-date entry shows dateStr1 alone; a range joins both strings with a dash, so
            // A and B become A—B.
            if (dateStrData.getDateStr2() == null) {
                ret = dateStrData.getDateStr1();
            } else {
                ret = dateStrData.getDateStr1() + "—" + dateStrData.getDateStr2();
            }
            holder.dateText.setText(ret);
        }

        public List<ParentStudyFormBean.DateStrData> getDatas() {
            return dates;
        }

        @Override
        public int getItemCount() {
            return dates.size();
        }

        /**
         * Replaces the list by reference and redraws every item.
         */
        public void setDatas(List<ParentStudyFormBean.DateStrData> datas) {
            dates = datas;
            notifyDataSetChanged();
        }

        @Override
        public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DateViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_rv_study, parent, false));
        }
    }


    /**
     * Colors every given range with v3_g7 and returns the same builder it was passed.
     */
    private SpannableStringBuilder applySpans(SpannableStringBuilder spanText, SpanRange...spans) {
        // 标记字体样式
        for (SpanRange span : spans) {
            applyColorSpan(spanText, span.start, span.end);
        }
        return spanText;
    }

    private SpannableStringBuilder applyColorSpan(SpannableStringBuilder spanText, int start,int end){
        // 标记字体颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.v3_g7));
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start of a range takes the color,
        // but text inserted at its end does not. Each range must lie within the text, or setSpan
        // throws.
        spanText.setSpan(colorSpan,start,end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanText;
    }


    /**
     * A half-open character range, start inclusive and end exclusive, within a formatted hint.
     */
    public class SpanRange{
        public int start;
        public int end;
        public SpanRange(int start, int end){
            this.start=start;
            this.end=end;
        }
    }
}
