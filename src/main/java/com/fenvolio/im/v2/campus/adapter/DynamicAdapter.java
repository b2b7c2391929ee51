/*
 * Fills a feed of DynamicBean posts. Each row shows the poster's avatar and name, collapsible
 * text, time, a praise line, a nested comment list and an image grid. getView binds these from the
 * post and its UserBean. It builds a CommentAdapter for the post's secondary replies, and an
 * ImageGridAdapter whose column count and cell size come from getColumnCount and
 * configureImageGrid. Tapping a row's comment area goes through FeedHolderClickListener to
 * showPraisePopup, which opens a small popup beside the tapped view. The list is set through
 * setDynamicBeans and read by getCount, getItem and getView.
 */
package com.fenvolio.im.v2.campus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.grade.ViewSizeUtils;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.xhttp.bean.UserBean;
import com.fenvolio.im.v2.campus.bean.DynamicBean;
import com.fenvolio.im.v2.campus.view.CollapsibleTextView2;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园——粉丝主页——普通用户动态适配器
 */

public class DynamicAdapter extends BaseAdapter {

    private final String TAG = DynamicAdapter.class.getSimpleName();
    /**
     * Kept for building the nested adapters, reading the screen width and resources, and inflating
     * the popup.
     */
    Context context;
    private LayoutInflater inflater;
    private List<DynamicBean> dynamicBeans;

    public DynamicAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        // A null list becomes an empty one, so the list view sees zero rows and the lookups by
        // position have a list to read.
        if(dynamicBeans==null) {
            dynamicBeans = new ArrayList<>();
        }

