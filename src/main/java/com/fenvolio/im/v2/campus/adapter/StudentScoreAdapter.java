/*
 * Shows a class score ranking, one student per row with avatar, name, score and a rank marker.
 * getView looks up the current user's id once, caches it in currentJid, and highlights the row
 * whose student id matches. Ranks 1 to 3 get medal images, rank 1 also an extra image, higher
 * ranks a number, and rank 0 no marker. Rows are reused through a tagged holder, so each
 * visibility that can change is set on every bind.
 */
package com.fenvolio.im.v2.campus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.v2.campus.bean.Student;

import java.util.ArrayList;
import java.util.List;

public class StudentScoreAdapter extends BaseAdapter {


    private LayoutInflater inflater;

    //学生列表
    private List<Student> students;
    /**
     * Current user's id as text, loaded on the first getView call and kept for later rows; it is
     * parsed as an int for each comparison.
     */
    String currentJid;


    public void setStudents(List<Student> students) {
        this.students = students;
        this.notifyDataSetChanged();
    }

    public StudentScoreAdapter(Context context) {
        inflater = LayoutInflater.from(context);

    }


    @Override
    public int getCount() {
        if (students == null) {
            students = new ArrayList<>();
        }
        return students.size();
    }

    @Override
    public Object getItem(int position) {
        return students.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StudentScoreViewHolder holder;
        // Looked up through the inflater's context because the adapter keeps no context field.
        if(currentJid == null) {
            currentJid = UserInfoUtil.getJid(inflater.getContext());
        }
        // Falls back to "0" when no id was found, so the parse below still has digits to read.
        if(currentJid == null) {
            currentJid = "0";
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.v2_item_list_class_score_user, null);
            holder = new StudentScoreViewHolder();

            holder.groupText = (TextView) convertView.findViewById(R.id.txt_group);
            //头像
            holder.avatar = (ImageView) convertView.findViewById(R.id.chat_photo);
            holder.rankImage = (ImageView) convertView.findViewById(R.id.score_img);
            holder.firstImage = (ImageView) convertView.findViewById(R.id.score_first_img);
            //姓名
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
            holder.scoreRankText = (TextView) convertView.findViewById(R.id.score_txt);
            //分数
            holder.scoreText = (TextView) convertView.findViewById(R.id.txt_info);


            convertView.setTag(holder);
        } else {
            holder = (StudentScoreViewHolder) convertView.getTag();
        }
        Student student = students.get(position);

        //当前学生高亮显示
        if(student.getJid() == Integer.parseInt(currentJid)) {
            // Orange marks the current student; the else branch restores the normal colors so a
            // recycled row does not keep the highlight.
            holder.nameText.setTextColor(Color.parseColor("#ff8200"));
            holder.scoreText.setTextColor(Color.parseColor("#ff8200"));
        } else {
            holder.nameText.setTextColor(Color.parseColor("#222222"));
            holder.scoreText.setTextColor(Color.parseColor("#999999"));
        }

        //不显示分组
        holder.groupText.setVisibility(View.GONE);

        ImageLoaderHelper.displayWithSizes(student.getuPhoto(), holder.avatar, R.drawable.v2_img_user_default, R.drawable.v2_img_user_default);

        holder.nameText.setText(student.getuName());

        // String.valueOf turns the score into text; passing a bare int to setText would be taken
        // as a string resource id.
        holder.scoreText.setText(String.valueOf(student.getuScore()));

        // Hidden before the switch so that only case 1 shows it; a row reused from rank 1 would
        // otherwise keep it.
        holder.firstImage.setVisibility(View.GONE);
        // E.g. position 5 hides the medal image and shows "5" as text, while 0 hides both the
        // image and the text.
        switch (student.getuPosition()) {
            case 0:
                holder.rankImage.setVisibility(View.GONE);
                holder.scoreRankText.setVisibility(View.GONE);
                break;
            case 1:
                holder.rankImage.setVisibility(View.VISIBLE);
                holder.scoreRankText.setVisibility(View.GONE);
                holder.rankImage.setImageResource(R.drawable.v_score_rank_1);
                holder.firstImage.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.rankImage.setVisibility(View.VISIBLE);
                holder.scoreRankText.setVisibility(View.GONE);
                holder.rankImage.setImageResource(R.drawable.v_score_rank_2);
                break;
            case 3:
                holder.rankImage.setVisibility(View.VISIBLE);
                holder.scoreRankText.setVisibility(View.GONE);
                holder.rankImage.setImageResource(R.drawable.v_score_rank_3);
                break;
            default:
                holder.rankImage.setVisibility(View.GONE);
                holder.scoreRankText.setVisibility(View.VISIBLE);
                holder.scoreRankText.setText(String.valueOf(student.getuPosition()));
        }

        return convertView;
    }

    /**
     * Cache类，缓存ViewHolder用,保存要填充的View
     */
    class StudentScoreViewHolder {
        //分组
        public TextView groupText;
        //头像
        public ImageView avatar;
        //排名
        public ImageView rankImage;
        //第一名特效
        public ImageView firstImage;
        //姓名
        public TextView nameText;
        //排名文字
        public TextView scoreRankText;
        //分数
        public TextView scoreText;
    }

}
