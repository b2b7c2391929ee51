/*
 * Renders a ranked list of users. A group title is shown above a row whenever its group name
 * differs from the row before it, and ranks 1 to 3 are shown as images while other ranks appear as
 * numbers. The adapter keeps its own copy of the data, replaced by setData or extended by addData,
 * and both refresh the list view. Recycled row views keep their holder in the tag, so every
 * visibility the bind depends on is set again for each row.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.xhttp.bean.RankUserData;

import java.util.ArrayList;
import java.util.List;

public class RankListAdapter extends BaseAdapter {
    private List<RankUserData> rankList;

    private LayoutInflater inflater;
    private Context context;

    /**
     * Copies the entries so later changes to the caller's list are not shown. A null list throws
     * NullPointerException.
     */
    public RankListAdapter(List<RankUserData> rankList,Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.rankList = new ArrayList<>();
        for (RankUserData data:rankList)
            this.rankList.add(data);
    }

    public void addData(List<RankUserData> data) {
        rankList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Assigns a new list, so a list obtained earlier from getRankList is detached.
     */
    public void setData(List<RankUserData> data) {
        rankList = new ArrayList<>();
        for (RankUserData ddata:data)
            rankList.add(ddata);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rankList != null ? rankList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return rankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        RankViewHolder holder;
        if(view == null) {
            view = inflater.inflate(R.layout.v2_item_list_class_score_user,null);
            holder = new RankViewHolder();
            holder.groupText = (TextView) view.findViewById(R.id.txt_group);

            holder.photoImg = (ImageView) view.findViewById(R.id.chat_photo);
            holder.scoreImg = (ImageView) view.findViewById(R.id.score_img);
            holder.firstImg = (ImageView) view.findViewById(R.id.score_first_img);
            holder.nameText = (TextView) view.findViewById(R.id.txt_name);
            holder.scoreText = (TextView) view.findViewById(R.id.score_txt);
            holder.infoText = (TextView) view.findViewById(R.id.txt_info);
            holder.lineView = view.findViewById(R.id.line_view);
            view.setTag(holder);
        } else {
            holder = (RankViewHolder) view.getTag();
        }

        RankUserData data = rankList.get(position);
        // The divider starts hidden and is shown only for a row after the first that stays in the
        // same group as the row above it.
        holder.lineView.setVisibility(View.GONE);
        // Row 0 shows its group title whenever the name is non-null, and later rows show it only
        // when the name differs from the previous row's. For group names A, A, B: row 0 shows A,
        // row 1 shows no title but a divider, and row 2 shows B. A null name gives no title and no
        // read of the previous row, and it gets a divider unless it is row 0.
        if(position == 0 && data.getGroupName() != null) {
            holder.groupText.setVisibility(View.VISIBLE);
            holder.groupText.setText(data.getGroupName());
        } else if(data.getGroupName() != null && !data.getGroupName().equals(rankList.get(position - 1).getGroupName())) {
            holder.groupText.setVisibility(View.VISIBLE);
            holder.groupText.setText(data.getGroupName());
        } else {
            holder.groupText.setVisibility(View.GONE);
            if(position != 0)
                holder.lineView.setVisibility(View.VISIBLE);
        }

        ImageLoaderHelper.displayWithSizes(data.getPhoto(),holder.photoImg,R.drawable.v2_img_user_default,R.drawable.v2_img_user_default);
        holder.nameText.setText(data.getUserName());
        // When getIsHandling returns 1, a fixed status text is shown in one color in place of the
        // points. Otherwise the rank points are shown as text in another color.
        if(data.getIsHandling() == 1) {
            holder.infoText.setText("数据处理中");
            holder.infoText.setTextColor(context.getResources().getColor(R.color.v3_c2));
        } else {
            holder.infoText.setText(String.valueOf(data.getRankPoint()));
            holder.infoText.setTextColor(context.getResources().getColor(R.color.f3));
        }

        // The extra first-place image is hidden here and turned back on only for rank 1, so a
        // recycled view does not carry it into other ranks.
        holder.firstImg.setVisibility(View.GONE);
        // Ranks 1 to 3 show their own image and hide the number. Rank 0 hides both. Any other
        // value, including a negative one, shows the number as text, so rank 7 is shown as "7".
        switch (data.getRankNum()) {
            case 1:
                holder.scoreImg.setVisibility(View.VISIBLE);
                holder.scoreText.setVisibility(View.GONE);
                holder.scoreImg.setImageResource(R.drawable.v_score_rank_1);
                holder.firstImg.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.scoreImg.setVisibility(View.VISIBLE);
                holder.scoreText.setVisibility(View.GONE);
                holder.scoreImg.setImageResource(R.drawable.v_score_rank_2);
                break;
            case 3:
                holder.scoreImg.setVisibility(View.VISIBLE);
                holder.scoreText.setVisibility(View.GONE);
                holder.scoreImg.setImageResource(R.drawable.v_score_rank_3);
                break;
            case 0:
                holder.scoreImg.setVisibility(View.GONE);
                holder.scoreText.setVisibility(View.GONE);
                break;
            default:
                holder.scoreImg.setVisibility(View.GONE);
                holder.scoreText.setVisibility(View.VISIBLE);
                holder.scoreText.setText(String.valueOf(data.getRankNum()));
                break;
        }

        return view;
    }

    public List<RankUserData> getRankList() {
        return rankList;
    }

    /**
     * Caches the child views of one inflated row, so findViewById runs only on inflation.
     */
    class RankViewHolder {
        public TextView groupText;

        public ImageView photoImg;
        public ImageView scoreImg;
        public ImageView firstImg;
        public TextView nameText;
        public TextView scoreText;
        public TextView infoText;
        public View lineView;
    }
}
