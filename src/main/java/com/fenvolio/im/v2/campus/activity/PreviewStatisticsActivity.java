/*
 * Shows the preview statistics screen: getData starts a statistics request, and showStatistics
 * fills in study days, stars, levels and a star progress bar, then lays out three subject entries
 * in a horizontal RecyclerView carousel. Every carousel position maps onto the three entries by
 * position % 3, and the entry with the highest weighted star count goes in the middle slot.
 * selectItem and updateItemRadius keep alpha, hint text and item radius in step with scrollOffset
 * and the half-screen item width. selectItem needs showStatistics to have built the adapter and
 * rankedList first, while updateItemRadius returns early until the adapter exists.
 */
package com.fenvolio.im.v2.campus.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.PreviewStatisticsBean;
import com.fenvolio.im.v2.campus.adapter.PreviewStatisticsRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

// 课本练统计
public class PreviewStatisticsActivity extends BaseActivity {

    /**
     * Each pixel between an item's center and the screen center shrinks that item's radius by 0.15
     * px, so an item 540 px away loses 81 px.
     */
    private final float radiusScale = 0.15f;

    private ImageView backImage, emptyImage, starImage;
    private TextView daysText, starsText, progressText, level1Text, level2Text, hintText;
    private ProgressBar progressBar;
    RecyclerView recyclerView;
    private View hintLayout, nullLayout;
    private View distributionLayout;

    private int screenWidth;
    /**
     * Carousel items are treated as halfWidth wide; quarterLen is half of that, the extra offset
     * that centers one item between two partly visible neighbours.
     */
    int halfWidth, quarterLen;
    private int sideMargin, progressWidth, starOffset;
    int hintMargin;

    private PreviewStatisticsRecyclerAdapter adapter;

    /**
     * The three subject entries in display order: index 1 holds the highest weighted star count,
     * index 0 the second and index 2 the lowest.
     */
    private List<PreviewStatisticsBean.StatisticsData.Statistics> rankedList;

    LinearLayoutManager layoutManager;

    Handler handler = new StatisticsScrollHandler(this);
    /**
     * Horizontal scroll in pixels from carousel position 0, seeded in showStatistics to match
     * position 4998 at the left edge; updateItemRadius derives item positions from it.
     */
    int scrollOffset;

    int aimOffset, scrollDelta, lastScrollDelta;
    /** Where the last touch on the list went down (StatisticsSwipeTouchListener). */
    int touchX, touchY;
    Timer autoScrollTimer;
    ImageView imgErrorAgain, errorAgainIcon;

