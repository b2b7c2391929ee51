/*
 * Builds a preview screen with up to three subject tabs, a horizontal chapter carousel and a grid
 * of key points for the chapter in focus. The sizes are worked out once in initView, which then
 * starts loadSubjects. showSubjects picks a tab, selectSubject requests its chapters, showChapters
 * pads and restores the carousel, and loadChapter fills the grid. The carousel's scroll and size
 * effects share scrollBaseOffset, targetScrollOffset, currentChapterIndex and animationState. At
 * most one animationTimer runs at a time, because each new schedule first cancels the previous
 * timer.
 */
package com.fenvolio.im.v2.campus.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.view.GuideView;
import com.fenvolio.im.frame.xhttp.bean.PreviewChapterBean;
import com.fenvolio.im.frame.xhttp.bean.PreviewSubjectBean;
import com.fenvolio.im.v2.campus.adapter.KeyPointGridAdapter;
import com.fenvolio.im.v2.campus.adapter.PreviewRecyclerAdapter;

import java.util.List;
import java.util.Timer;

public class PreviewActivity extends BaseActivity {

    /**
     * Request codes checked in onActivityResult: 211 and 212 both reload everything from
     * loadSubjects, and 213 shows the payment dialog.
     */
    private static final int REQUEST_REFRESH_FIRST = 211;
    private static final int REQUEST_REFRESH_SECOND = 212;
    private static final int REQUEST_PAY_SUCCESS = 213;

    private ImageView titleBackImage;

    private ImageView statisticsImage;
    private ImageView textbookImage;

    private View subject1Layout;
    private View subject2Layout;
    private View subject3Layout;
    private TextView subject1Text;
    private TextView subject2Text;
    private TextView subject3Text;
    private ImageView subject1Icon;
    private ImageView subject2Icon;
    private ImageView subject3Icon;

    private GridView keyPointGrid;
    RecyclerView chapterRecycler;
    ImageView emptyImage;
    ImageView errorAgainImage;
    View contentView;


    List<PreviewSubjectBean.SubjectData.Subject> subjectList;
    List<PreviewChapterBean.ChapterData.Chapter> chapterList;
    List<PreviewChapterBean.ChapterData.Chapter.KeyPoint> keyPointList;


    private KeyPointGridAdapter keyPointAdapter;
    PreviewRecyclerAdapter chapterAdapter;

    LinearLayoutManager chapterLayoutManager;

    // recyclerview滑动了多少
    int scrollBaseOffset;
    // recyclerview应该是临时滑到多少 或者 show第一项时应该滑到最多
    int targetScrollOffset;

    /**
     * Scroll offset that, added to index * item width, centres list item index + 1 in the
     * viewport, since position 0 is a blank padding chapter. For example, with item width 400 and
     * previewWidth 1000 it is 400 - 300 = 100, so index 2 gives 900 and item 3 (1200..1600) is
     * centred in the range 900..1900.
     */
    int centerOffset;

    // 目前显示的chapter index
    private int currentChapterIndex;
    // 控制chapter滑动的动画 标志
    Timer animationTimer;
    // 当前宽度 = 布局宽度
    private int previewWidth;
    // 当前选择的科目 index
    int selectedSubject = -1;
    int spareOffset;
    int spareIndex;
    // 单条章节 收起的高度
    int collapsedHeight;

    /**
     * expandedHeight + collapsedHeight; runAnimationStep measures animationStartOffset against
     * this value.
     */
    int expandedTopOffset;
    int spareSize;
    /**
     * Starting point of a transition: equal to expandedTopOffset gives factor 0, and equal to
     * collapsedHeight gives factor 1.
     */
    int animationStartOffset;
    // 动画当前状态
    int animationState;

    // 收起时的高度
    private int expandedHeight;
    // 收起时 距recyclerView具体高度
    private int collapsedTopMargin;
    // 当前chapter的width
    private int chapterWidth;
    // 动画帧循环 标识
    private int animationStepCount;

    /**
     * The three values of animationState that select a branch in runAnimationStep.
     */
    int STATE_COLLAPSE = 0;
    int STATE_TRANSITION = 1;
    int STATE_EXPAND = 2;

