/*
 * Adapter for a list of ReplyData rows. Each row shows the author, praise names and count, text
 * that can be expanded or collapsed, an optional image grid, and a nested list of secondary
 * replies with a reply box. getView reuses rows through a ViewHolder2 tag, resets the views that
 * vary, binds the item, and attaches small listener objects holding this adapter, the holder and
 * the item. Those listeners report user actions to the ReplyActionListener given at construction.
 * Text length is checked by scheduleLineCheck, which posts a LineCountChecker 50 ms later unless
 * expanded is set; collapsing can ask the ScrollListener to scroll back.
 */
package com.fenvolio.im.v3.classes.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

import java.util.ArrayList;
import java.util.List;

public class ReplyAdapter2 extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Own copy of the rows. The constructor and replaceReplies copy the caller's list, while
     * appendReplies adds to this copy in place.
     */
    private List<ReplyData> replies;
    /**
     * Receives user actions from rows and nested lists; the listener classes in this package read
     * it directly.
     */
    ReplyActionListener actionListener;


    /**
     * When true, scheduleLineCheck lifts the line cap to 1000 at once instead of posting a
     * LineCountChecker, so the toggle is not re-evaluated.
     */
    public boolean expanded;

    /**
     * targetList must be non-null, or the loop throws. Later changes to it do not reach the
     * adapter until replaceReplies or appendReplies is called.
     */
    public ReplyAdapter2(List<ReplyData> targetList, Context context, ReplyActionListener actionListener) {
        inflater = LayoutInflater.from(context);
        this.actionListener = actionListener;
        this.context = context;

        this.replies = new ArrayList<ReplyData>();
        for (ReplyData e : targetList) {
            this.replies.add(e);
        }
    }

    @Override
    public int getCount() {
        if (replies != null)
            return replies.size();
        else
            return 0;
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
     * Optional, and set through setScrollListener. While it is null, a collapse tap changes the
     * line cap without scrolling.
     */
    ScrollListener scrollListener;

    /**
     * Pixel distance computed by CollapseClickListener as (lines - 6) * line height, then passed
     * negated to scrollBy.
     */
    int offset;

    /**
     * Implemented by the host to move its list by a pixel amount; CollapseClickListener passes the
     * negated offset.
     */
    public interface ScrollListener {
        void scrollBy(int value);
    }

    /**
     * Callbacks for row actions. getView hands this listener to the listener objects it creates
     * for avatars, praise, delete, images, sending and nested replies.
     */
    public interface ReplyActionListener {
        void onReplyItemClick(View view, ReplyData data);

        void onImageClick(View view, List<ResourcesData> resources, int position);

        void onImagePreview(List<ResourcesData> resources, int position);

        void onReplyDeleteClick(ReplyData replyData);

        void onSecondaryReplyLongClick(ReplyData replyData, SecondaryReplyData secondaryReplyData);

        void onPraiseClick(ReplyData data);

        void onSecondaryReplyClick(ReplyData replyData, SecondaryReplyData secondaryReplyData, String content);

        void onReplyContentAction(ReplyData replyData, String content);

        void onUserClick(String userId);
    }


    /**
     * Set by SecondaryReplyCallback.onContentClick to the nested reply whose author was just put
     * into a row's reply box as a mention.
     */
    SecondaryReplyData selectedSecondaryReply;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder2 holder;
        if (convertView == null) {
            // The row is inflated with a null parent, so the root's XML layout params are not
            // applied and the ListView supplies defaults.
            convertView = inflater.inflate(R.layout.adapter_list_show, null);
            holder = new ViewHolder2();

            holder.headPhoto = (ImageView) convertView
                    .findViewById(R.id.head_photo);

            holder.nameText = (TextView) convertView
                    .findViewById(R.id.txt_name);

            holder.timeText = (TextView) convertView
                    .findViewById(R.id.txt_time);

            holder.contentText = (TextView) convertView
                    .findViewById(R.id.txt_content);

            holder.userTypeImage = (ImageView) convertView
                    .findViewById(R.id.user_type_img);

            holder.showToggleText = (TextView) convertView
                    .findViewById(R.id.txt_show);

            holder.deleteText = (TextView) convertView
                    .findViewById(R.id.txt_del);

            holder.fromClassImage = (ImageView) convertView
                    .findViewById(R.id.iv_from_class);

            holder.fromSquareImage = (ImageView) convertView
                    .findViewById(R.id.iv_from_square);

            holder.replyImage = (ImageView) convertView
                    .findViewById(R.id.reply_img);

            holder.replyGrid= (GridView) convertView
                    .findViewById(R.id.reply_gridview);

            holder.praiseView = convertView
                    .findViewById(R.id.praise_view);

            holder.praiseText = (TextView) convertView
                    .findViewById(R.id.txt_parise);

            holder.praiseNumText = (TextView) convertView
                    .findViewById(R.id.priseNumTxt);

            holder.replyNumText = (TextView) convertView
                    .findViewById(R.id.replayNumTxt);

            holder.secondaryList = (ListView) convertView
                    .findViewById(R.id.secondary_list);

            holder.replyEdit = (EditText) convertView
                    .findViewById(R.id.replayEdit);

            holder.replyButton =  convertView.findViewById(R.id.relpayBtn);

            holder.replyListView = convertView.findViewById(R.id.replayListView);

            holder.replyView = convertView.findViewById(R.id.replayView);

            holder.priseControlView = convertView.findViewById(R.id.priseControlView);

            holder.replyControlView = convertView.findViewById(R.id.replayControlView);


            holder.praiseImage = (ImageView) convertView.findViewById(R.id.priseImg);

            holder.bodyView = convertView.findViewById(R.id.body_view);

            holder.praiseTagImage = (ImageView) convertView.findViewById(R.id.priseTagImg);

            holder.replyEditView = convertView.findViewById(R.id.replayEditView);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        // Hidden on every bind so a recycled row keeps no images from an earlier item. Further
        // down, only reply type 3 with resources shows the grid again.
        holder.replyImage.setVisibility(View.GONE);
        holder.replyGrid.setVisibility(View.GONE);

        final ReplyData resData = replies.get(position);

        // Reset before the null check because a recycled row may have had its body hidden.
        holder.bodyView.setVisibility(View.VISIBLE);

        // A reply without user info hides the body and returns the row after these resets, and
        // everything below this line is skipped. Later code relies on getUserInfo() being non-null.
        if(resData.getUserInfo()==null) {
            holder.bodyView.setVisibility(View.GONE);
            return convertView;
        }

        // Glide shows the default avatar while loading and on error.
        Glide.with(context).load(resData.getUserInfo().getUserPhoto())
                .apply(new RequestOptions().error(R.drawable.v2_img_user_default)
                        .placeholder(R.drawable.v2_img_user_default)).into(holder.headPhoto);

        holder.headPhoto.setOnClickListener(new ReplyUserClickListener(this, resData));



        // Same badge mapping as the message list: 6 gets the parent badge, 1 or 2 the teacher
        // badge, and anything else the default.
        switch (resData.getUserInfo().getUserType()) {

            case 6: {
                holder.userTypeImage.setImageResource(R.drawable.parent_identity);

                break;
            }
            case 1:
            case 2: {
                holder.userTypeImage.setImageResource(R.drawable.teacher_identity);
                break;
            }
            default: {
                holder.userTypeImage.setImageResource(R.drawable.base_not_img);
                break;
            }
        }




        // The praise strip is hidden when the count is 0 or the user list is null or empty. A
        // nonzero count with an empty list is hidden too.
        if (resData.getPriseNum() == 0 || resData.getPriseUserList() == null || resData.getPriseUserList().isEmpty()) {
            holder.praiseView.setVisibility(View.GONE);
        } else {
            holder.praiseView.setVisibility(View.VISIBLE);

            holder.praiseText.setText("");
            String priseStr = null;
            // Each praiser's JID is compared with the viewer's, so the viewer's own entry shows
            // the stored user_name preference, or the fallback string when none is stored.
            String jid = UserInfoUtil.getJid(inflater.getContext());
            // Builds a tab-led list joined by "、 ". For praisers A and B the result is "\tA、 B".
            // The first entry sets the prefix, and getPriseUserJid must be non-null for every
            // entry.
            for (ReplyData.PriseUserData str : resData.getPriseUserList()) {
                if (priseStr == null) {
                    if (str.getPriseUserJid().equals(jid)) {
                        priseStr = "\t" + PreferenceUtils.getString2(inflater.getContext(), "user_name", "我");
                    } else {
                        priseStr = "\t" + str.getPriseUserName();
                    }

                } else {
                    if (str.getPriseUserJid().equals(jid)) {
                        priseStr += "、 " + PreferenceUtils.getString2(inflater.getContext(), "user_name", "我");

                    } else {
                        priseStr += "、 " + str.getPriseUserName();

                    }

                }
            }

            // Above 8 praises, the total is appended inside an orange font tag between fixed text
            // and the tag image is hidden. For example, 12 praises ends the string with the 12 in
            // orange. At 8 or fewer, no total is added and the tag image is shown.
            if (resData.getPriseNum() > 8) {
                priseStr += "等<font color=\"#ff9b33\">" + resData.getPriseNum() + "</font>人";
                holder.praiseTagImage.setVisibility(View.GONE);
            } else {
                holder.praiseTagImage.setVisibility(View.VISIBLE);
            }

            // append adds to the existing text, which is why the recycled view was cleared first.
            // Html.fromHtml turns the font tag into colored text.
            holder.praiseText.append(Html.fromHtml(priseStr));
        }
        // The count is set even when the praise strip is hidden.
        holder.praiseNumText.setText(String.valueOf(resData.getPriseNum()));


        holder.nameText.setText(resData.getUserInfo() != null ? resData.getUserInfo().getUserName() : "未知的X先生");
        holder.timeText.setText(resData.getReplyTime());
        // Only the viewer's own replies get the delete action and the source icons; getUserId must
        // be non-null.
        if (resData.getUserInfo().getUserId().equals(UserInfoUtil.getJid(inflater.getContext()))) {
            holder.deleteText.setVisibility(View.VISIBLE);

            holder.deleteText.setOnClickListener(new ReplyDeleteClickListener(this, resData));

            // getFrom selects the source icons: 0 shows both, 1 only fromSquareImage, 2 only
            // fromClassImage, and anything else neither.
            if (resData.getFrom() == 0) {
                holder.fromSquareImage.setVisibility(View.VISIBLE);
                holder.fromClassImage.setVisibility(View.VISIBLE);
            } else if (resData.getFrom() == 1) {
                holder.fromSquareImage.setVisibility(View.VISIBLE);
                holder.fromClassImage.setVisibility(View.GONE);

            } else if (resData.getFrom() == 2) {
                holder.fromSquareImage.setVisibility(View.GONE);
                holder.fromClassImage.setVisibility(View.VISIBLE);

            } else {
                holder.fromSquareImage.setVisibility(View.GONE);
                holder.fromClassImage.setVisibility(View.GONE);
            }
        } else {
            holder.deleteText.setVisibility(View.GONE);
            holder.fromSquareImage.setVisibility(View.GONE);
            holder.fromClassImage.setVisibility(View.GONE);

        }


        // getIsPrised 1 shows the praised icon; any other value shows the unpraised one.
        if (resData.getIsPrised() == 1) {
            holder.praiseImage.setImageResource(R.drawable.banji_yijingdianzan);
        } else {
            holder.praiseImage.setImageResource(R.drawable.banji_dianzan);
        }
        holder.priseControlView.setOnClickListener(new ReplyPraiseClickListener(this, resData));

        // A rendering failure is printed and swallowed so the rest of the row still binds.
        try {
            FaceHelper.setFaceText2(inflater.getContext(), holder.contentText, resData.getReplyContent());
        } catch (Exception e){
            e.printStackTrace();
        }

        // This runs after the text is set, so the delayed LineCountChecker measures this item's
        // content rather than the recycled row's previous text.
        scheduleLineCheck(holder);



        // Images appear only for reply type 3 with a non-empty resource list. Columns and grid
        // width follow the count: 1 image gives 1 column at 120 dp, 2 give 2 columns at 256 dp,
        // and 3 or more give 3 columns at 392 dp.
        if (resData.getReplyType() == 3) {
            if (resData.getResourceList() != null && resData.getResourceList().size() != 0) {
                if (resData.getResourceList().size() > 0) {
                    holder.replyGrid.setVisibility(View.VISIBLE);
                    holder.replyImage.setVisibility(View.GONE);
                    // The layout params object is changed and then set back so the new width takes
                    // effect.
                    ViewGroup.LayoutParams  params = holder.replyGrid.getLayoutParams();

                    if(resData.getResourceList().size()==1){
                        holder.replyGrid.setNumColumns(1);
                        params.width = DensityUtil2.dpToPx(context, 120.0F);
                    }else if(resData.getResourceList().size()==2){
                        holder.replyGrid.setNumColumns(2);
                        params.width = DensityUtil2.dpToPx(context, 256.0F);

                    }else {
                        holder.replyGrid.setNumColumns(3);
                        params.width = DensityUtil2.dpToPx(context, 392.0F);

                    }

                    holder.replyGrid.setLayoutParams(params);

                    // A new image adapter and item click listener are built on every bind; the
                    // listener receives the holder and the item.
                    ResourceImageAdapter resourceImageAdapter = new ResourceImageAdapter(resData.getResourceList(), inflater.getContext());
                    holder.replyGrid.setAdapter(resourceImageAdapter);
                    holder.replyGrid.setOnItemClickListener(new ReplyImageItemClickListener(this, holder, resData));



                } else {
                    holder.replyGrid.setVisibility(View.GONE);
                    holder.replyImage.setVisibility(View.GONE);
                }

            }
        }

        // The label, both reply sections and the edit box are reset first because rows are
        // recycled. isShow then reopens the sections, and a non-empty nested list overwrites the
        // label with its count, even when isShow is set.
        holder.replyNumText.setText("0条评论");
        holder.replyView.setVisibility(View.GONE);
        holder.replyEditView.setVisibility(View.GONE);

        // The send and toggle listeners receive this row's holder and item.
        holder.replyButton.setOnClickListener(new ReplySendClickListener(this, holder, resData));

        holder.replyEdit.setText("");

        holder.replyControlView.setOnClickListener(new ReplyToggleClickListener(this, holder, resData));

        if(resData.isShow){
            holder.replyView.setVisibility(View.VISIBLE);
            holder.replyEditView.setVisibility(View.VISIBLE);
            holder.replyNumText.setText("收起评论");
        }

        holder.replyEdit.setText("");

        // A new SecondaryReplyAdapter is created on every bind. Its callbacks go to a
        // SecondaryReplyCallback holding this row's holder and item, and long presses on its items
        // go to SecondaryReplyLongClickListener.
        if(resData.getSecondaryReplyList()!=null&&resData.getSecondaryReplyList().size()!=0){
            holder.replyNumText.setText(resData.getSecondaryReplyList().size() + "条评论");
            holder.replyListView.setVisibility(View.VISIBLE);
            holder.secondaryList.setVisibility(View.VISIBLE);
            SecondaryReplyAdapter secondaryReplyAdapter = new SecondaryReplyAdapter(resData.getSecondaryReplyList(), inflater.getContext(), actionListener);

            holder.secondaryList.setAdapter(secondaryReplyAdapter);

            secondaryReplyAdapter.setListener(new SecondaryReplyCallback(this, secondaryReplyAdapter, holder, resData));
            holder.secondaryList.setOnItemLongClickListener(new SecondaryReplyLongClickListener(this, resData, secondaryReplyAdapter));
        }else{
            holder.replyListView.setVisibility(View.GONE);
            holder.secondaryList.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Builds a new copy, so a list returned earlier by getReplies no longer tracks the adapter.
     * list must be non-null.
     */
    public void replaceReplies(List<ReplyData> list) {
        replies = new ArrayList<ReplyData>();
        for (ReplyData e : list) {
            replies.add(e);
        }
        notifyDataSetChanged();
    }

    /**
     * Passing null turns off scrolling after a collapse.
     */
    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Appends into the current copy. A null argument makes addAll throw.
     */
    public void appendReplies(List<ReplyData> targetList) {
        replies.addAll(targetList);
        notifyDataSetChanged();
    }

    /**
     * Cached child views of one row. LineCountChecker, the click listeners and
     * SecondaryReplyCallback read and write these fields directly.
     */
    class ViewHolder2 {
        public TextView contentText;
        public TextView timeText;
        public TextView nameText;
        public ImageView headPhoto;
        public TextView showToggleText;
        public ImageView replyImage;
        public GridView replyGrid;
        public ImageView userTypeImage;
        public ImageView fromSquareImage;
        public ImageView fromClassImage;
        public TextView deleteText;
        public ImageView praiseImage;
        public View praiseView;
        public TextView praiseText;
        public TextView praiseNumText;
        public ListView secondaryList;
        public View priseControlView;
        public View replyControlView;
        public ImageView praiseTagImage;
        public TextView replyNumText;
        public View replyListView;
        public View replyView;
        EditText replyEdit;
        public View replyButton;
        public View bodyView;
        public View replyEditView;

    }


    /**
     * Returns the adapter's live list, not a snapshot.
     */
    public List<ReplyData> getReplies() {
        return replies;
    }

    /**
     * With expanded set, the cap goes to 1000 lines immediately. Otherwise the check is posted 50
     * ms later on a Handler for the calling thread's Looper, giving the TextView time to lay out
     * the new text before getLineCount is read. The caller must be on a Looper thread, or new
     * Handler() throws.
     */
    void scheduleLineCheck(ViewHolder2 holder) {
        if (this.expanded) {
            holder.contentText.setMaxLines(1000);
        } else {
            new Handler().postDelayed(new LineCountChecker(this, holder), 50);
        }
    }


}
