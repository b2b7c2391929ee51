/*
 * Shows a child's study statistics: a horizontal strip of date circles for week or month periods,
 * above a list of study records for the chosen period. onCreate wires the views and calls getData,
 * which stops any running request and asks ApiRequests2 for the form by child, school type, period
 * type and selected tag; deliverStudyForm hands the parsed data to showStudyForm.
 * StudyScrollListener adds each scroll distance to scrollOffset, which updateCircleSizes uses to
 * scale the circles. When scrolling stops, onDateSelected snaps the strip, marks the centered date
 * and loads it. SmoothScrollTask moves the strip in steps by sending messages to scrollHandler.
 */
package com.fenvolio.im.v2.ch.parent;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ParentStudyFormBean;
import com.fenvolio.im.frame.xhttp.bean.ValueForm;
import com.fenvolio.im.v2.adapter.StudyListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class ChildStudyInfo extends BaseActivity {
    RecyclerView dateRecycler;
    /**
     * Its list is padded with two blank entries at each end, so the date centered in the strip is
     * always the first visible position plus 2.
     */
    DateCircleAdapter dateAdapter;
    private ListView studyListView;
    private StudyListAdapter studyAdapter;


    //搜索条件
    private String childJid;
    /**
     * Read from the "schoolType" intent extra, default 0, and sent unchanged with every request.
     */
    private int schoolType;
    /**
     * 1 is set by the week tab and 2 by the month tab; it also picks which hint toast is shown.
     */
    private int dateType = 1;
    /**
     * Tag of the centered date; null makes the next reply be treated as a first load that rebuilds
     * the strip.
     */
    private String selectedTag;


    private TextView weekTab, monthTab;
    private View choiceBackground;
    private View headView;
    View errorView;
    View allEmptyView;//所有时间都没有作答
    View itemEmptyView;//单个数据为空

    /**
     * The request in flight; getData replaces it, and a blank date's selection stops it and sets
     * it to null.
     */
    RequestCallback requestCallback;

    //------设置相关变量
    LinearLayoutManager layoutManager;
    /**
     * Width in pixels of one date cell, 100dp, and the unit for every offset below.
     */
    int itemWidth;
    /**
     * Total horizontal pixels scrolled, summed from onScrolled; it is never read back from the
     * view, so it must be reset whenever the list is rebuilt.
     */
    int scrollOffset = 0;
    /**
     * Share of each distance value added to the half-width base size of a circle.
     */
    private float zoomRatio;
    /**
     * Offset that SmoothScrollTask moves scrollOffset toward.
     */
    int targetScroll;
    /**
     * Held so that a new snap can cancel a timer that is still running.
     */
    Timer smoothTimer;
    //用于滚动界面的Handler
    Handler scrollHandler = new StudyScrollHandler(this);


    /**
     * Switches between week (1) and month (2), restyles the tabs, clears the strip and reloads
     * from the first-load state.
     */
    final void selectTab(int type) {
        // A click while the loading overlay is showing is ignored, so a second request cannot
        // start halfway through.
        if (LoadingProgressHelper.isLoadingActivity(getActivity())) {
            return;
        }
        dateType = type;
        if (dateType == 1) {
            weekTab.setTextColor(getResources().getColor(R.color.blue));
            monthTab.setTextColor(getResources().getColor(R.color.white));
            choiceBackground.setBackgroundResource(R.drawable.v2_title_choice_left);
        } else {
            weekTab.setTextColor(getResources().getColor(R.color.white));
            monthTab.setTextColor(getResources().getColor(R.color.blue));
            choiceBackground.setBackgroundResource(R.drawable.v2_title_choice_right);
        }
        headView.setVisibility(View.GONE);
        // Clearing the tag together with scrollOffset makes showStudyForm rebuild the strip and
        // select the latest date.
        selectedTag = null;
        //---------------------初始化变量
        scrollOffset = 0;
        if (dateAdapter != null) dateAdapter.setDatas(new ArrayList<ParentStudyFormBean.DateStrData>());
        getData();
    }


    /**
     * Snaps the strip so the date at position + 2 is centered, then marks it and loads its data
     * unless it is already selected.
     */
    final void onDateSelected(int position) {
        // -1 is what findFirstVisibleItemPosition returns when nothing is visible; it is treated
        // as the first position.
        if (position == -1) {
            position = 0;
        } else if (position >= dateAdapter.getDatas().size() - 4) {
            if (dateType == 1) {
                ToastUtils2.showShortToastResource(getActivity(), R.string.hint_last_week);
            } else {
                ToastUtils2.showShortToastResource(getActivity(), R.string.hint_last_moon);
            }
            position = dateAdapter.getDatas().size() - 5;
        }
        // With itemWidth 300 px and position 3 the target is 1050 px.
        targetScroll = position * itemWidth + itemWidth / 2;
        final int stepTime = 10;
        final int stepItem = DensityUtil2.dpToPx(getApplicationContext(), stepTime);
        // Cancels any earlier timer so two tasks never push the strip toward different targets at
        // once.
        if (smoothTimer != null) smoothTimer.cancel();
        smoothTimer = new Timer(true);
        // Starts at once and repeats every 50 ms; the step is 10dp in pixels.
        smoothTimer.schedule(new SmoothScrollTask(this, stepItem), 0, 50);
        final int finalAdapterPosition = position;
        new Handler().postDelayed(new StudyInfoRunnable(this, finalAdapterPosition), 500);
        // A snap back onto the date already selected returns here, with no request and no
        // restyling.
        if (selectedTag != null && selectedTag.equals(dateAdapter.getDatas().get(position + 2).getTag())) {
            return;
        }
        selectedTag = dateAdapter.getDatas().get(position + 2).getTag();
        // A date marked empty gets no request: any request still running is stopped so its reply
        // cannot overwrite the empty state, and the item-empty view is shown.
        if (dateAdapter.getDatas().get(position + 2).getIsEmpty() == 1) {
            if (requestCallback != null) {
                requestCallback.stopClient();
                requestCallback = null;
                LoadingProgressHelper.stopLoadingActivity(getActivity());
            }
            itemEmptyView.setVisibility(View.VISIBLE);
            allEmptyView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            studyListView.setVisibility(View.GONE);
        } else {
            getData();
        }
        //---------------修改选中样式
        for (ParentStudyFormBean.DateStrData data : dateAdapter.getDatas()) {
            data.isChoice = false;
        }
        dateAdapter.getDatas().get(position + 2).isChoice = true;
        dateAdapter.notifyDataSetChanged();
    }

    /**
     * Jumps straight to a date by scrolling the difference between its target and scrollOffset,
     * with the same clamping as onDateSelected and a hint when the first date is reached.
     */
    final void scrollToDate(int position) {
        if (position == -1) {
            position = 0;
        } else if (position >= dateAdapter.getDatas().size() - 4) {
            if (dateType == 1) {
                ToastUtils2.showShortToastResource(getActivity(), R.string.hint_last_week);
            } else {
                ToastUtils2.showShortToastResource(getActivity(), R.string.hint_last_moon);
            }
            position = dateAdapter.getDatas().size() - 5;
        }
        // Position 0 centers index 2, the earliest real date, so the hint tells the user they are
        // at the start.
        if (position == 0) {
            if (dateType == 1) {
                ToastUtils2.showShortToastResource(getActivity(), R.string.hint_first_week);
            } else {
                ToastUtils2.showShortToastResource(getActivity(), R.string.hint_first_moon);
            }
        }


        int adapterPosition = position;
        targetScroll = adapterPosition * itemWidth + itemWidth / 2;
        dateRecycler.scrollBy(targetScroll - scrollOffset, 0);
    }

    /**
     * 更新所有圆圈的大小
     */
    final void updateCircleSizes() {
        // Gives the five visible circles sizes from their distance to the centre. With itemWidth
        // 300 and c1 150 the values c2 to c6 are 0, 300, 600, 300, 0, and with zoomRatio 0.25 the
        // sizes are 150, 225, 300, 225, 150 px, so the centre circle is largest.
        if (dateAdapter == null || dateAdapter.getDatas() == null) return;
        try {
            int c1 = scrollOffset - layoutManager.findFirstVisibleItemPosition() * itemWidth;//视口边缘到第一个图片边缘的距离
            int c2 = itemWidth - c1 - itemWidth / 2;
            int c3 = c2 + itemWidth;
            int c4 = c3 + itemWidth;
            // Moving less than half a cell shrinks the third circle's value, so that the fourth
            // circle grows in its place.
            if (c1 < itemWidth / 2) {
                c4 = itemWidth * 2 - (itemWidth / 2 - c1);
            }
            int c5 = itemWidth - (itemWidth / 2 - c1);
            int c6 = c1 - itemWidth / 2;
            dateAdapter.getDatas().get(layoutManager.findFirstVisibleItemPosition()).size = itemWidth / 2 + (int) (c2 * zoomRatio);
            dateAdapter.getDatas().get(layoutManager.findFirstVisibleItemPosition() + 1).size = itemWidth / 2 + (int) (c3 * zoomRatio);
            dateAdapter.getDatas().get(layoutManager.findFirstVisibleItemPosition() + 2).size = itemWidth / 2 + (int) (c4 * zoomRatio);
            dateAdapter.getDatas().get(layoutManager.findFirstVisibleItemPosition() + 3).size = itemWidth / 2 + (int) (c5 * zoomRatio);
            // The fifth circle is resized only if it exists; an index out of range elsewhere is
            // caught below and only logged.
            if (layoutManager.findFirstVisibleItemPosition() + 4 < dateAdapter.getDatas().size())
                dateAdapter.getDatas().get(layoutManager.findFirstVisibleItemPosition() + 4).size = itemWidth / 2 + (int) (c6 * zoomRatio);
            dateAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Logger.verbose("onScroll:" + e.toString());
        }
    }


    /**
     * Shows the loading overlay, hides the list and starts a new request, so a later reply belongs
     * to the newest callback.
     */
    public void getData() {
        LoadingProgressHelper.startLoadingActivity(getActivity());
        studyListView.setVisibility(View.GONE);
        // Stopping the old client keeps a slow earlier reply from arriving after a newer one.
        if (requestCallback != null) {
            requestCallback.stopClient();
        }
        requestCallback = new ChildStudyInfoCallback(this);
        ApiRequests2.getStudyForm(getActivity(), childJid, schoolType, dateType, selectedTag, requestCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_parent_study_info);
        findViewById(R.id.title_back).setOnClickListener(new StudyBackClickListener(this));
        // Both extras come from the starting intent; a missing "jid" leaves childJid null.
        schoolType = getIntent().getIntExtra("schoolType", 0);
        childJid = getIntent().getStringExtra("jid");
        headView = findViewById(R.id.head_view);
        errorView = findViewById(R.id.img_error_again);
        allEmptyView = findViewById(R.id.img_all_empty);
        itemEmptyView = findViewById(R.id.img_item_empty);
        dateRecycler = (RecyclerView) findViewById(R.id.id_recyclerview);
        studyListView = (ListView) findViewById(R.id.list_view);
        weekTab = (TextView) findViewById(R.id.txt_week);
        monthTab = (TextView) findViewById(R.id.txt_moon);
        choiceBackground = findViewById(R.id.type_choice_view);
        weekTab.setOnClickListener(new StudyWeekClickListener(this));
        monthTab.setOnClickListener(new StudyMonthClickListener(this));
        // The scroll math depends on itemWidth, so it must be set before any scroll event arrives.
        itemWidth = DensityUtil2.dpToPx(getApplicationContext(), 100);
        zoomRatio = 0.25f;

        dateRecycler = (RecyclerView) findViewById(R.id.id_recyclerview);
        layoutManager = new LinearLayoutManager(this);
        //设置为横向排列
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dateRecycler.setLayoutManager(layoutManager);
        // Offsets start at 0 here, which matches an unscrolled strip.
        dateRecycler.addOnScrollListener(new StudyScrollListener(this));
        getData();
    }

    // Lets the request callback hand the parsed data to the private method
    static void deliverStudyForm(ChildStudyInfo info, ParentStudyFormBean.StudyFormData data) {
        info.showStudyForm(data);
    }

    /**
     * On a first load it builds the padded date strip, centers the latest date and marks it. It
     * then turns the reply's state records into id-to-value maps for the study list.
     */
    void showStudyForm(ParentStudyFormBean.StudyFormData data) {
        // selectedTag is null only on entry or after a tab switch, and only then is the strip
        // rebuilt.
        if (selectedTag == null) {
            //首次进入
            if (data.getDateStrList() == null || data.getDateStrList().size() == 0) {
                allEmptyView.setVisibility(View.VISIBLE);
                return;
            }
            List<ParentStudyFormBean.DateStrData> dateStrList = data.getDateStrList();
            // Adds two blank entries at each end of the reply's own list, so the first and last
            // real dates can also be centered; the blank entries have a null tag.
            dateStrList.add(0, new ParentStudyFormBean().new DateStrData());
            dateStrList.add(0, new ParentStudyFormBean().new DateStrData());
            dateStrList.add(new ParentStudyFormBean().new DateStrData());
            dateStrList.add(new ParentStudyFormBean().new DateStrData());
            if (dateAdapter == null) {
                dateAdapter = new DateCircleAdapter(itemWidth, dateStrList);
                dateRecycler.setAdapter(dateAdapter);
            } else {
                dateAdapter.setDatas(dateStrList);
            }
            // A fresh layout manager drops any old scroll position before scrollOffset is set by
            // hand to match.
            layoutManager = new LinearLayoutManager(this);
            //设置为横向排列
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            dateRecycler.setLayoutManager(layoutManager);
            //选中最后一个
            dateRecycler.scrollToPosition(dateStrList.size() - 5);
            // Must match the scroll just requested, or the circle sizes and snap targets would be
            // off by the old offset.
            scrollOffset = (dateStrList.size() - 5) * itemWidth;
            // Runs ProgressTimerTask once after 100 ms, on the timer's daemon thread.
            new Timer(true).schedule(new ProgressTimerTask(this), 100);
            headView.setVisibility(View.VISIBLE);
        }
        // Marking is skipped unless the list holds more than three entries.
        if (dateAdapter.getDatas() != null && dateAdapter.getDatas().size() > 3) {
            if (selectedTag == null) {
                for (ParentStudyFormBean.DateStrData dateData : dateAdapter.getDatas()) {
                    dateData.isChoice = false;
                }
                // size - 3 is the last real date, after the two trailing blank entries.
                dateAdapter.getDatas().get(dateAdapter.getDatas().size() - 3).isChoice = true;
            } else {
                for (ParentStudyFormBean.DateStrData dateData : dateAdapter.getDatas()) {
                    if (dateData.getTag() != null && dateData.getTag().equals(selectedTag)) {
                        dateData.isChoice = true;
                    } else {
                        dateData.isChoice = false;
                    }
                }
            }
        }
        List<ParentStudyFormBean.StateInfoData> stateInfoDatas = data.getStateInfoList();
        if (stateInfoDatas == null || stateInfoDatas.size() == 0) {
            itemEmptyView.setVisibility(View.VISIBLE);
        } else {
            studyListView.setVisibility(View.VISIBLE);
            // Each state record becomes a map keyed by value id, which is how StudyListAdapter
            // receives a row.
            List<HashMap<Integer, Object>> itemDatas = new ArrayList<>();
            for (ParentStudyFormBean.StateInfoData stateInfo : stateInfoDatas) {
                HashMap<Integer, Object> map = new HashMap<>();
                for (ValueForm valueForm : stateInfo.getValueInfoList()) {
                    // The string value is used when it is present, otherwise the boxed int value.
                    map.put(valueForm.getId(), valueForm.getStrValue() == null ? valueForm.getIntValue() : valueForm.getStrValue());
                }
                itemDatas.add(map);
            }
            if (studyAdapter == null) {
                DisplayMetrics dm = new DisplayMetrics();//获取屏幕宽度
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                // The row width given to the adapter is the screen width less 110dp, read once
                // when the adapter is created.
                studyAdapter = new StudyListAdapter(itemDatas, getActivity(), dm.widthPixels - DensityUtil2.dpToPx(getApplicationContext(), 110));
                studyListView.setAdapter(studyAdapter);
                studyListView.setSelection(0);
            } else {
                studyAdapter.setItems(itemDatas);
            }

        }
    }

    /**
     * Binds the date circles; it does not size them itself but uses the size field that
     * updateCircleSizes writes into each entry.
     */
    class DateCircleAdapter extends RecyclerView.Adapter<DateCircleAdapter.DateViewHolder> {
        int itemWidth;
        List<ParentStudyFormBean.DateStrData> dates;

        public DateCircleAdapter(int itemWidth, List<ParentStudyFormBean.DateStrData> dateStrDatas) {
            this.itemWidth = itemWidth;
            this.dates = dateStrDatas;
        }

        @Override
        public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DateViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.v2_item_rv_circle, parent, false));
        }

        @Override
        public void onBindViewHolder(DateViewHolder holder, int position) {
            ParentStudyFormBean.DateStrData data = dates.get(position);
            // Blank padding entries and empty dates share one image; a selected entry below takes
            // a third image instead.
            if (data.getTag() == null || data.getIsEmpty() == 1) {
                holder.circleImage.setImageResource(R.drawable.tongji_yuan03);
            } else {
                holder.circleImage.setImageResource(R.drawable.tongji_yuan02);
            }
            holder.dateText.setTextColor(getResources().getColor(R.color.white));
            if (data.isChoice) {
                holder.dateText.setTextColor(getResources().getColor(R.color.f6));
                holder.circleImage.setImageResource(R.drawable.tongji_yuan01);
            }
            // A range shows as three lines, start, "~" and end; a single date shows one line.
            String date = (data.getDateStr2() == null ? data.getDateStr1() : (data.getDateStr1() + "\n" + "~" + "\n" + data.getDateStr2()));
            holder.dateText.setText(date);
            ViewGroup.LayoutParams frameLayoutParams = holder.frameView.getLayoutParams();
            frameLayoutParams.width = itemWidth;
            holder.frameView.setLayoutParams(frameLayoutParams);
            ViewGroup.LayoutParams layoutParams = holder.circleImage.getLayoutParams();
            // The circle is square at the entry's size, and the text is 20% of it: a 300 px circle
            // gets 60 px text.
            layoutParams.width = layoutParams.height = data.size;
            holder.circleImage.setLayoutParams(layoutParams);
            holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, data.size * 0.2f);
        }

        public List<ParentStudyFormBean.DateStrData> getDatas() {
            return dates;
        }

        @Override
        public int getItemCount() {
            return dates.size();
        }

        /**
         * Replaces the list reference without copying and redraws every item.
         */
        public void setDatas(List<ParentStudyFormBean.DateStrData> datas) {
            this.dates = datas;
            notifyDataSetChanged();
        }

        class DateViewHolder extends RecyclerView.ViewHolder {
            View frameView;
            ImageView circleImage;
            TextView dateText;

            public DateViewHolder(View itemView) {
                super(itemView);
                frameView = itemView.findViewById(R.id.frame_view);
                circleImage = (ImageView) itemView.findViewById(R.id.br_img);
                dateText = (TextView) itemView.findViewById(R.id.date_txt_1);
            }
        }
    }


}
