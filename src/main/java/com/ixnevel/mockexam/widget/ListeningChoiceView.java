/*
 * Renders a choice question in one of two modes. udpateView builds a vertical list with pictures,
 * per-option audio and an optional media grid, while updateViewSort builds horizontal rows of five
 * lettered options. In both modes option i gets letter 'A'+i, written back into its entity's
 * answer. Tapping an option repaints the highlight and moves the isSelect flag to that entity,
 * which getCurrentItemEntity then returns. Both build methods append, so clearData must run before
 * the view is rebuilt. Audio goes through the question's TPCorePresenter, which locks scrolling
 * while a clip plays.
 */
package com.ixnevel.mockexam.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.adapterv1.MultiItemAdapter;
import com.example.ui.adapterv1.layout.WrapperGridLayoutManager;
import com.example.ui.util.DensityUtil2;
import com.example.ui.util.DeviceUtil;
import com.example.ui.widget.MockVoiceView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixnevel.corelib.core.AudioStateCallback;
import com.ixnevel.corelib.utils.ImageLoaderUtils;
import com.ixnevel.mockexam.R;
import com.ixnevel.mockexam.entity.v0.choice.ChoiceEntity;
import com.ixnevel.mockexam.entity.v0.choice.ChoiceItemEntity;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates.SSTypeChildImageEntity;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates.SSTypeChildImages;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.presenter.TPCorePresenter;
import com.galnerex.mrouter.CoreRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListeningChoiceView extends LinearLayout {

    /**
     * Options per row in sort mode: a new row starts whenever i % 5 == 0.
     */
    private static final int SORT_LINE_NUM = 5;
    /**
     * In dp; used as the per-option vertical padding and, doubled, as the outer top and bottom
     * padding in sort mode.
     */
    private static final int SORT_CHOICE_PADDING = 4;

    private ChoiceEntity mChoiceEntity;
    private List<ChoiceItemEntity> mChoiceItemEntities;
    /**
     * Position i holds the view for mChoiceItemEntities[i]; the click handlers depend on this
     * alignment to map an index to both a view and an entity.
     */
    private List<View> mChoiceItemViews = new ArrayList<>();
    /**
     * Filled only by udpateView, so setChoiceTextColor recolors list-mode option titles only.
     */
    private List<TextView> mChoiceTextViews = new ArrayList<>();
    private TextView mTitleView;
    /**
     * Starts as a placeholder so the first tap can clear isSelect without a null check; until a
     * tap, getCurrentItemEntity returns this placeholder.
     */
    private ChoiceItemEntity mCurrentItemEntity = new ChoiceItemEntity();


    private Context mContext;
    private RecyclerView childRv;

    public ListeningChoiceView(Context context) {
        super(context);
        init(context, null);
    }

    public ListeningChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ListeningChoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        this.mContext = context;
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.bg_choice);
        setPadding(0, 0, 0, DensityUtil2.dip2px(context, 8));
    }

    /**
     * Spare width after the 56dp margins and five 32dp options, divided by 17. For example, if
     * dip2px gives 96px for 32dp and 168px for 56dp, a 1080px screen gives (1080-168-480)/17 =
     * 25px; a screen narrower than the fixed widths yields a negative value.
     */
    private int getChoicePadding() {
        int viewsWidth = DensityUtil2.dip2px(mContext, 32) * 5;  // 选项宽度和
        int contentWidth = DensityUtil2.dip2px(mContext, 56); // 内容区域左右各28dp
        int screenWidth = DeviceUtil.getScreenWidthMetrics(mContext);
        return (screenWidth - contentWidth - viewsWidth) / 17;
    }

    /**
     * 0 gives "A" and 2 gives "C"; from index 26 on the characters run past "Z".
     */
    private String getChoiceName(int i) {
        char c = 'A';
        c += i;
        return String.valueOf(c);
    }

    /**
     * The views are repainted first, then the old entity's flag is cleared before the new one is
     * set, so only one entity stays flagged. Tapping the selected option again clears and re-sets
     * the same object, so it stays selected.
     */
    private void setChoiceClick(final View view, final int index) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateChoiceItemView(index);
                mCurrentItemEntity.isSelect = false;
                mCurrentItemEntity = mChoiceItemEntities.get(index);
                mCurrentItemEntity.isSelect = true;
            }
        });
    }

    /**
     * Resets every option's letter badge to the unchecked style, then highlights the one at index;
     * both item layouts must provide R.id.choice_id.
     */
    private void updateChoiceItemView(int index) {
        for (int i = 0; i < mChoiceItemViews.size(); i++) {
            View view = mChoiceItemViews.get(i);
            TextView textView = (TextView) view.findViewById(R.id.choice_id);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_000000_60));
            textView.setBackgroundResource(R.drawable.bg_choice_unchecked);
        }
        View view = mChoiceItemViews.get(index);
        TextView textView = (TextView) view.findViewById(R.id.choice_id);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
        textView.setBackgroundResource(R.drawable.bg_choice_selected);
    }


    /**
     * The title and media grid are added even when choiceItems is null. A null item stops the
     * loop, so later options are not shown and the index alignment in mChoiceItemViews still
     * holds.
     */
    public void udpateView(ChoiceEntity choiceEntity) {
        final TPCorePresenter presenter = choiceEntity.presenter;
        this.mChoiceEntity = choiceEntity;
        mChoiceItemEntities = mChoiceEntity.choiceItems;

        View titleView = LayoutInflater.from(getContext()).inflate(R.layout.view_choice_title, null);
        mTitleView = (TextView) titleView.findViewById(R.id.titleTv);
        childRv = titleView.findViewById(R.id.childRv);
        initRvData(choiceEntity);
        mTitleView.setText(choiceEntity.title);
        addView(titleView);

        if (mChoiceItemEntities == null) {
            return;
        }
        for (int i = 0; i < mChoiceItemEntities.size(); i++) {
            final ChoiceItemEntity choiceItemEntity = mChoiceItemEntities.get(i);
            if (choiceItemEntity == null) {
                break;
            }
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_choice_item, null);
            TextView choiceIdView = (TextView) itemView.findViewById(R.id.choice_id);
            final MockVoiceView mockVoiceView = itemView.findViewById(R.id.mockVoiceView);
            String name = getChoiceName(i);
            choiceIdView.setText(name);
            // The displayed letter becomes the entity's answer, so the answer follows display
            // order.
            choiceItemEntity.answer = name;

            final SimpleDraweeView pictureView = (SimpleDraweeView) itemView.findViewById(R.id.choice_pic);
            final String url = choiceItemEntity.pic;
            if (TextUtils.isEmpty(url)) {
                pictureView.setVisibility(View.GONE);
            } else {
                pictureView.setVisibility(View.VISIBLE);
                ImageLoaderUtils.loadImage(getContext(), pictureView, choiceItemEntity.pic,
                        DensityUtil2.dip2px(getContext(), 56), DensityUtil2.dip2px(getContext(), 56));
                // The preview opens a one-image list holding just this option's picture.
                pictureView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> urls = new ArrayList<>();
                        urls.add(choiceItemEntity.pic);
                        CoreRouter.getInstance().openPreview(urls);
                    }
                });
            }
            String url1 = choiceItemEntity.audioUrl;
            // Per-option audio is hidden when the option has no address or the question plays
            // automatically.
            if (TextUtils.isEmpty(url1) || mChoiceEntity.isAuto) {
                mockVoiceView.setVisibility(GONE);
            } else {
                mockVoiceView.setVisibility(VISIBLE);
                mockVoiceView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap is ignored while the presenter is already playing.
                        boolean playing = presenter.isPlaying();
                        if (playing) {
                            return;
                        }
                        // Scrolling stays locked until the clip completes or fails; both callbacks
                        // restore scrolling and the play icon, and the duration report is ignored.
                        presenter.notifyUnScrollable();
                        mockVoiceView.showStopState();
                        presenter.doPlayAudioByUrlWithNoScroll(choiceItemEntity.audioUrl, new AudioStateCallback() {
                            @Override
                            public void audioPlayComplete() {
                                presenter.notifyCanScrollable();
                                mockVoiceView.showPlayOriginalState();
                            }

                            @Override
                            public void audioUrlDuration(long duration) {
                            }

                            @Override
                            public void audioPlayError() {
                                presenter.notifyCanScrollable();
                                mockVoiceView.showPlayOriginalState();
                            }
                        });
                    }
                });
            }

            TextView itemTitle = (TextView) itemView.findViewById(R.id.choice_title);
            itemTitle.setText(choiceItemEntity.name);
            mChoiceTextViews.add(itemTitle);
            addView(itemView);
            mChoiceItemViews.add(itemView);
            setChoiceClick(itemView, i);
        }
    }

    // 刷新 child
    private void initRvData(ChoiceEntity choiceEntity) {
        boolean isAuto = choiceEntity.isAuto;
        List<String> audioUrls = choiceEntity.audioUrls;
        List<String> picUrls = choiceEntity.picUrls;
        int picLen = 0, audioLen = 0;
        if (picUrls != null) {
            picLen = picUrls.size();
        }
        if (audioUrls != null) {
            audioLen = audioUrls.size();
        }


        if (isAuto || (audioUrls == null && picUrls == null) || (picLen == 0 && audioLen == 0)) {
            childRv.setVisibility(GONE);
        } else {
            childRv.setVisibility(VISIBLE);
            int maxCount = Math.max(picLen, audioLen);

            List<SSTypeChildImageEntity> arrays = new ArrayList<>();
            for (int i = 0; i < maxCount; i++) {
                String pic = "";
                if (picUrls != null && picUrls.size() > i) {
                    pic = picUrls.get(i);
                }
                String audio = "";
                if (audioUrls != null && audioUrls.size() > i) {
                    audio = audioUrls.get(i);
                }

                final SSTypeChildImageEntity entity = SSTypeChildImageEntity
                        .instance(choiceEntity.presenter, isAuto,
                                pic, audio);
                arrays.add(entity);
            }

            MultiItemAdapter itemAdapter = new MultiItemAdapter();
            HashMap<Class, ItemDelegate> delegateMap = new HashMap<>();
            delegateMap.put(SSTypeChildImageEntity.class, new SSTypeChildImages());
            itemAdapter.addItemDelegate(delegateMap);

            WrapperGridLayoutManager gridLayoutManager = new WrapperGridLayoutManager(mContext, 2);

            childRv.setLayoutManager(gridLayoutManager);
            childRv.setAdapter(itemAdapter);
            // 不需要滑动
            childRv.setNestedScrollingEnabled(false);
            itemAdapter.clear();
            itemAdapter.addAll(arrays);

        }

    }

    /**
     * Returns before adding anything when choiceItems is null, unlike udpateView. The outer
     * padding set in init is replaced by 0 on the sides and 8dp top and bottom. Seven options give
     * a row of five and a row of two, and the labels are not registered for setChoiceTextColor.
     */
    public void updateViewSort(ChoiceEntity choiceEntity) {
        this.mChoiceEntity = choiceEntity;
        mChoiceItemEntities = mChoiceEntity.choiceItems;
        if (mChoiceItemEntities == null) {
            return;
        }

        int choicePadding = getChoicePadding();//选项间隔 计算 所得。
        int itemTopPadding = DensityUtil2.dip2px(mContext, SORT_CHOICE_PADDING);
        setPadding(0, itemTopPadding * 2, 0, itemTopPadding * 2);
        View titleView = LayoutInflater.from(getContext()).inflate(R.layout.view_choice_hor_title, null);
        addView(titleView);
        TextView itemTitle = (TextView) titleView.findViewById(R.id.item_title);
        itemTitle.setText(mChoiceEntity.title);
        LinearLayout itemLayout = (LinearLayout) titleView.findViewById(R.id.item_layout);
        itemLayout.setPadding(choicePadding, itemTopPadding, choicePadding, itemTopPadding);

        LinearLayout lineLayout = null;
        for (int i = 0, len = mChoiceItemEntities.size(); i < len; i++) {
            // i = 0 always opens the first row, so lineLayout is set before any item is added.
            if (i % SORT_LINE_NUM == 0) {
                lineLayout = new LinearLayout(mContext);
                lineLayout.setOrientation(HORIZONTAL);
                itemLayout.addView(lineLayout);
            }
            ChoiceItemEntity choiceItemEntity = mChoiceItemEntities.get(i);
            if (choiceItemEntity == null) {
                break;
            }
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_choice_hor_item, null);
            itemView.setPadding(choicePadding, itemTopPadding, choicePadding, itemTopPadding);
            TextView choiceIdView = (TextView) itemView.findViewById(R.id.choice_id);
            String name = getChoiceName(i);
            choiceIdView.setText(name);
            choiceItemEntity.answer = name;
            if (lineLayout != null) {
                lineLayout.addView(itemView);
            }
            mChoiceItemViews.add(itemView);
            setChoiceClick(itemView, i);
        }
    }

    public ChoiceEntity getChoiceEntity() {
        return mChoiceEntity;
    }

    public ChoiceItemEntity getCurrentItemEntity() {
        return mCurrentItemEntity;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Removes the child views and the view lists, but the entity references and mCurrentItemEntity
     * still point at the previous question.
     */
    public void clearData() {
        removeAllViews();
        mChoiceItemViews.clear();
        mChoiceTextViews.clear();
    }

    /**
     * mTitleView is set only by udpateView, so before that call only the option titles, if any,
     * are recolored.
     */
    public void setChoiceTextColor(int color) {
        if (mTitleView != null) {
            mTitleView.setTextColor(color);
        }
        for (int i = 0; i < mChoiceTextViews.size(); i++) {
            mChoiceTextViews.get(i).setTextColor(color);
        }
    }
}
