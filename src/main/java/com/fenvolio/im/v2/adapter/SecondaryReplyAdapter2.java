/*
 * List adapter for secondary replies. Each row shows the author's avatar, name, identity icon,
 * time and the reply text with faces rendered by FaceHelper. The constructor and setReplies copy
 * the given list, and addReplies appends to that copy. Avatar and name clicks go through small
 * listener classes that call callback.onUserClick with the author's user id. When a reply names
 * both a target name and jid, its text is prefixed with a reply label whose target name is
 * coloured.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.DownloadTask;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SecondaryReplyAdapter2 extends BaseAdapter {

    /**
     * ClickableSpan's abstract onClick(View) and View.OnClickListener's onClick(View) share one
     * signature, so this single method serves both and forwards to the wrapped listener.
     */
    class SpanClickListener extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener listener;

        public SpanClickListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            this.listener.onClick(v);
        }
    }

    private List<SecondaryReplyData> replies;
    private LayoutInflater inflater;
    private HashMap<String, DownloadTask> loaderCache = new HashMap<String, DownloadTask>();
    /**
     * Package-private so the click listener classes can reach it. They read it at click time.
     */
    SecondaryReplyCallback callback;

    public SecondaryReplyAdapter2(List<SecondaryReplyData> list, Context context, SecondaryReplyCallback callback) {
        this.inflater = LayoutInflater.from(context);
        this.callback = callback;
        this.replies = new ArrayList<SecondaryReplyData>();

        for (SecondaryReplyData replyData : list) {
            this.replies.add(replyData);
        }
    }


    public void setReplies(List<SecondaryReplyData> items) {
        this.replies = new ArrayList<SecondaryReplyData>();
        for (SecondaryReplyData replyData : items) {
            this.replies.add(replyData);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return replies != null ? replies.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * onUserClick receives a user id; onImageClick receives a resource list and the index of the
     * tapped image.
     */
    public interface SecondaryReplyCallback {
        void onUserClick(String userId);

        void onImageClick(List<ResourcesData> list, int pos);
    }

    class SecondaryReplyViewHolder {

        public ImageView headView;
        public ImageView userTypeIcon;
        public TextView nameText;

        public TextView timeText;
        public TextView contentText;


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SecondaryReplyViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.v2_item_list_secondaryreply, null);
            holder = new SecondaryReplyViewHolder();
            holder.headView = (ImageView) convertView.findViewById(R.id.head_photo);

            holder.userTypeIcon = (ImageView) convertView.findViewById(R.id.user_type_img);

            holder.nameText = (TextView) convertView.findViewById(R.id.txt_name);

            holder.timeText = (TextView) convertView.findViewById(R.id.txt_time);
            holder.contentText = (TextView) convertView.findViewById(R.id.txt_title);
            convertView.setTag(holder);
        } else {
            holder = (SecondaryReplyViewHolder) convertView.getTag();
        }

        SecondaryReplyData secondaryReplyData = replies.get(position);
        // Every reply must carry user info; it is read here and below without a null check.
        ImageLoaderHelper.displayWithSizes(
                secondaryReplyData.getUserInfo().getUserPhoto(), holder.headView,
                R.drawable.v2_img_user_default, R.drawable.v2_img_user_default
        );

        // New listeners are attached on every bind, replacing the ones from a recycled row, so
        // taps go to this row's author.
        holder.headView.setOnClickListener(new SecondaryReplyAvatarClickListener(this, secondaryReplyData));
        holder.nameText.setOnClickListener(new SecondaryReplyNameClickListener(this, secondaryReplyData));

        holder.nameText.setText(secondaryReplyData.getUserInfo().getUserName());
        holder.timeText.setText(secondaryReplyData.getReplyTime());


        int userType = secondaryReplyData.getUserInfo().getUserType();
        switch (userType) {
            case 1:
            case 2:
                holder.userTypeIcon.setImageResource(R.drawable.teacher_identity);
                break;
            case 6:
                holder.userTypeIcon.setImageResource(R.drawable.parent_identity);
                break;
            default:
                holder.userTypeIcon.setImageResource(R.drawable.base_not_img);
        }

        if (secondaryReplyData.getReplyName() != null && secondaryReplyData.getReplyJid() != null) {
            int length = secondaryReplyData.getReplyName().length();
            // The label is "回复 " (three characters), then the name, then a space. For the name
            // "Ann" the text is "回复 Ann " and the span covers indexes 3 to 6, exactly "Ann".
            String replyName = new StringBuffer("回复 ").append(secondaryReplyData.getReplyName()).append(" ").toString();
            SpannableStringBuilder value = new SpannableStringBuilder(replyName);

            int color = inflater.getContext().getResources().getColor(R.color.v2_4aacee);
            value.setSpan(new ForegroundColorSpan(color), 3, length + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            try {
                // The coloured prefix is passed along with the content. Any exception is printed
                // and not rethrown, so getView still returns the row.
                FaceHelper.setFaceText(inflater.getContext(), holder.contentText, secondaryReplyData.getReplyContent(), value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 显示回复内容
            try {
                // Without both a target name and jid, only the content is set, with no prefix.
                FaceHelper.setFaceText2(inflater.getContext(), holder.contentText, secondaryReplyData.getReplyContent());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return convertView;
    }

    /**
     * Appends to the adapter's copy and redraws.
     */
    public void addReplies(List<SecondaryReplyData> extra) {
        this.replies.addAll(extra);
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself; edits to it need notifyDataSetChanged.
     */
    public List<SecondaryReplyData> getReplies() {
        return replies;
    }
}
