/*
 * Drives a RecyclerView of recommended resources (videos or exercises), each row showing a
 * thumbnail, point name, subject label, type label and a play or exercise count. Data arrives
 * through setData and is changed by replaceItem and removeItem, each followed by a full
 * notifyDataSetChanged. Row behaviour is handed to helper classes: RecommendItemClickListener
 * opens the resource, RecommendMorePopupListener handles the menu, and submitAction sends feedback
 * whose RecommendDeleteCallback reports a removal through RecommendListener. The static
 * isClickLocked flag is raised when feedback is sent and cleared 500 ms after the reply by
 * ClickLockResetTask.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.xhttp.bean.RecommendBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {

    final Context context;
    /**
     * Held by reference from setData, so replaceItem and removeItem edit the caller's list in
     * place.
     */
    List<RecommendBean.DataBean.ResourceListBean> items;
    RecommendListener listener;
    /**
     * Subject codes that getSubjectName maps to labels; any other value gets the fallback label.
     */
    static final int SUBJECT_ALL = 0;
    static final int SUBJECT_CHINESE = 1;
    static final int SUBJECT_MATH = 2;
    static final int SUBJECT_ENGLISH = 3;
    static final int SUBJECT_PHYSICS = 4;
    static final int SUBJECT_CHEMISTRY = 5;
    static final int SUBJECT_HISTORY = 6;
    static final int SUBJECT_BIOLOGY = 7;
    static final int SUBJECT_GEOGRAPHY = 8;
    static final int SUBJECT_SCIENCE = 9;
    static final int SUBJECT_POLITICS = 10;
    static final int SUBJECT_LITERATURE_COMBINED = 11;
    static final int SUBJECT_SCIENCE_COMBINED = 12;
    /**
     * Resource type codes: TYPE_EXERCISE switches a row to the exercise count with no play icon,
     * and bind treats every other value as video.
     */
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_EXERCISE = 1;
    private static final int CODE_ONE = 1;
    private static final int CODE_TWO = 2;
    private static final int CODE_THREE = 3;
    private static final int CODE_ONE_ALT = 1;
    private static final int CODE_TWO_ALT = 2;
    /**
     * Static, so one flag covers every adapter and row in the process; submitAction sets it and
     * ClickLockResetTask clears it.
     */
    static boolean isClickLocked = false;

    public RecommendAdapter(Context context) {
        this.context = context;
        // With stable ids, RecyclerView trusts getItemId, which must then follow the item rather
        // than its position.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        // A null list, before setData is called, counts as empty, so the view can be shown before
        // data arrives.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the item's hashCode, so it stays with the item when rows shift.
        return (long) this.items.get(position).hashCode();
    }

    public RecommendViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Every row uses one layout; viewType is not consulted.
        return new RecommendViewHolder(View.inflate(this.context, R.layout.v214_item_tj_item, null));
    }

    public void setListener(RecommendListener listener) {
        this.listener = listener;
    }

    public void setData(List<RecommendBean.DataBean.ResourceListBean> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * Removes the row at position and appends the first element of list at the end, so the
     * replacement moves to the bottom instead of taking the old slot. For example, [A,B,C] with
     * position 0 and [D] becomes [B,C,D]; list must be non-empty.
     */
    public void replaceItem(List<RecommendBean.DataBean.ResourceListBean> list, int position) {
        this.items.remove(position);
        this.items.add(list.get(0));
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // A null list or an out-of-range position removes nothing, but the view is still
        // refreshed.
        if (!(items == null || items.size() <= position)) {
            this.items.remove(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder recommendViewHolder, int position) {
        recommendViewHolder.bind(position);
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {
        final RecommendAdapter adapter = RecommendAdapter.this;
        ImageView thumb;
        ImageView playIcon;
        LinearLayout menuLayout;
        ImageView menuIcon;
        TextView contentView;
        TextView subjectView;
        TextView typeView;
        TextView playTimesView;

        PopupWindow popupWindow;

        RecommendViewHolder(View view) {
            super(view);
            thumb = (ImageView) view.findViewById(R.id.iv_thumb);
            playIcon = (ImageView) view.findViewById(R.id.iv_play);
            menuLayout = (LinearLayout) view.findViewById(R.id.ll_menu);
            menuIcon = (ImageView) view.findViewById(R.id.iv_menu);
            contentView = (TextView) view.findViewById(R.id.tv_content);
            subjectView = (TextView) view.findViewById(R.id.tv_subject);
            typeView = (TextView) view.findViewById(R.id.tv_type);
            playTimesView = (TextView) view.findViewById(R.id.tv_play_times);
        }

        /**
         * The click listener keeps this bound position, and RecommendItemClickListener looks the
         * item up again by it when the row is tapped.
         */
        void bind(final int position) {

            final RecommendBean.DataBean.ResourceListBean item = items.get(position);

            ImageLoaderHelper.displayCached(resolveUrl(item.getThumb()), this.thumb);

            contentView.setText(item.getPointName());
            subjectView.setText(getSubjectName(item.getSubject()));
            typeView.setText(getTypeName(item.getType()));

            // Both branches set the play icon's visibility because a recycled holder keeps the
            // value from its previous row.
            if (item.getType() == TYPE_EXERCISE) {
                playTimesView.setText(String.format(context.getString(R.string.exercise_times), item.getExerciseNum()));
                playIcon.setVisibility(View.GONE);
            } else {
                playTimesView.setText(String.format(context.getString(R.string.play_times), item.getVideoPlayNum()));
                playIcon.setVisibility(View.VISIBLE);
            }
            menuLayout.setOnClickListener(new RecommendMorePopupListener(this, item));
            itemView.setOnClickListener(new RecommendItemClickListener(this, position));
        }

        final void unlockAfterDelay() {
            // Waits 500 ms on the row view's handler before the shared lock is cleared.
            itemView.postDelayed(new ClickLockResetTask(this), 500);
        }

        private String resolveUrl(String url) {
            if (TextUtils.isEmpty(url)) return "";
            // relative paths are prefixed with the session's base URL
            return !url.startsWith("http") ? SessionManager.getSession(context).recommendationRoot + url : url;
        }

        /**
         * A position of -1 means the holder is no longer bound, so nothing is sent. The lock is
         * raised before the request, and the five ints are passed unchanged to
         * HttpRequests.submitFeedback.
         */
        final void submitAction(Context context, int i, int i1, int i2, int i3, int i4, final int position) {
            if (position != -1) {
                isClickLocked = true;
                HttpRequests.submitFeedback(context, i, i1, i2, i3, i4, new RecommendDeleteCallback(this, position));
            }
        }
    }

    /**
     * Returns a fixed Chinese subject label for codes 0 to 12; any other code gets the catch-all
     * label.
     */
    private String getSubjectName(int i) {
        switch (i) {
            case SUBJECT_ALL:
                return "全部";
            case SUBJECT_CHINESE:
                return "语文";
            case SUBJECT_MATH:
                return "数学";
            case SUBJECT_ENGLISH:
                return "英语";
            case SUBJECT_PHYSICS:
                return "物理";
            case SUBJECT_CHEMISTRY:
                return "化学";
            case SUBJECT_HISTORY:
                return "历史";
            case SUBJECT_BIOLOGY:
                return "生物";
            case SUBJECT_GEOGRAPHY:
                return "地理";
            case SUBJECT_SCIENCE:
                return "科学";
            case SUBJECT_POLITICS:
                return "政治";
            case SUBJECT_LITERATURE_COMBINED:
                return "文综";
            case SUBJECT_SCIENCE_COMBINED:
                return "理综";
        }
        return "其他";
    }

    /**
     * Only types 0 and 1 have labels; any other type yields an empty string, so the type view
     * shows nothing.
     */
    private String getTypeName(int i) {
        switch (i) {
            case TYPE_VIDEO:
                return "视频";
            case TYPE_EXERCISE:
                return "试题";
        }
        return "";
    }

    /**
     * Source-retention markers with no members; they do not exist at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SUBJECT_TYPE {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RECOMMEND_TYPE {
    }


    /**
     * Host-screen callbacks: onItemClicked runs at the start of every row tap, stopLoading runs
     * after an exercise page opens, and onItemRemoved runs after successful feedback.
     */
    public interface RecommendListener {
        void onLoadingChanged(boolean loading);

        void onItemRemoved(int position);

        void stopLoading();

        void onItemClicked();
    }
}