    // 滑动时高度随偏移缩小的系数
    private final float scrollFactor = 0.1f;
    // 缓存是否有章节数据
    boolean hasChapters;


    boolean spareFlag;


    /**
     * Receives message 902 with arg1 = targetScrollOffset - scrollBaseOffset during a transition;
     * pending 901 and 902 messages are dropped whenever a step settles into a fixed state.
     */
    Handler messageHandler = new MessageHandler(this);
    int chapterPageSize = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_preview_activity);
        initView();
    }

    private void initView() {
        contentView = findViewById(R.id.content_view);
        titleBackImage = findViewById(R.id.title_back_img);

        statisticsImage = findViewById(R.id.iv_preview_statistics);
        textbookImage = findViewById(R.id.iv_preview_textbook);

        subject1Layout = findViewById(R.id.layout_preview_subject1);
        subject2Layout = findViewById(R.id.layout_preview_subject2);
        subject3Layout = findViewById(R.id.layout_preview_subject3);

        subject1Text = findViewById(R.id.tv_preview_subject1);
        subject2Text = findViewById(R.id.tv_preview_subject2);
        subject3Text = findViewById(R.id.tv_preview_subject3);

        subject1Icon = findViewById(R.id.iv_preview_subject1);
        subject2Icon = findViewById(R.id.iv_preview_subject2);
        subject3Icon = findViewById(R.id.iv_preview_subject3);

        chapterRecycler = findViewById(R.id.recyclerview_preview);

        keyPointGrid = findViewById(R.id.gridview_preview);

        emptyImage = (ImageView) findViewById(R.id.iv_all_empty);
        errorAgainImage = findViewById(R.id.img_error_again);

        // 宽度
        int width = getResources().getDisplayMetrics().widthPixels;
        // 不同屏幕宽度 虽然margin不同 但是最大宽度为500dp
        previewWidth = DensityUtil2.dpToPx(this, 500);
        // Caps the width at 500dp or the screen width, whichever is smaller; for example, 500dp at
        // density 3 is 1500px, so a 1080px screen keeps 1080.
        previewWidth = previewWidth < width ? previewWidth : width;
        collapsedHeight = DensityUtil2.dpToPx(this, 50);
        collapsedTopMargin = DensityUtil2.dpToPx(this, 25);
        // The card height follows the capped width: 1080 * 0.35 gives 378px.
        expandedHeight = (int) (previewWidth * 0.35);
        expandedTopOffset = expandedHeight + collapsedHeight;

        // Uses the same 0.967 width-to-height ratio that updateItemHeights applies to each card.
        chapterWidth = (int) (expandedHeight * 0.967);

        titleBackImage.setOnClickListener(new FinishClickListener(this));
        statisticsImage.setOnClickListener(new StatisticsClickListener(this));
        textbookImage.setOnClickListener(new ChooseBookClickListener(this));
        subject1Layout.setOnClickListener(new FirstTabClickListener(this));
        subject2Layout.setOnClickListener(new SecondTabClickListener(this));
        subject3Layout.setOnClickListener(new ThirdTabClickListener(this));
        keyPointGrid.setOnItemClickListener(new KeyPointItemClickListener(this));
        keyPointGrid.setOnTouchListener(new PreviewDragTouchListener(this));


        chapterLayoutManager = new LinearLayoutManager(this);
        // Horizontal layout, so scroll offsets here are x distances in pixels.
        chapterLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        chapterRecycler.setLayoutManager(chapterLayoutManager);
        chapterRecycler.addOnScrollListener(new PreviewScrollListener(this));
        chapterRecycler.setOnTouchListener(new PreviewTouchListener(this));

        errorAgainImage.setOnClickListener(new PreviewClickListener(this));

        // Starts the load chain; the tabs, chapters and grid fill in only after data arrives.
        loadSubjects();
    }


    /**
     * Shows the guide only over a locked video item that is currently on screen; otherwise it does
     * nothing.
     */
    final void showGuideOnVisibleItem() {
        View firstVisibleView = findLockedVideoItem();
        if (firstVisibleView != null && firstVisibleView.isShown()) {
            showGuide(firstVisibleView);
        }
    }

    /**
     * True only when the grid is visible, its first adapter position is laid out, and that child's
     * top edge is not clipped. getChildAt uses the position value, which is the same as child
     * index 0 here because the position must be 0.
     */
    final boolean isFirstItemAtTop() {
        if (keyPointGrid != null && keyPointGrid.getChildCount() != 0) {
            if (keyPointGrid.isShown()
                    && keyPointGrid.getFirstVisiblePosition() == 0) {
                Rect rect = new Rect();
                View view = keyPointGrid.getChildAt(keyPointGrid.getFirstVisiblePosition());
                view.getLocalVisibleRect(rect);
                return rect.top == 0;
            }
        }
        return false;
    }

    /**
     * Flag kept in the "GuideView" preferences; loadChapter reads it and showGuide sets it.
     */
    private boolean isGuideShown() {
        return getSharedPreferences("GuideView", MODE_PRIVATE).getBoolean("show_guide_on_yxw_chapter_list", false);
    }

    private void markGuideShown() {
        // commit writes at once, so a check made right afterwards already sees true.
        getSharedPreferences("GuideView", MODE_PRIVATE).edit().
                putBoolean("show_guide_on_yxw_chapter_list", true).commit();
    }

    /**
     * Tests only the children at odd indexes 1, 3, 5 and so on, so even-indexed children are never
     * tested. With fewer than two children it returns null.
     */
    private View findLockedVideoItem() {
        int count = keyPointGrid.getChildCount();
        // 每两个搜索一次
        for (int ii = 1; ii < count; ii = ii + 2) {
            View view = keyPointGrid.getChildAt(ii);
            View locked = view.findViewById(R.id.layout_preview_video_lock);
            if (locked != null && locked.isShown()) {
                return view;
            }
        }
        return null;
    }

    final void loadSubjects() {
        // The request callback is given the activity; the loading indicator starts before the
        // request goes out.
        LoadingProgressHelper.startLoadingActivity(getSelf());
        ApiRequests2.getPreviewSubjects(getSelf(), new PreviewSubjectCallback(this));
    }

    /**
     * Resizes the first visible card and the two after it by their distance from the viewport
     * centre, so the card in the middle is the largest.
     */
    final void updateItemHeights() {
        // 需要屏幕重绘的item    滑动至下一项时 数组超过
        if (chapterAdapter == null || chapterAdapter.getDatas() == null) {
            return;
        }
        try {
            int pageIndex = chapterLayoutManager.findFirstVisibleItemPosition();
            int defaultWidth = chapterAdapter.getDefaultItemWidth();
            int herHeight = chapterAdapter.getItemHeight();
            // offset0 is the centre x of card pageIndex relative to the viewport's left edge.
            // offset1 is the distance from the viewport centre to that centre, and the next two
            // cards are one and two item widths further along.
            int offset0 = defaultWidth / 2 + defaultWidth * pageIndex - scrollBaseOffset;
            int offset1 = previewWidth / 2 - offset0;
            int absOffset0 = Math.abs(offset1);
            int absOffset1 = Math.abs(offset1 - defaultWidth);
            int absOffset2 = Math.abs(offset1 - defaultWidth * 2);
            //重算高度
            chapterAdapter.getDatas().get(pageIndex).height = herHeight - (int) (scrollFactor * absOffset0);
            chapterAdapter.getDatas().get(pageIndex + 1).height = herHeight - (int) (scrollFactor * absOffset1);
            chapterAdapter.getDatas().get(pageIndex + 2).height = herHeight - (int) (scrollFactor * absOffset2);
            //重算宽度
            chapterAdapter.getDatas().get(pageIndex).width = (int) (chapterAdapter.getDatas().get(pageIndex).height * 0.967);
            chapterAdapter.getDatas().get(pageIndex + 1).width = (int) (chapterAdapter.getDatas().get(pageIndex + 1).height * 0.967);
            chapterAdapter.getDatas().get(pageIndex + 2).width = (int) (chapterAdapter.getDatas().get(pageIndex + 2).height * 0.967);
            chapterAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Logger.verbose("onScroll:" + e.toString());
        }
    }

    /**
     * index counts real chapters from 0, so the data item at index + 1 becomes current; -1 is
     * treated as the first chapter.
     */
    final void moveToChapter(int index) {
        if (index == -1) {
            index = 0;
        }
        // 该章节距recyclerview首位置
        targetScrollOffset = chapterAdapter.getDefaultItemWidth() * index + centerOffset;
        // 章节向目标位置滑动
        int speed = DensityUtil2.dpToPx(getApplicationContext(), 10);
        // Cancelling first keeps a single timer writing targetScrollOffset. Timer(true) runs its
        // tasks on a daemon background thread every 50ms.
        if (animationTimer != null) {
            animationTimer.cancel();
        }
        animationTimer = new Timer(true);
        animationTimer.schedule(new PreviewScrollTask(this, speed), 0, 50);

        new Handler().postDelayed(new PreviewScrollRunnable(this), 500);

        // Dims the old current item before loadChapter replaces currentChapterIndex with the new
        // one.
        chapterAdapter.getDatas().get(currentChapterIndex).alpha = 0.7f;
        chapterAdapter.getDatas().get(index + 1).alpha = 1.f;
        loadChapter(index + 1);
        chapterAdapter.notifyDataSetChanged();
    }

    //滑动动画
    final void animateScroll(boolean isMovingToRight) {
        // Each tick moves 15dp, with a negative step when not moving right.
        int offset = DensityUtil2.dpToPx(this, 15);
        offset = isMovingToRight ? offset : -offset;
        if (animationTimer != null) {
            animationTimer.cancel();
        }
        animationTimer = new Timer(true);
        animationTimer.schedule(new PreviewFoldAnimationTask(this, offset), 0, 50);
    }

    final void runAnimationStep() {
        Logger.warn("Animation" + animationState);
        // Locks on the activity so that overlapping callers cannot interleave layout and alpha
        // changes.
        synchronized (this) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) chapterRecycler.getLayoutParams();
            PreviewChapterBean.ChapterData.Chapter cur = chapterList.get(currentChapterIndex);
            // Reading neighbours at currentChapterIndex ± 1 relies on the blank padding items,
            // which give every real chapter a left and a right entry.
            PreviewChapterBean.ChapterData.Chapter left = chapterList.get(currentChapterIndex - 1);
            PreviewChapterBean.ChapterData.Chapter right = chapterList.get(currentChapterIndex + 1);
            if (animationState == STATE_TRANSITION) {
                // Resetting the counter lets the next fixed-state branch run its single step
                // again.
                animationStepCount = 0;
                // factor runs from 0 to 1. For example, with expandedHeight 350, collapsedHeight
                // 150 and start 325: (500 - 325) / 350 = 0.5, which gives height 350 - 200 * 0.5 =
                // 250.
                float factor = (float) (expandedTopOffset - animationStartOffset) / (expandedTopOffset - collapsedHeight);
                layoutParams.height = expandedHeight - (int) ((expandedHeight - collapsedHeight) * factor);
                layoutParams.topMargin = (int) (collapsedTopMargin - collapsedTopMargin * factor);
                cur.itemWidth = chapterAdapter.getDefaultItemWidth() + (int) ((previewWidth - chapterAdapter.getDefaultItemWidth()) * factor);
                cur.width = chapterWidth + (int) ((previewWidth - chapterWidth) * factor);
                // The first half fades alpha from 1 to 0; the second half raises alpha_0 from 0 to
                // 1. At factor 0.25 alpha is 0.5 and the neighbours are 0.525.
                if (factor <= .5f) {
                    cur.alpha = 1 - 2 * factor;
                    cur.alpha_0 = 0;
                    right.alpha = left.alpha = 0.7f * (1f - factor);
                } else {
                    cur.alpha = 0;
                    cur.alpha_0 = (factor - 0.5f) * 2;
                    right.alpha = left.alpha = 0.7f * (1f - factor);
                }
                chapterRecycler.setLayoutParams(layoutParams);
                chapterAdapter.setItemHeight(layoutParams.height);
                chapterAdapter.notifyDataSetChanged();

                // Blends between the two fixed targets: at factor 0 this is (current - 1) * width
                // + centerOffset, as in the collapse branch, and at 1 it is current * width, as in
                // the expand branch.
                targetScrollOffset = (int) (currentChapterIndex * chapterAdapter.getDefaultItemWidth()
                        - (1 - factor) * (chapterAdapter.getDefaultItemWidth() - centerOffset));

                messageHandler.obtainMessage(902, targetScrollOffset - scrollBaseOffset, 0).sendToTarget();
            } else if (animationState == STATE_COLLAPSE) {
                // Only the first call after entering this state applies; later ticks return at
                // once.
                if (animationStepCount++ > 0) {
                    return;
                }
                // Restores the card-size strip: full card height, top margin, neighbours at 0.7
                // and the current item centred.
                layoutParams.height = expandedHeight;
                layoutParams.topMargin = collapsedTopMargin;
                chapterRecycler.setLayoutParams(layoutParams);
                cur.itemWidth = 0;
                cur.alpha = 1;
                cur.alpha_0 = 0;
                left.alpha = right.alpha = 0.7f;
                chapterAdapter.setItemHeight(layoutParams.height);
                chapterAdapter.notifyDataSetChanged();

                targetScrollOffset = (currentChapterIndex - 1) * chapterAdapter.getDefaultItemWidth() + centerOffset;

                messageHandler.removeMessages(901);
                messageHandler.removeMessages(902);

                // For the last real chapter the list jumps straight there and sets
                // scrollBaseOffset by hand; a one-shot task follows at 100ms and a runnable at
                // 500ms. Other chapters get a task that repeats every 200ms.
                if (currentChapterIndex == chapterList.size() - 2) {
                    scrollBaseOffset = (currentChapterIndex - 1) * chapterAdapter.getDefaultItemWidth();
                    chapterRecycler.scrollToPosition(currentChapterIndex - 1);
                    if (animationTimer != null) {
                        animationTimer.cancel();
                    }
                    animationTimer = new Timer(true);
                    animationTimer.schedule(new PreviewPollTask(this), 100);
                    new Handler().postDelayed(new PreviewScrollRunnable2(this), 500);
                } else {
                    if (animationTimer != null) {
                        animationTimer.cancel();
                    }
                    animationTimer = new Timer(true);
                    animationTimer.schedule(new AimOffTask(this), 100, 200);
                }
            } else if (animationState == STATE_EXPAND) {
                // Runs once per entry into this state, like the branch above.
                if (animationStepCount++ > 0) {
                    return;
                }
                messageHandler.removeMessages(901);
                messageHandler.removeMessages(902);

                // Shrinks to the thin strip with no margin; the current item spans the full width
                // and shows alpha_0 instead of alpha.
                layoutParams.height = collapsedHeight;
                layoutParams.topMargin = 0;
                chapterRecycler.setLayoutParams(layoutParams);
                cur.itemWidth = previewWidth;
                cur.width = previewWidth;
                cur.alpha = 0;
                cur.alpha_0 = 1;
                chapterAdapter.setItemHeight(layoutParams.height);
                chapterAdapter.notifyDataSetChanged();

                // Aligns the current item's left edge with the viewport's left edge rather than
                // centring it.
                targetScrollOffset = currentChapterIndex * chapterAdapter.getDefaultItemWidth();
                if (animationTimer != null) {
                    animationTimer.cancel();
                }
                animationTimer = new Timer(true);
                animationTimer.schedule(new AimOffCheckTask(this), 100, 200);
            }
        }
    }

    private void loadChapters(long bookId, int subjectId) {
        // Hides the content until the chapter response arrives.
        contentView.setVisibility(View.GONE);
        LoadingProgressHelper.startLoadingActivity(getSelf());
        ApiRequests2.getPreviewChapters(getSelf(), bookId, subjectId, new PreviewChapterCallback(this));
    }

    /**
     * index is a list position that includes the padding item, so real chapters are 1..size - 2.
     * selectedSubject must already point into subjectList.
     */
    private void loadChapter(int index) {
        currentChapterIndex = index;
        // The saved chapter is keyed by subject name, so each subject restores its own position.
        PreferenceUtils.putInt(getSelf(), "LAST_PREVIEW_CHAPTER_" + subjectList.get(selectedSubject).getSubjectName(), index);
        keyPointList = chapterList.get(index).getkPointList();
        // The grid adapter is created once; on later calls the grid is scrolled back to the top
        // before the new key points are set.
        if (keyPointAdapter == null) {
            keyPointAdapter = new KeyPointGridAdapter(this);
            keyPointGrid.setAdapter(keyPointAdapter);
        } else {
            keyPointGrid.smoothScrollToPositionFromTop(0, 0);
        }
        keyPointAdapter.setKeyPoints(keyPointList);
        // Posts the delayed runnable only while the guide flag is unset.
        if (!isGuideShown()) {
            new Handler().postDelayed(new PreviewRefreshRunnable(this), 200);
        }
    }

    /**
     * Resets all three tabs before highlighting one, so an index outside 0..2 leaves none
     * highlighted. subjectList.get still needs a valid index.
     */
    final void selectSubject(int index) {
        selectedSubject = index;
        PreferenceUtils.putInt(getSelf(), "last_preview_subject", index);
        subject1Text.setTextColor(getResources().getColor(R.color.f4p6));
        subject2Text.setTextColor(getResources().getColor(R.color.f4p6));
        subject3Text.setTextColor(getResources().getColor(R.color.f4p6));

        subject1Icon.setVisibility(View.INVISIBLE);
        subject2Icon.setVisibility(View.INVISIBLE);
        subject3Icon.setVisibility(View.INVISIBLE);

        switch (index) {
            case 0:
                subject1Text.setTextColor(getResources().getColor(R.color.f4));
                subject1Icon.setVisibility(View.VISIBLE);
                break;
            case 1:
                subject2Text.setTextColor(getResources().getColor(R.color.f4));
                subject2Icon.setVisibility(View.VISIBLE);
                break;
            case 2:
                subject3Text.setTextColor(getResources().getColor(R.color.f4));
                subject3Icon.setVisibility(View.VISIBLE);
                break;
        }
        loadChapters(subjectList.get(index).getBookId(), subjectList.get(index).getSubjectId());
    }

    /**
     * One to three subjects show the matching tabs. More than three hides every tab and returns
     * without selecting anything.
     */
    void showSubjects(PreviewSubjectBean.SubjectData data) {
        subjectList = data.getSubjectList();
        if (subjectList == null || subjectList.size() == 0) {
            subject1Layout.setVisibility(View.GONE);
            subject2Layout.setVisibility(View.GONE);
            subject3Layout.setVisibility(View.GONE);
            emptyImage.setVisibility(View.VISIBLE);
        } else {
            switch (subjectList.size()) {
                case 1:
                    subject1Layout.setVisibility(View.VISIBLE);
                    subject2Layout.setVisibility(View.GONE);
                    subject3Layout.setVisibility(View.GONE);
                    subject1Text.setText(subjectList.get(0).getSubjectName());
                    break;
                case 2:
                    subject1Layout.setVisibility(View.VISIBLE);
                    subject2Layout.setVisibility(View.VISIBLE);
                    subject3Layout.setVisibility(View.GONE);
                    subject1Text.setText(subjectList.get(0).getSubjectName());
                    subject2Text.setText(subjectList.get(1).getSubjectName());
                    break;
                case 3:
                    subject1Layout.setVisibility(View.VISIBLE);
                    subject2Layout.setVisibility(View.VISIBLE);
                    subject3Layout.setVisibility(View.VISIBLE);
                    subject1Text.setText(subjectList.get(0).getSubjectName());
                    subject2Text.setText(subjectList.get(1).getSubjectName());
                    subject3Text.setText(subjectList.get(2).getSubjectName());
                    break;
                default:
                    subject1Layout.setVisibility(View.GONE);
                    subject2Layout.setVisibility(View.GONE);
                    subject3Layout.setVisibility(View.GONE);
                    return;
            }
            // A stored index outside the current list falls back to the first subject.
            int lastSelect = PreferenceUtils.getInt2(getSelf(), "last_preview_subject", 0);
            if (lastSelect < 0 || lastSelect >= subjectList.size()) {
                lastSelect = 0;
            }
            selectSubject(lastSelect);
        }
    }

    void showChapters(PreviewChapterBean.ChapterData data) {
        chapterList = data.getChapterList();
        if (chapterList == null || chapterList.size() == 0) {
            emptyImage.setVisibility(View.VISIBLE);
        } else {
            // Starts in the collapse state with factor 0, so the first transition begins from the
            // full card size.
            animationState = STATE_COLLAPSE;
            animationStartOffset = expandedTopOffset;

            // 章节数据已返回
            hasChapters = true;

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) chapterRecycler.getLayoutParams();
            layoutParams.width = previewWidth;
            layoutParams.height = expandedHeight;
            layoutParams.topMargin = collapsedTopMargin;
            chapterRecycler.setLayoutParams(layoutParams);
            // Blank chapters at both ends let the first and last real chapters be centred and have
            // neighbours. This adds to the list taken from data, so that list must accept adds.
            chapterList.add(0, new PreviewChapterBean.ChapterData.Chapter());
            chapterList.add(new PreviewChapterBean.ChapterData.Chapter());

            chapterAdapter = new PreviewRecyclerAdapter(this, previewWidth);
            chapterRecycler.setAdapter(chapterAdapter);
            chapterAdapter.setDatas(chapterList);
            // 中心轴的offset
            centerOffset = chapterAdapter.getDefaultItemWidth() - (previewWidth - chapterAdapter.getDefaultItemWidth()) / 2;

            int lastChapterIndex = PreferenceUtils.getInt2(getSelf(),
                    "LAST_PREVIEW_CHAPTER_" +
                            subjectList.get(selectedSubject).getSubjectName(), 1);
            // Limits the saved position to real chapters; for example, 5 chapters give size 7 and
            // a valid range of 1..5, defaulting to 1.
            if (lastChapterIndex < 1 || lastChapterIndex >= chapterList.size() - 1) {
                lastChapterIndex = 1;
            }
            for (PreviewChapterBean.ChapterData.Chapter chapter : chapterList) {
                chapter.alpha = .7f;
                chapter.alpha_0 = 0;
            }
            chapterList.get(lastChapterIndex).alpha = 1.f;
            // scrollToPosition does not report an offset, so scrollBaseOffset is set to match item
            // lastChapterIndex - 1 at the left edge.
            scrollBaseOffset = (lastChapterIndex - 1) * chapterAdapter.getDefaultItemWidth();
            chapterRecycler.scrollToPosition(lastChapterIndex - 1);
            // This one-shot timer is not stored in animationTimer, so the cancel calls elsewhere
            // do not reach it.
            Timer timer = new Timer(true);
            timer.schedule(new PreviewTickTask(this), 100);
            loadChapter(lastChapterIndex);
        }
    }


    private void showGuide(View v) {
        //Mark guide as already shown.
        if (!v.isShown()) {
            return;
        }
        // The flag is saved before the guide is built, so loadChapter stops posting guide checks
        // even if showing the guide fails.
        markGuideShown();
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.drawable.v212_yxw_page_guide_page);
        GuideView.Builder builder = GuideView.Builder.newInstance(getActivity());
        builder.setTargetView(v)
                .setCustomGuideView(imageView)
                .setDirection(GuideView.Direction.TOP)
                .setOffset(0, -30).setOnClickExit(true)
                .showOnce()
                .build()
                .show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_REFRESH_FIRST:
            case REQUEST_REFRESH_SECOND:
                loadSubjects();
                break;
            case REQUEST_PAY_SUCCESS:
                showPaySuccessDialog(data);
                break;
        }
    }

    /**
     * A null intent or empty extras leave the layout's own texts in place.
     */
    private void showPaySuccessDialog(Intent intent) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent; addContentView supplies full-width, wrap-content parameters.
        View view = inflater.inflate(R.layout.v212_yxw_pay_success_dialog, null);
        String name = null;
        String descriptionStr = null;
        if (intent != null) {
            name = intent.getStringExtra("name");
            descriptionStr = intent.getStringExtra("description");
        }
        if (!StringUtils.isEmpty((CharSequence) name)) {
            TextView nameTV = view.findViewById(R.id.name);
            nameTV.setText(name);
        }
        if (!StringUtils.isEmpty((CharSequence) descriptionStr)) {
            TextView description = view.findViewById(R.id.description);
            description.setText(descriptionStr);
        }
        Dialog dialog = new Dialog(this, R.style.frame_dialog_normal_style);
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The OK listener is given the dialog it acts on.
        view.findViewById(R.id.bt_ok).setOnClickListener(new CancelDialogClickListener(this, dialog));
        dialog.show();
    }

}