        return dynamicBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return dynamicBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DynamicViewHolder holder;
        if (convertView == null) {
            // Each child view is looked up once when the row is first inflated and cached in a
            // holder tag. The else branch reads that holder back for recycled rows.
            convertView = inflater.inflate(R.layout.v2_campus_fragment_dynamic_item, null);
            holder = new DynamicViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.dynamic_homepage_item_avater);
            holder.name = (TextView) convertView.findViewById(R.id.dynamic_homepage_item_name);
            holder.gridView = (GridView) convertView.findViewById(R.id.dynamic_homepage_item_grid_view);
            holder.time = (TextView) convertView.findViewById(R.id.dynamic_homepage_item_time);
            holder.deleteButton = (TextView) convertView.findViewById(R.id.dynamic_homepage_item_delete);
            holder.collapsibleText = (CollapsibleTextView2) convertView.findViewById(R.id.dynamic_homepage_item_collasible_tv);
            holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_homepage_item_comment_lin);
            holder.praiseText = (TextView) convertView.findViewById(R.id.dynamic_homepage_item_praise_people);
            holder.commentList = (ListView) convertView.findViewById(R.id.dynamic_homepage_listView_conmment);
            holder.commentImage = (ImageView) convertView.findViewById(R.id.dynamic_homepage_item_comment_img);
            convertView.setTag(holder);
        } else {
            holder = (DynamicViewHolder) convertView.getTag();
        }

        // Views are recycled, so each field below is set when its value is non-empty and cleared
        // otherwise, keeping a reused row from showing the previous item's content.
        DynamicBean item = dynamicBeans.get(position);
        // The poster's avatar URL and name below are read from this UserBean, not from the post
        // itself.
        UserBean userBean = item.getUserInfo();

        if (!TextUtils.isEmpty(item.getReplyContent())){

            holder.collapsibleText.setContent(item.getReplyContent(),holder.collapsibleText, TextView.BufferType.NORMAL);
        } else {
            holder.collapsibleText.setContent("",holder.collapsibleText, TextView.BufferType.NORMAL);
        }

        if (!TextUtils.isEmpty(userBean.getUser_photo())) {

            ImageLoaderHelper.displayCached(userBean.getUser_photo(), holder.avatar);
        } else {
            holder.avatar.setImageDrawable(null);
        }

        if (!TextUtils.isEmpty(userBean.getUser_name())){

            holder.name.setText(userBean.getUser_name());
        } else {
            holder.name.setText("");
        }

        if (!TextUtils.isEmpty(item.getReplyTime())) {

            holder.time.setText(item.getReplyTime());
        } else {
            holder.time.setText("");
        }

        if (!TextUtils.isEmpty(item.getPriseContent())) {

            holder.praiseText.setText(item.getPriseContent());
        } else {
            holder.praiseText.setText("");
        }

        // 删除
        holder.deleteButton.setOnClickListener(new FeedNoOpClickListener());

        // 弹出popupWindow
        holder.commentLayout.setOnClickListener(new FeedHolderClickListener(holder));

        // 评论list
        if (item.getSecondaryReplyList().size() > 0) {

            // A fresh CommentAdapter is built on every bind and given the post's reply list. The
            // nested list is shown only when that list has at least one entry and is set to GONE
            // otherwise, so a recycled row drops the previous post's replies.
            CommentAdapter commentAdapter = new CommentAdapter(context);
            holder.commentList.setVisibility(View.VISIBLE);
            commentAdapter.setComments(item.getSecondaryReplyList());
            holder.commentList.setAdapter(commentAdapter);
        }else {
            holder.commentList.setVisibility(View.GONE);
        }

        // With no images the grid is hidden, so a recycled row does not show the previous images.
        holder.gridView.setVisibility(View.GONE);
        // A null URL list and an empty one both leave the grid in the GONE state set just above.
        if (item.getResourcesUrls() != null) {

            int size = item.getResourcesUrls().size();

            if (size > 0) {

                ImageGridAdapter adapter = new ImageGridAdapter(context);
                adapter.setImages(item.getResourcesUrls());

                int columnCount = getColumnCount(size);
                holder.gridView.setNumColumns(columnCount);

                // 边框
                configureImageGrid(size, adapter);

                // The adapter is attached only after configureImageGrid has written its cell size.
                // ViewSizeUtils is then given the same column count that was applied to the grid.
                holder.gridView.setAdapter(adapter);
                ViewSizeUtils.setGridViewSize(holder.gridView,columnCount);
                holder.gridView.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    /**
     * Stores the list reference and refreshes the rows. Null is accepted, as getCount turns it
     * into an empty list.
     */
    public void setDynamicBeans(List<DynamicBean> dynamicBeans) {
        this.dynamicBeans = dynamicBeans;
        notifyDataSetChanged();
    }

    /**
     * 设置图片的边框
     */
    private ImageGridAdapter configureImageGrid(int size, ImageGridAdapter adapter) {

        // Cell sizes come from the full screen width in pixels and are written to the adapter
        // before it is attached to a grid. The same adapter is returned.
        int screenWidth = ScreenUtils.getScreenWidth(context);

        // 井字边框的图片高度和宽度
        int gridHeight;
        int gridWidth;

        if (size == 1) {

            // A lone image is 4/9 of the screen wide, and its height is 25/32 of that width. On a
            // 1080-pixel screen this gives 1080 * 4 / 9 = 480 wide and 480 * 25 / 32 = 375 high.
            gridWidth = screenWidth * 4 / 9;

            gridHeight = gridWidth * 25 / 32;
        } else {

            // Several images get square cells, using integer division from left to right. On a
            // 1080-pixel screen, 1080 * 2 / 3 = 720 and 720 / 3 = 240 pixels per side.
            gridHeight = gridWidth = screenWidth * 2 / 3/3;
        }

        adapter.setItemWidth(gridWidth);
        adapter.setItemHeight(gridHeight);

        return adapter;
    }

    /**
     * Opens a focusable popup 238 pixels wide, holding praise and comment entries, next to the
     * view that was tapped. imageView only supplies the height used to lift the popup.
     */
    void showPraisePopup(View v, ImageView imageView) {

        View view = LayoutInflater.from(context).inflate(R.layout.v2_campus_fragment_dynamic_adapter_popupwindow, null);
        PopupWindow popWindow = new PopupWindow(view, 238, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(true);
        Bitmap bitmap = null;
        // The BitmapDrawable wraps a null bitmap, so the popup gets a background object with no
        // visible image.
        popWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
        LinearLayout praiseLin = (LinearLayout) view.findViewById(R.id.dynamic_adatpter_popupwindow_praise_lin);
        LinearLayout commentLin = (LinearLayout) view.findViewById(R.id.dynamic_adatpter_popupwindow_praise_comment);

        // The popup is placed from the tapped view's screen position. x is moved left by the popup
        // width, so the popup's right edge meets the view's left edge, and y is raised by
        // imageView's height. For a view at (800, 1200) and a 60-pixel image, the popup opens at
        // (562, 1140).
        int[] rootViewGroupLocation = new int[2];
        v.getLocationOnScreen(rootViewGroupLocation);
        int[] location = new int[2];
        imageView.getLocationOnScreen(location);

        // 显示
        popWindow.showAtLocation(v, Gravity.NO_GRAVITY, rootViewGroupLocation[0] - 238, rootViewGroupLocation[1] - imageView.getHeight());

        praiseLin.setOnClickListener(new FeedStubClickListener());
        commentLin.setOnClickListener(new FeedStubClickListener2());
    }

    /**
     * Maps an image count to grid columns. One image gets 1 column and four images get 2, giving a
     * 2x2 grid. Every other count, such as 2, 3, 5 or 9, gets 3, so five images fill a row of
     * three and a row of two.
     */
    private int getColumnCount(int size) {

        switch (size) {
            case 1:
                return 1;
            case 4:
                return 2;
            default:
                return 3;
        }
    }

    /**
     * Holds the holder of the row it was attached to, so the popup is lifted by that row's comment
     * image height.
     */
    class FeedHolderClickListener implements View.OnClickListener {

        DynamicViewHolder holder;

        FeedHolderClickListener(DynamicViewHolder holder) {

            this.holder = holder;
        }

        @Override
        public void onClick(View v) {

            showPraisePopup(v, holder.commentImage);
        }
    }

    class FeedNoOpClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

        }
    }

    class FeedStubClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

        }
    }

    class FeedStubClickListener2 implements View.OnClickListener {

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Caches one row's child views. It is stored as the row's tag and read back when the list view
     * hands the row in again.
     */
    static class DynamicViewHolder {
        ImageView avatar;
        TextView name;
        GridView gridView;
        TextView time;
        TextView deleteButton;
        LinearLayout commentLayout;
        TextView praiseText;
        ListView commentList;
        ImageView commentImage;
        CollapsibleTextView2 collapsibleText;
    }
}
