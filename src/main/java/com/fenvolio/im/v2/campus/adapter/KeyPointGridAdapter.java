/*
 * Binds preview key points into a grid of video cards: thumbnail, a mask of the same size, three
 * stars, a title and a lock overlay. The constructor computes one card width from the screen
 * width; getView reuses cells through a tagged holder and resizes the image and mask to that width
 * on every bind. setKeyPoints replaces the list and refreshes, and getCount turns a null list into
 * an empty one.
 */
package com.fenvolio.im.v2.campus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.xhttp.bean.PreviewChapterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 预习GridView控件逻辑
 */
public class KeyPointGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<PreviewChapterBean.ChapterData.Chapter.KeyPoint> keyPoints;

    /**
     * Pixel width shared by every card's image and mask; only the constructor sets it.
     */
    private int itemWidth;

    /**
     * 初始化
     *  @param activity 上下文
     *
     */
    public KeyPointGridAdapter(Activity activity) {
        // The width is half the screen width minus 22.5dp converted to pixels; e.g. a 1080 px wide
        // screen gives 540 minus that pixel value.
        this.inflater = LayoutInflater.from(activity);
        // 获取每一条item的宽度
        itemWidth = activity.getResources().getDisplayMetrics().widthPixels / 2 - DensityUtil2.dpToPx(activity, 22.5f);
    }

    /**
     * 添加数据
     */
    public void setKeyPoints(List<PreviewChapterBean.ChapterData.Chapter.KeyPoint> keyPoints) {
        this.keyPoints = keyPoints;
        this.notifyDataSetChanged();
    }

    /**
     * list的长度
     *
     * @return List#size
     */
    @Override
    public int getCount() {
        // getItem and getView index the list without a null check and rely on this replacement.
        if (keyPoints == null) {
            keyPoints = new ArrayList<PreviewChapterBean.ChapterData.Chapter.KeyPoint>();
        }
        return keyPoints.size();
    }

    /**
     * 获取item
     */
    @Override
    public Object getItem(int i) {
        return keyPoints.get(i);
    }

    /**
     * 获取id
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * 获取每条item的view
     * @param position 位置
     * @param viceView 复用的view
     * @param viewGroup 父容器
     * @return item的view
     */
    @Override
    public View getView(int position, View viceView, ViewGroup viewGroup) {
        KeyPointViewHolder viewHolder;

        // Child views are looked up only when a new cell is inflated; a recycled cell brings its
        // holder back through the tag set below.
        if (viceView == null) {
            viewHolder = new KeyPointViewHolder();

            viceView = inflater.inflate(R.layout.v2_preview_grid_item, null);

            viewHolder.image = (ImageView) viceView.findViewById(R.id.iv_preview_video_image);
            viewHolder.star1 = (ImageView) viceView.findViewById(R.id.iv_preview_video_star1);
            viewHolder.star2 = (ImageView) viceView.findViewById(R.id.iv_preview_video_star2);
            viewHolder.star3 = (ImageView) viceView.findViewById(R.id.iv_preview_video_star3);
            viewHolder.title = (TextView) viceView.findViewById(R.id.tv_preview_video_title);
            viewHolder.lockLayout = viceView.findViewById(R.id.layout_preview_video_lock);
            viewHolder.maskLayout = viceView.findViewById(R.id.layout_preview_video_mask);

            viceView.setTag(viewHolder);
        } else {
            viewHolder = (KeyPointViewHolder) viceView.getTag();
        }

        PreviewChapterBean.ChapterData.Chapter.KeyPoint keyPoint = keyPoints.get(position);
        if (keyPoint.getkPointImg() != null) {
            ImageLoaderHelper.displayCached(keyPoint.getkPointImg(), viewHolder.image);
        }

        // The cast requires the image's parent in the item layout to be a RelativeLayout; any
        // other params type throws here.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) viewHolder.image.getLayoutParams();
        param.width = itemWidth;
        // Height keeps a 0.56 ratio and is truncated to int; e.g. a width of 480 gives 268.8,
        // stored as 268.
        param.height = (int) (param.width * 0.56);
        viewHolder.image.setLayoutParams(param);

        // The mask takes the image's final size so it covers the thumbnail exactly.
        RelativeLayout.LayoutParams maskParam = (RelativeLayout.LayoutParams) viewHolder.maskLayout.getLayoutParams();
        maskParam.width = itemWidth;
        maskParam.height = param.height;
        viewHolder.maskLayout.setLayoutParams(maskParam);

        // Stars fill from the right: 1 lights only star3, 2 lights star2 and star3, 3 lights all
        // three; 0 and any other value leave all gray. Each case sets all three so a recycled cell
        // shows no stars from its previous item.
        switch (keyPoint.getStarGet()) {
            case 0:
                viewHolder.star1.setImageResource(R.drawable.video_stars_gray);
                viewHolder.star2.setImageResource(R.drawable.video_stars_gray);
                viewHolder.star3.setImageResource(R.drawable.video_stars_gray);
                break;
            case 1:
                viewHolder.star1.setImageResource(R.drawable.video_stars_gray);
                viewHolder.star2.setImageResource(R.drawable.video_stars_gray);
                viewHolder.star3.setImageResource(R.drawable.video_stars_light);
                break;
            case 2:
                viewHolder.star1.setImageResource(R.drawable.video_stars_gray);
                viewHolder.star2.setImageResource(R.drawable.video_stars_light);
                viewHolder.star3.setImageResource(R.drawable.video_stars_light);
                break;
            case 3:
                viewHolder.star1.setImageResource(R.drawable.video_stars_light);
                viewHolder.star2.setImageResource(R.drawable.video_stars_light);
                viewHolder.star3.setImageResource(R.drawable.video_stars_light);
                break;
            default:
                viewHolder.star1.setImageResource(R.drawable.video_stars_gray);
                viewHolder.star2.setImageResource(R.drawable.video_stars_gray);
                viewHolder.star3.setImageResource(R.drawable.video_stars_gray);
        }

        if (keyPoint.getkPointName() != null) {
            viewHolder.title.setText(keyPoint.getkPointName());
        }

        // The lock overlay shows when isRoot is 0 and is hidden for any other value.
        if (keyPoint.getIsRoot() == 0) {
            viewHolder.lockLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lockLayout.setVisibility(View.GONE);
        }

        return viceView;
    }

    /**
     * Returns the held list itself, empty rather than null after getCount has run.
     */
    public List<PreviewChapterBean.ChapterData.Chapter.KeyPoint> getKeyPoints() {
        return this.keyPoints;
    }

    /**
     *KeyPointViewHolder
     */
    static class KeyPointViewHolder {
        public ImageView image;
        public ImageView star1;
        public ImageView star2;
        public ImageView star3;
        public TextView title;
        public View lockLayout;
        public View maskLayout;
    }


}
