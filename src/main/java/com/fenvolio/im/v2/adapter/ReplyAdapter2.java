/*
 * Binds reply data to rows of the show item layout. Each row is either a topic title (reply type
 * -1) or a full reply body with author, praise line, content, attached images and a nested list of
 * secondary replies. User actions are forwarded to the ReplyActionListener through small listener
 * objects created on each bind. Long content is capped at six lines: limitLines posts an
 * ExpandToggleRunnable that sets up the show/hide label, whose click listeners change the cap and
 * call limitLines again. Collapsing uses offsetHeight and the optional ScrollOffsetListener to
 * scroll the list back up.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

import java.util.ArrayList;
import java.util.List;

public class ReplyAdapter2 extends BaseAdapter {

    /**
     * Receives row actions; listeners created in getView and in the click helper classes read it
     * through this field.
     */
    ReplyActionListener actionListener;
    LayoutInflater inflater;
    /**
     * Pixel height removed by the last collapse, written by CollapseClickListener just before it
     * scrolls by its negative.
     */
    int offsetHeight;
    /**
     * Optional; when null, collapsing a reply changes the cap but does not scroll.
     */
    ScrollOffsetListener scrollListener;
    /**
     * When true, limitLines uncaps content and posts no toggle check, so the show label is left as
     * the view last had it.
     */
    public boolean expanded;
    private List<ReplyData> replies;

    /**
     * Copies the list elements so later changes to the caller's list do not reach replies; a null
     * list throws in the loop.
     */
    public ReplyAdapter2(List<ReplyData> mReplyDataList, Context context , ReplyActionListener b) {
        inflater = LayoutInflater.from(context);
        this.actionListener = b;
        replies = new ArrayList<ReplyData>();
        for (
                ReplyData replyData : mReplyDataList) {
            replies.add(replyData);
        }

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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so layout params from the root of the item layout are
            // not applied against the list.
            convertView = inflater.inflate(R.layout.v2_item_list_show, null);
            holder = new ReplyHolder();
            holder.headPhoto = (ImageView) convertView.findViewById(R.id.head_photo);
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.txt_time);
            holder.contentText = (TextView) convertView.findViewById(R.id.txt_content);
            holder.userTypeImg = (ImageView) convertView.findViewById(R.id.user_type_img);
            holder.showText = (TextView) convertView.findViewById(R.id.txt_show);
            holder.deleteText = (TextView) convertView.findViewById(R.id.txt_del);
            holder.dealImg = (ImageView) convertView.findViewById(R.id.img_deal);
            holder.classIcon = (ImageView) convertView.findViewById(R.id.iv_from_class);
            holder.squareIcon = (ImageView) convertView.findViewById(R.id.iv_from_square);
            holder.replyImg = (ImageView) convertView.findViewById(R.id.reply_img);
            holder.replyGrid = (GridView) convertView.findViewById(R.id.reply_gridview);
            holder.praiseView = convertView.findViewById(R.id.praise_view);
            holder.praiseText = (TextView) convertView.findViewById(R.id.txt_parise);
            holder.secondaryList = (ListView) convertView.findViewById(R.id.secondary_list);
            holder.titleView = convertView.findViewById(R.id.title_view);
            holder.bodyView = convertView.findViewById(R.id.body_view);
            holder.titleHint = (TextView) convertView.findViewById(R.id.title_hint);
            holder.titlePhoto = (ImageView) convertView.findViewById(R.id.title_photo);
            convertView.setTag(holder);
        } else {
            holder = (ReplyHolder) convertView.getTag();
        }
        // Both image views start hidden on every bind and only a type-3 reply with resources shows
        // one again, so recycled rows do not keep another reply's images.
        holder.replyImg.setVisibility(View.GONE);
        holder.replyGrid.setVisibility(View.GONE);
        ReplyData replyData = replies.get(position);

        /**
         * type = -1 是话题的标题
         *
         */
        if (replyData.getReplyType() == -1) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.bodyView.setVisibility(View.GONE);
            holder.titleHint.setText(replyData.getReplyTitle());
            // For title rows the reply content is loaded as the title photo's image address.
            ImageLoaderHelper.displayWithSizes(replyData.getReplyContent(), holder.titlePhoto, R.drawable.v2_img_user_default,
                    R.drawable.v2_img_user_default);
            return convertView;
        } else {
            holder.titleView.setVisibility(View.GONE);
            holder.bodyView.setVisibility(View.VISIBLE);
            // Without user info the body is hidden, so a recycled view does not show another
            // reply's body.
            if (replyData.getUserInfo() == null) {
                holder.bodyView.setVisibility(View.GONE);
                return convertView;
            }
            ImageLoaderHelper.displayWithSizes(replyData.getUserInfo().getUserPhoto(), holder.headPhoto,
                    R.drawable.v2_img_user_default, R.drawable.v2_img_user_default);
            holder.headPhoto.setOnClickListener(new ShowReplyUserClickListener(this, replyData));
            // Types 1 and 2 get the teacher badge, 6 gets the parent badge, and any other value
            // gets a placeholder, so every bind overwrites the recycled badge.
            switch (replyData.getUserInfo().getUserType()) {
                case 1:
                case 2:
                    holder.userTypeImg.setImageResource(R.drawable.teacher_identity);
                    break;
                case 6:
                    holder.userTypeImg.setImageResource(R.drawable.parent_identity);
                    break;
                default:
                    holder.userTypeImg.setImageResource(R.drawable.base_not_img);
                    break;
            }
            // The praise line is hidden when the count is zero or the user list is missing.
            if (replyData.getPriseNum() == 0 || replyData.getPriseUserList() == null) {
                holder.praiseView.setVisibility(View.GONE);
            } else {
                holder.praiseView.setVisibility(View.VISIBLE);
                // The image span is set first with setText and the names are appended after it, so
                // the text always starts with that icon.
                holder.praiseText.setText(Html.fromHtml("<img src='2131232417'/>", FaceHelper.imageGetter(inflater.getContext()), null));
                String userIdStr = UserInfoUtil.getJid(inflater.getContext());
                String priseUsers = null;
                // Builds a tab-prefixed list joined by the separator, showing the stored user_name
                // preference (or its default) in place of the current user's own entry. Example:
                // users A then self, with the preference set to B, gives "\tA、 B".
                for (ReplyData.PriseUserData priseUserData : replyData.getPriseUserList()) {
                    if (priseUsers == null) {
                        if (priseUserData.getPriseUserJid().equals(userIdStr)) {
                            priseUsers = "\t" + PreferenceUtils.getString2(inflater.getContext(), "user_name", "我");
                        } else {
                            priseUsers = "\t" + priseUserData.getPriseUserName();
                        }
                    } else if (priseUserData.getPriseUserJid().equals(userIdStr)) {
                        priseUsers = priseUsers + "、 " + PreferenceUtils.getString2(inflater.getContext(), "user_name", "我");
                    } else {
                        priseUsers = priseUsers + "、 " + priseUserData.getPriseUserName();
                    }
                }
                // An empty user list leaves priseUsers null, which becomes an empty string so
                // append has text.
                if (priseUsers == null) {
                    priseUsers = "";
                }
                // Above 8 praises the total count is added as a suffix; for example, 12 praises
                // append the suffix carrying 12.
                if (replyData.getPriseNum() > 8) {
                    priseUsers = priseUsers + "等" + replyData.getPriseNum() + "人";
                }
                holder.praiseText.append(priseUsers);
            }
            holder.nameText.setText(replyData.getUserInfo() != null ? replyData.getUserInfo().getUserName() : "未知的X先生");

            holder.timeText.setText(replyData.getReplyTime());
            // Only the viewer's own replies get the delete label and source icons. From 0 shows
            // both icons, 1 only the square icon, 2 only the class icon, and anything else
            // neither.
            if (replyData.getUserInfo().getUserId().equals(UserInfoUtil.getJid(inflater.getContext()))) {
                holder.deleteText.setVisibility(View.VISIBLE);
                holder.deleteText.setOnClickListener(new ReplyClickListener(this, replyData));
                if (replyData.getFrom() == 0) {
                    holder.classIcon.setVisibility(View.VISIBLE);
                    holder.squareIcon.setVisibility(View.VISIBLE);
                } else if (replyData.getFrom() == 1) {
                    holder.squareIcon.setVisibility(View.VISIBLE);
                    holder.classIcon.setVisibility(View.GONE);
                } else if (replyData.getFrom() == 2) {
                    holder.squareIcon.setVisibility(View.GONE);
                    holder.classIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.squareIcon.setVisibility(View.GONE);
                    holder.classIcon.setVisibility(View.GONE);
                }
            } else {
                holder.deleteText.setVisibility(View.GONE);
                holder.squareIcon.setVisibility(View.GONE);
                holder.classIcon.setVisibility(View.GONE);
            }
            // Set on every bind so the deal button acts on the reply now shown, not the one a
            // recycled view last held.
            holder.dealImg.setOnClickListener(new ReplyDealClickListener(this, holder, replyData));
            try {
                // Content rendering errors are printed and ignored so the rest of the row still
                // binds.
                FaceHelper.setFaceText2(inflater.getContext(), holder.contentText, replyData.getReplyContent());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Called after the text is set so the delayed line check measures this reply's
            // content.
            limitLines(holder);
            // One resource shows the single image view; several fill the grid with 2 columns for 2
            // to 4 items and 3 columns for 5 or more.
            if (replyData.getReplyType() == 3 && replyData.getResourceList() != null && replyData.getResourceList().size() != 0) {
                if (replyData.getResourceList().size() == 1) {
                    holder.replyImg.setVisibility(View.VISIBLE);
                    holder.replyGrid.setVisibility(View.GONE);
                    ImageLoaderHelper.displayCached(replyData.getResourceList().get(0).getResourceUrl(), holder.replyImg);
                    holder.replyImg.setOnClickListener(new ReplyImageClickListener(this, holder, replyData));
                } else if (replyData.getResourceList().size() > 0) {
                    AnswerGridAdapter gridAdapter;
                    holder.replyGrid.setVisibility(View.VISIBLE);
                    holder.replyImg.setVisibility(View.GONE);
                    if (replyData.getResourceList().size() == 1) {
                        holder.replyGrid.setNumColumns(1);
                        gridAdapter = new AnswerGridAdapter(replyData.getResourceList(), inflater.getContext(), true);
                    } else if (replyData.getResourceList().size() < 5) {
                        holder.replyGrid.setNumColumns(2);
                        gridAdapter = new AnswerGridAdapter(replyData.getResourceList(), inflater.getContext());
                    } else {
                        holder.replyGrid.setNumColumns(3);
                        gridAdapter = new AnswerGridAdapter(replyData.getResourceList(), inflater.getContext());
                    }
                    holder.replyGrid.setAdapter(gridAdapter);
                    holder.replyGrid.setOnItemClickListener(new ReplyItemClickListener(this, holder, replyData));
                } else {
                    holder.replyGrid.setVisibility(View.GONE);
                    holder.replyImg.setVisibility(View.GONE);
                }
            }
            // A new SecondaryReplyAdapter is built on each bind, and its click and long-click
            // listeners look up entries by position in that adapter.
            if (replyData.getSecondaryReplyList() == null || replyData.getSecondaryReplyList().size() == 0) {
                holder.secondaryList.setVisibility(View.GONE);
            } else {
                SecondaryReplyAdapter secondaryReplyAdapter = new SecondaryReplyAdapter(replyData.getSecondaryReplyList(), inflater.getContext(), this.actionListener);
                holder.secondaryList.setVisibility(View.VISIBLE);
                holder.secondaryList.setAdapter(secondaryReplyAdapter);
                holder.secondaryList.setOnItemClickListener(new SecondaryReplyClickListener(this, replyData, secondaryReplyAdapter));
                holder.secondaryList.setOnItemLongClickListener(new SecondaryLongClickListener(this, replyData, secondaryReplyAdapter));
            }
            return convertView;
        }
    }

    // Expands fully when expanded is set, otherwise checks the line count once the text has been laid out
    void limitLines(ReplyHolder holder) {
        // The 50 ms delay lets the TextView lay out first, since its line count is not known
        // before layout. new Handler() posts to the looper of the calling thread, so this must be
        // called from a thread that has one, as getView and click handlers do.
        if (this.expanded) {
            holder.contentText.setMaxLines(1000);
        } else {
            new Handler().postDelayed(new ExpandToggleRunnable(this, holder), 50);
        }
    }

    /**
     * Replaces replies with a copy of the list; a null argument throws in the loop.
     */
    public void setReplies(List<ReplyData> mReplyDataList) {
        replies = new ArrayList<ReplyData>();
        for (ReplyData r : mReplyDataList) {
            replies.add(r);
        }
        notifyDataSetChanged();
    }

    public void setScrollListener(ScrollOffsetListener mScrollListener) {
        this.scrollListener = mScrollListener;
    }

    /**
     * Appends to the current list in place, which also changes the list returned by getReplies.
     */
    public void addReplies(List<ReplyData> mReplyDataList) {
        replies.addAll(mReplyDataList);
        notifyDataSetChanged();
    }

    public List<ReplyData> getReplies() {
        return replies;
    }

    /**
     * Callbacks that row and nested-list listeners forward user actions to.
     */
    public interface ReplyActionListener {
        public void showImages(List<ResourcesData> imageList, int currItem);

        public void onSecondaryReplyClick(ReplyData replyData, SecondaryReplyData secondaryReplyData, int who);

        public void onSecondaryReplyLongClick(ReplyData replyData, SecondaryReplyData secondaryReplyData);

        public void onReplyClick(ReplyData replyData);

        public void onReplyAction(View view, ReplyData replyData);

        public void onImageClick(View view, List<ResourcesData> imageList, int currItem);

        public void onUserClick(String userId);
    }

    /**
     * Told to scroll by a signed pixel amount; collapsing passes a negative value.
     */
    public interface ScrollOffsetListener {
        public void scrollBy(int offset);
    }

    /**
     * Views of one row, found once at inflation and stored in the view's tag for reuse.
     */
    class ReplyHolder {
        public ImageView dealImg;
        public ImageView headPhoto;
        public TextView nameText;
        public TextView contentText;
        public ImageView userTypeImg;
        public TextView timeText;
        public TextView showText;
        public TextView deleteText;
        public ImageView classIcon;
        public ImageView replyImg;
        public ImageView squareIcon;
        public GridView replyGrid;
        public View praiseView;
        public TextView praiseText;
        public ListView secondaryList;
        public View titleView;
        public View bodyView;
        public TextView titleHint;
        public ImageView titlePhoto;
    }
}
