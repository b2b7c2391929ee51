/*
 * Shows secondary replies as single lines of text that begin with clickable user names and
 * continue with the reply content. Each row's name prefix is a SpannableStringBuilder holding
 * ClickableLinkSpan ranges, and FaceHelper combines that prefix with the content in the row's
 * TextView. Name taps reach the ReplyActionListener given at construction through small listener
 * classes. The reply list is a private copy that setReplies replaces and addReplies extends.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

import java.util.ArrayList;
import java.util.List;

public class SecondaryReplyAdapter extends BaseAdapter {

    private List<SecondaryReplyData> replies;
    /**
     * The click listener classes read this field directly and call its onUserClick with a user id
     * or a jid.
     */
    ReplyAdapter2.ReplyActionListener listener;
    private LayoutInflater inflater;

    /**
     * Copies the list, so the rows do not change when the caller's list does; the list must not be
     * null.
     */
    public SecondaryReplyAdapter(List<SecondaryReplyData> list, Context cont,
                                 ReplyAdapter2.ReplyActionListener listener) {
        this.inflater = LayoutInflater.from(cont);
        this.listener = listener;
        replies = new ArrayList<SecondaryReplyData>();
        for (SecondaryReplyData rd : list) {
            replies.add(rd);
        }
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
        SecondaryReplyViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.v2_item_list_show_sec, null);
            holder = new SecondaryReplyViewHolder();
            holder.contentText = (TextView) convertView.findViewById(R.id.txt_content);
            convertView.setTag(holder);
        } else {
            holder = (SecondaryReplyViewHolder) convertView.getTag();
        }
        SecondaryReplyData rd = replies.get(position);
        // If either the target name or the target jid is missing, the row is treated as a direct
        // reply and only the author's name is clickable.
        if (rd.getReplyName() == null || rd.getReplyJid() == null) {
            String nameString = rd.getUserInfo().getUserName() + ":";
            // For an author named "Ann", the prefix is "Ann:" and the span covers all 4
            // characters, including the colon.
            int spanEnd = 0 + nameString.length();
            SpannableStringBuilder sb = new SpannableStringBuilder(nameString);
            sb.setSpan(new ClickableLinkSpan(new SecondaryUserClickListener(this, rd)), 0,
                    spanEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            try {
                // The content gets a leading space so that it is separated from the colon that
                // ends the prefix.
                FaceHelper.setFaceText(inflater.getContext(), holder.contentText, " " + rd.getReplyContent(),
                        sb);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With author "Ann" and target "Bob", the prefix has 9 characters. The author span
            // covers 0 to 3, and the two-character 回复 word is skipped, so the target span runs
            // from 5 to 9 and covers "Bob" plus the colon.
            String nameString = rd.getUserInfo().getUserName() + "回复" + rd.getReplyName() + ":";
            int spanEnd = 0 + rd.getUserInfo().getUserName().length();
            int mSpanStart = spanEnd + 2;
            int mSpanEnd = mSpanStart + rd.getReplyName().length() + 1;
            SpannableStringBuilder sb = new SpannableStringBuilder(nameString);
            sb.setSpan(new ClickableLinkSpan(new UserClickListener(this, rd)), 0, spanEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ClickableLinkSpan(new SecondaryJidClickListener(this, rd)), mSpanStart, mSpanEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            try {
                FaceHelper.setFaceText(inflater.getContext(), holder.contentText, " " + rd.getReplyContent(),
                        sb);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }

    public void addReplies(List<SecondaryReplyData> list) {
        this.replies.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the internal list with a new copy and redraws, whereas addReplies appends in place.
     */
    public void setReplies(List<SecondaryReplyData> list) {
        this.replies = new ArrayList<SecondaryReplyData>();
        for (SecondaryReplyData rd : list) {
            replies.add(rd);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; changes made through it appear only after the next notify.
     */
    public List<SecondaryReplyData> getReplies() {
        return this.replies;
    }

    class SecondaryReplyViewHolder {

        public TextView contentText;

    }

    /**
     * Serves as both ClickableSpan and View.OnClickListener and forwards every click to the
     * wrapped listener.
     */
    class ClickableLinkSpan extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener clickListener;

        public ClickableLinkSpan(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View widget) {
            clickListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // 去掉下划线和设置颜色
            ds.setColor(inflater.getContext().getResources().getColor(R.color.v2_txt_626));
            ds.setUnderlineText(false);
        }
    }
}
