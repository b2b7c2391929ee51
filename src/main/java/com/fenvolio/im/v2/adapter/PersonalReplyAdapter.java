/*
 * Lays out a reply history where each row shows a date label, the reply text rendered through
 * FaceHelper and, when the reply has attached resources, one of four image arrangements chosen by
 * how many there are. The adapter keeps its own copy of the reply list: setReplies replaces it,
 * addReplies extends it, and both refresh the view. Image taps go through listener objects that
 * are built with the adapter, the row holder and the reply. The ReplyImageCallback passed in is
 * kept in a package-visible field.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;

import java.util.ArrayList;
import java.util.List;

public class PersonalReplyAdapter extends BaseAdapter {

    private List<ReplyData> replies;
    private LayoutInflater inflater;
    ReplyImageCallback callback;//listview中的item布局点击时，图片点击事件通过回调交给自己所在的activity进行处理

    /**
     * onReplyImageClick receives the tapped view, the full resource list and an index, while
     * onGridImageClick receives only the list and the index.
     */
    public interface ReplyImageCallback {
        void onReplyImageClick(View v, List<ResourcesData> resourceList, int pos);

        void onGridImageClick(List<ResourcesData> resourceList, int pos);
    }

    /**
     * Copies the given items into a new ArrayList, so later changes to the caller's list do not
     * affect the rows; the list must not be null, because the loop iterates over it directly.
     */
    public PersonalReplyAdapter(List<ReplyData> list, Context cont, ReplyImageCallback callback) {
        this.inflater = LayoutInflater.from(cont);
        this.callback = callback;
        replies = new ArrayList<ReplyData>();
        for (ReplyData rd : list) {
            replies.add(rd);
        }
    }

    /**
     * Replaces the rows rather than appending: the old internal list is dropped, a new copy is
     * built, and notifyDataSetChanged redraws the view.
     */
    public void setReplies(List<ReplyData> list) {
        replies = new ArrayList<ReplyData>();
        for (ReplyData rd : list) {
            replies.add(rd);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (replies != null) {
            return replies.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PersonalReplyViewHolder holder;
        if (convertView == null) {
            // The row is inflated without a parent, so layout params declared on the item's root
            // view are not applied.
            convertView = inflater.inflate(R.layout.v2_item_list_show_personal, null);
            holder = new PersonalReplyViewHolder();
            holder.dateDayText = (TextView) convertView.findViewById(R.id.date_txt_1);
            holder.dateMonthText = (TextView) convertView.findViewById(R.id.date_txt_2);
            holder.contentText = (TextView) convertView.findViewById(R.id.txt_content_1);
            holder.imageContainer = convertView.findViewById(R.id.img_content_view);
            holder.replyImage = (ImageView) convertView.findViewById(R.id.reply_img);
            holder.replyImage2 = (ImageView) convertView.findViewById(R.id.reply_img2);
            holder.replyGrid = (GridView) convertView.findViewById(R.id.reply_gridview);
            holder.allImagesLayout = (LinearLayout) convertView.findViewById(R.id.all_img);
            holder.contentText2 = (TextView) convertView.findViewById(R.id.txt_content_2);
            holder.imageCountText = (TextView) convertView.findViewById(R.id.txt_img_num);
            convertView.setTag(holder);
        } else {
            holder = (PersonalReplyViewHolder) convertView.getTag();
        }
        // A recycled row keeps the visibility set for the reply it showed last, so these optional
        // views are hidden first and each branch below shows only what it needs.
        holder.dateMonthText.setVisibility(View.GONE);
        holder.contentText.setVisibility(View.GONE);
        holder.imageContainer.setVisibility(View.GONE);
        holder.replyImage.setVisibility(View.GONE);
        holder.replyImage2.setVisibility(View.GONE);
        holder.replyGrid.setVisibility(View.GONE);
        ReplyData rd = replies.get(position);
        // getIsToday picks the label: 1 gives the today text and 2 the yesterday text. Any other
        // value shows the day from getReplyDay and reveals the month line, which stays hidden
        // otherwise.
        if (rd.getIsToday() == 1) {
            holder.dateDayText.setText("今天");
        } else if (rd.getIsToday() == 2) {
            holder.dateDayText.setText("昨天");
        } else {
            holder.dateDayText.setText(rd.getReplyDay());
            holder.dateMonthText.setVisibility(View.VISIBLE);
            holder.dateMonthText.setText(rd.getReplyMon());
        }

        // A null or empty resource list makes this a text-only reply: the plain content view is
        // shown and the image count text is cleared.
        if (rd.getResourceList() == null || rd.getResourceList().size() == 0) {
            holder.contentText.setVisibility(View.VISIBLE);
            // Errors thrown by FaceHelper are caught and printed, so one bad reply does not stop
            // this row from being returned.
            try {
                FaceHelper.setFaceText2(inflater.getContext(), holder.contentText, rd.getReplyContent());
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.imageCountText.setText("");
        } else {
            holder.imageContainer.setVisibility(View.VISIBLE);
            holder.contentText2.setVisibility(View.VISIBLE);
            try {
                FaceHelper.setFaceText2(inflater.getContext(), holder.contentText2, rd.getReplyContent());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The one-, two- and three-image cases each attach a different listener class, and a
            // new listener replaces any listener left on a recycled row. Which handler runs
            // therefore depends on the image count at bind time.
            if (rd.getResourceList().size() == 1) {
                holder.replyImage.setVisibility(View.VISIBLE);
                ImageLoaderHelper.displayCached(rd.getResourceList().get(0).getResourceUrl(), holder.replyImage);
                holder.replyImage.setOnClickListener(new ResourceTapListener(this, holder, rd));
                holder.imageCountText.setText("共1张");
            } else if (rd.getResourceList().size() == 2) {
                holder.replyImage.setVisibility(View.VISIBLE);
                ImageLoaderHelper.displayCached(rd.getResourceList().get(0).getResourceUrl(), holder.replyImage);
                holder.replyImage.setOnClickListener(new ResourceTapAltListener(this, holder, rd));
                holder.replyImage2.setVisibility(View.VISIBLE);
                ImageLoaderHelper.displayCached(rd.getResourceList().get(1).getResourceUrl(), holder.replyImage2);
                holder.replyImage2.setOnClickListener(new ResourceTapOneListener(this, holder, rd));
                holder.imageCountText.setText("共2张");
            } else if (rd.getResourceList().size() == 3) {
                holder.replyImage.setVisibility(View.VISIBLE);
                ImageLoaderHelper.displayCached(rd.getResourceList().get(0).getResourceUrl(), holder.replyImage);
                holder.replyImage.setOnClickListener(new ResourceTapSecondListener(this, holder, rd));
                holder.replyGrid.setVisibility(View.VISIBLE);
                // For three images, the first goes into the large image and the other two into a
                // one-column grid; subList(1, 3) is a view over the reply's own list, not a copy.
                List<ResourcesData> sublist = rd.getResourceList().subList(1, rd.getResourceList().size());
                holder.replyGrid.setNumColumns(1);
                // A new grid adapter is created on every bind, so a recycled grid never shows the
                // previous reply's items.
                ResourceGridAdapter adapter = new ResourceGridAdapter(sublist, inflater.getContext());
                holder.replyGrid.setAdapter(adapter);
                holder.replyGrid.setOnItemClickListener(new ResourceGridItemClickListener(this, holder, rd));
                holder.imageCountText.setText("共3张");
            } else {
                // four or more images: only the first four are shown in a two-column grid
                holder.replyGrid.setVisibility(View.VISIBLE);
                // This branch is reached only for four or more items, because zero to three are
                // handled above, so subList(0, 4) stays in range. With 7 resources, for example,
                // the grid shows 4 while the label reports the full 7.
                List<ResourcesData> sublist = rd.getResourceList().subList(0, 4);
                holder.replyGrid.setNumColumns(2);
                ResourceGridAdapter adapter = new ResourceGridAdapter(sublist, inflater.getContext());
                holder.replyGrid.setAdapter(adapter);
                holder.replyGrid.setOnItemClickListener(new ResourceGridAllItemClickListener(this, holder, rd));
                holder.imageCountText.setText("共" + rd.getResourceList().size() + "张");
            }
        }
        return convertView;
    }

    /**
     * Appends to the internal list in place; addAll does not accept a null argument.
     */
    public void addReplies(List<ReplyData> list) {
        this.replies.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, so changes made through it appear only after the adapter
     * is next notified.
     */
    public List<ReplyData> getReplies() {
        return this.replies;
    }

    class PersonalReplyViewHolder {
        public TextView dateDayText;
        public TextView dateMonthText;
        public View imageContainer;
        public ImageView replyImage;
        public ImageView replyImage2;
        public GridView replyGrid;
        public TextView contentText;
        public TextView contentText2;
        public TextView imageCountText;
        public LinearLayout allImagesLayout;
    }
}