    /**
     * Centers carousel item position + 1. With a 1080 px screen, halfWidth is 540 and quarterLen
     * 270, so aimOffset = 270 + 540 * position. That leaves item position + 1 spanning pixels 270
     * to 810, centered at 540. The centered item gets full alpha and its estimate as the hint, and
     * both neighbours get 0.7.
     */
    void selectItem(int position){
        aimOffset = quarterLen + halfWidth * position;
        int scrollStep = DensityUtil2.dpToPx(getApplicationContext(), 10);
        // Cancelling first leaves at most one timer running from here. The new ScrollTimerTask
        // gets a 10 dp step and runs every 50 ms from now, and ScrollRunnable is posted 500 ms
        // later on the calling thread's looper.
        if(autoScrollTimer != null) autoScrollTimer.cancel();
        autoScrollTimer = new Timer(true);
        autoScrollTimer.schedule(new ScrollTimerTask(this, scrollStep), 0, 50);
        new Handler().postDelayed(new ScrollRunnable(this), 500);

        // Data indices repeat every three positions, so position % 3, (position + 1) % 3 and
        // (position + 2) % 3 are the three visible slots in screen order.
        adapter.getDatas().get(position % 3).setAlpha(0.7f);
        adapter.getDatas().get((position + 1) % 3).setAlpha(1f);
        adapter.getDatas().get((position + 2) % 3).setAlpha(0.7f);

        if (null != rankedList.get((position + 1) % 3).getEstimate() && !rankedList.get((position + 1) % 3).getEstimate().equals("")) {
            hintLayout.setVisibility(View.VISIBLE);
            hintText.setText(rankedList.get((position + 1) % 3).getEstimate());
        } else {
            hintLayout.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    // 获取练统计数据
    void getData(){
        emptyImage.setVisibility(View.GONE);
        errorAgainIcon.setVisibility(View.GONE);
        imgErrorAgain.setVisibility(View.GONE);
        LoadingProgressHelper.startLoadingActivity(getSelf());
        ApiRequests2.requestPreviewStatistics(getSelf(), new StatisticsDataCallback(this));
    }

    private void initView() {
        daysText = (TextView) findViewById(R.id.tv_preview_statistics_days);
        starsText = (TextView) findViewById(R.id.tv_preview_statistics_stars);
        progressText = (TextView) findViewById(R.id.tv_preview_statistics_progress);
        level1Text = (TextView) findViewById(R.id.tv_preview_statistics_level1);
        level2Text = (TextView) findViewById(R.id.tv_preview_statistics_level2);
        hintText = (TextView) findViewById(R.id.tv_preview_statistics_hint);
        progressBar = (ProgressBar) findViewById(R.id.progress_preview_statistics);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_preview_statistics);
        backImage = (ImageView) findViewById(R.id.title_back_img);

        emptyImage = findViewById(R.id.iv_all_empty);
        errorAgainIcon = findViewById(R.id.iv_error_again);
        imgErrorAgain = findViewById(R.id.img_error_again);
        starImage = (ImageView) findViewById(R.id.iv_preview_statistics_star);
        distributionLayout = findViewById(R.id.layout_preview_statistics_distribution);
        nullLayout = findViewById(R.id.layout_preview_statistics_null);
        hintLayout = findViewById(R.id.layout_preview_statistics_hint);

        // Example: a 1080 px wide screen gives halfWidth 540 and quarterLen 270; if 50 dp comes to
        // 150 px, progressWidth is 1080 - 300 = 780 px.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        halfWidth = screenWidth / 2;
        quarterLen = halfWidth / 2;
        sideMargin = DensityUtil2.dpToPx(getActivity(), 50);
        starOffset = DensityUtil2.dpToPx(getActivity(), 8);
        progressWidth = screenWidth - sideMargin * 2;
        hintMargin = DensityUtil2.dpToPx(this, 10);

        // 返回
        backImage.setOnClickListener(new StatisticsFinishClickListener(this));

        // 触屏事件
        recyclerView.setOnTouchListener(new StatisticsSwipeTouchListener(this));

        // 滑屏事件
        recyclerView.addOnScrollListener(new StatisticsScrollListener(this));

        imgErrorAgain.setOnClickListener(new StatisticsRefreshClickListener(this));

        getData();
    }


    /**
     * Sizes the three visible items by how far each center is from the screen center. The first
     * visible item's center is firstItemIndex * halfWidth + halfWidth / 2 - scrollOffset, and the
     * next two centers lie halfWidth and 2 * halfWidth further right. Example with halfWidth 540
     * and scrollOffset 4998 * 540 + 270: item 4998's center is at 0, so the distances are 540, 0
     * and 540. The middle item keeps the full columnWidth and each side item loses 81 px.
     */
    void updateItemRadius(){
        PreviewStatisticsRecyclerAdapter pickupAdapter = adapter;
        if (pickupAdapter == null || pickupAdapter.getDatas() == null) return;
        try {
            // 获得RecyclerView中第一个子项的位置索引
            int firstItemIndex = layoutManager.findFirstVisibleItemPosition();
            // 获得该子项中心位于屏幕中的位置坐标
            int itemLeft = firstItemIndex * halfWidth + halfWidth / 2 - scrollOffset;
            int distance = screenWidth / 2 - itemLeft;
            int distance_abs = Math.abs(distance);
            int distance_abs2 = Math.abs(distance - halfWidth);
            int distance_abs3 = Math.abs(distance - 2 * halfWidth);

            // 重置RecyclerView中各子项的半径
            adapter.getDatas().get(firstItemIndex % 3).setRadius(adapter.columnWidth - (int) (radiusScale * distance_abs));
            adapter.getDatas().get((firstItemIndex + 1) % 3).setRadius(adapter.columnWidth - (int) (radiusScale * distance_abs2));
            adapter.getDatas().get((firstItemIndex + 2) % 3).setRadius(adapter.columnWidth - (int) (radiusScale * distance_abs3));
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Logger.verbose("onScroll:" + e.toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_preview_statistics_activity);

        initView();
    }

    void showStatistics(PreviewStatisticsBean.StatisticsData statisticsData){
        // A null result shows the empty image and leaves the rest of the screen as it was.
        if(statisticsData == null){
            emptyImage.setVisibility(View.VISIBLE);
            return;
        }

        daysText.setText("学习" + statisticsData.getStudyDayNum() + "天");
        starsText.setText("摘到" + statisticsData.getSelfStarGet() + "颗");
        level1Text.setText(statisticsData.getLevel() + "级");
        level2Text.setText(statisticsData.getLevel() + 1 + "级");

        String progress = statisticsData.getStarGet() + "/" + statisticsData.getStarTotal();
        // The earned count is colored f5, and the slash and total are colored f2; for "12/30" the
        // spans are [0, 2) and [2, 5).
        int progressIndex = progress.indexOf('/');
        SpannableStringBuilder progressBuilder = new SpannableStringBuilder(progress);
        ForegroundColorSpan progressColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.f5));
        ForegroundColorSpan progressColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.f2));
        progressBuilder.setSpan(progressColorSpan1, 0, progressIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        progressBuilder.setSpan(progressColorSpan2, progressIndex, progress.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        progressText.setText(progressBuilder);
        // The star sits at the earned fraction of the bar. With starGet 12 of 30, sideMargin 150
        // and progressWidth 780, margin is 150 + 312 = 462 px. The star image starts starOffset to
        // the left of that point, and the progress text starts 13 dp to the left.
        int margin = sideMargin + (int) (statisticsData.getStarGet() / (float) statisticsData.getStarTotal() * progressWidth);
        RelativeLayout.LayoutParams starImageParams = (RelativeLayout.LayoutParams) starImage.getLayoutParams();
        starImageParams.leftMargin = margin - starOffset;
        starImage.setLayoutParams(starImageParams);
        int margin2 = margin - DensityUtil2.dpToPx(getActivity(), 13);
        RelativeLayout.LayoutParams progressTextParams = (RelativeLayout.LayoutParams) progressText.getLayoutParams();
        progressTextParams.leftMargin = margin2;
        progressText.setLayoutParams(progressTextParams);
        progressBar.setMax(statisticsData.getStarTotal());
        progressBar.setProgress(statisticsData.getStarGet());

        List<PreviewStatisticsBean.StatisticsData.Statistics> statisticsList = statisticsData.getStatisticsList();
        if (null == statisticsList) {
            distributionLayout.setVisibility(View.GONE);
            nullLayout.setVisibility(View.VISIBLE);
            return;
        } else if (statisticsList.size() < 3) {
            PreviewStatisticsBean previewStatisticsBean = new PreviewStatisticsBean();
            PreviewStatisticsBean.StatisticsData statisticsData1 = previewStatisticsBean.new StatisticsData();
            Map<Integer, String> subjectMap = new HashMap<>();
            subjectMap.put(2, "数学");
            subjectMap.put(4, "物理");
            subjectMap.put(5, "化学");

            for (PreviewStatisticsBean.StatisticsData.Statistics statistics : statisticsList) {
                if (subjectMap.containsKey(statistics.getSubjectId())) {
                    subjectMap.remove(statistics.getSubjectId());
                }
            }
            for(int subjectId : subjectMap.keySet()) {
                PreviewStatisticsBean.StatisticsData.Statistics statistics = statisticsData1.new Statistics();
                statistics.setSubjectId(subjectId);
                statistics.setSubjectName(subjectMap.get(subjectId));
                statistics.setEstimate(getResources().getString(R.string.preview_statistics_no_star));
                statisticsList.add(statistics);
            }
        }

        distributionLayout.setVisibility(View.VISIBLE);
        nullLayout.setVisibility(View.GONE);
        // Weighted star count per subject: one-star levels count 1, two-star 2 and three-star 3,
        // so counts of 2, 1 and 1 give 2 + 2 + 3 = 7. Entries past the first three are ignored.
        int count1 = statisticsList.get(0).getOneStarLevel() + statisticsList.get(0).getTwoStarLevel() * 2 + statisticsList.get(0).getThreeStarLevel() * 3;
        int count2 = statisticsList.get(1).getOneStarLevel() + statisticsList.get(1).getTwoStarLevel() * 2 + statisticsList.get(1).getThreeStarLevel() * 3;
        int count3 = statisticsList.get(2).getOneStarLevel() + statisticsList.get(2).getTwoStarLevel() * 2 + statisticsList.get(2).getThreeStarLevel() * 3;

        if (count1 == 0 && count2 == 0 && count3 == 0) {
            distributionLayout.setVisibility(View.GONE);
            nullLayout.setVisibility(View.VISIBLE);
            return;
        }

        // Each branch puts the highest count at index 1, the second at index 0 and the lowest at
        // index 2, with ties resolved by branch order. For example, counts 7, 3 and 9 take the
        // count1 >= count2, count1 < count3 branch, giving list entries 0, 2, 1, so the 9 sits in
        // the middle.
        rankedList = new ArrayList<>();
        if(count1 >= count2){
            if(count1 >= count3){
                if(count2 >= count3){
                    rankedList.add(statisticsList.get(1));
                    rankedList.add(statisticsList.get(0));
                    rankedList.add(statisticsList.get(2));
                }else{
                    rankedList.add(statisticsList.get(2));
                    rankedList.add(statisticsList.get(0));
                    rankedList.add(statisticsList.get(1));
                }
            }else{
                rankedList.add(statisticsList.get(0));
                rankedList.add(statisticsList.get(2));
                rankedList.add(statisticsList.get(1));
            }
        }else{
            if(count2 >= count3){
                if(count1 >= count3){
                    rankedList.add(statisticsList.get(0));
                    rankedList.add(statisticsList.get(1));
                    rankedList.add(statisticsList.get(2));
                }else{
                    rankedList.add(statisticsList.get(2));
                    rankedList.add(statisticsList.get(1));
                    rankedList.add(statisticsList.get(0));
                }
            }else{
                rankedList.add(statisticsList.get(1));
                rankedList.add(statisticsList.get(2));
                rankedList.add(statisticsList.get(0));
            }
        }

        // The middle entry gets full alpha and the sides are dimmed, the same values selectItem
        // sets around a centered item.
        rankedList.get(0).setAlpha(0.7f);
        rankedList.get(1).setAlpha(1f);
        rankedList.get(2).setAlpha(0.7f);

        if (null != rankedList.get(1).getEstimate() && !rankedList.get(1).getEstimate().equals("")) {
            hintLayout.setVisibility(View.VISIBLE);
            hintText.setText(rankedList.get(1).getEstimate());
        } else {
            hintLayout.setVisibility(View.GONE);
        }

        // A new adapter and layout manager are made on every call, and the RecyclerView is sized
        // to one screen width by the adapter's item height.
        adapter = new PreviewStatisticsRecyclerAdapter(this, screenWidth);
        recyclerView.setAdapter(adapter);
        adapter.setDatas(rankedList);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = adapter.itemHeight;
        recyclerView.setLayoutParams(layoutParams);

        // 4998 * halfWidth is the offset of position 4998 at the left edge, which agrees with
        // scrollToPosition(4998). 4998 is divisible by 3, so that position shows entry 0, and
        // position 4999, which selectItem(4998) would center, shows the top entry.
        // StatisticsScrollTimerTask then runs once, 100 ms later.
        scrollOffset = 4998 * halfWidth;
        recyclerView.scrollToPosition(4998);
        new Timer(true).schedule(new StatisticsScrollTimerTask(this), 100);
    }
}
