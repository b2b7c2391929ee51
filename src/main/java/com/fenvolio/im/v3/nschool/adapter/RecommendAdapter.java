/*
 * Shows a list of recommended resources, binding each row with a thumbnail, point name, subject,
 * type and a play or exercise count. Each bind attaches fresh listeners: a row tap goes through
 * ItemClickListener and the access check, and a menu tap opens a popup whose options call
 * submitStatus. Results flow back to the host through ItemActionListener. A static submitting flag
 * is set when a feedback request starts and cleared 500 ms after its reply, which keeps a second
 * popup from opening in the meantime.
 */
package com.fenvolio.im.v3.nschool.adapter;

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
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.xhttp.bean.RecommendBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {
    private static final int TYPE_EXERCISE = 1;
    private static final int STATUS_NOT_YET = 1;  //尚未学习
    private static final int STATUS_LEARNED = 2; //已经学习
    private static final int STATUS_ALREADY = 2; //已经学会
    private static final int STATUS_NOT_CARE = 3;  //没啥感觉
    static final int SUBJECT_ALL = 0;   //全部
    static final int SUBJECT_CHINESE = 1; //语文
    static final int SUBJECT_MATH = 2; //数学
    static final int SUBJECT_ENGLISH = 3; //英语
    static final int SUBJECT_PHYSICS = 4; //物理
    static final int SUBJECT_CHEMISTRY = 5; //化学
    static final int SUBJECT_HISTORY = 6; //历史
    static final int SUBJECT_BIOLOGY = 7; //生物
    static final int SUBJECT_GEOGRAPHY = 8; //地理
    static final int SUBJECT_SCIENCE = 9; //科学
    static final int SUBJECT_POLITICS = 10; //政治
    static final int SUBJECT_LITERATURE = 11; //文综
    static final int SUBJECT_COMPREHENSIVE = 12; //理综

    @Retention(RetentionPolicy.SOURCE)
    public @interface RECOMMEND_TYPE {
    }

    /**
     * Host callbacks. Row taps call it without a null check, so set it before the list is shown;
     * SubmitCallback does check it for null.
     */
    ItemActionListener listener;

    public interface ItemActionListener {
        void stopLoading();

        void onVideoAccessResult(boolean hasRight);

        void onStatusUpdated(int position);

        void onPlayStart();
    }

    final Context context;

    /**
     * Stored by reference from setResourceList, so the adapter's removals also change the caller's
     * list; null means an empty adapter.
     */
    List<RecommendBean.DataBean.ResourceListBean> resourceList;
    /**
     * Static, so the flag is shared by every adapter instance rather than kept per row or per
     * list.
     */
    static boolean submitting;//是否正在提交中,如果正在提交不允许再提交。

    @Override
    public int getItemCount() {
        return resourceList == null ? 0 : resourceList.size();
    }

    public RecommendAdapter(Context context) {
        this.context = context;
        // Stable ids come from getItemId, which uses each bean's hashCode.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Ids are only as stable as the beans' hashCode; two beans with equal hash codes would
        // share an id.
        return resourceList.get(position).hashCode();
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = View.inflate(context, R.layout.v300_item_tj_item, null);
        return new RecommendViewHolder(item);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void setResourceList(List<RecommendBean.DataBean.ResourceListBean> resourceList) {
        this.resourceList = resourceList;
        notifyDataSetChanged();
    }

    /**
     * 替换某一个item
     *
     * @param resourceList 新获得到的数据
     * @param data         被替换的位置
     */
    public void replaceItem(List<RecommendBean.DataBean.ResourceListBean> resourceList, int data) {
        // The new item is appended rather than put back at data, e.g. [A, B, C] with data 1 and
        // incoming [D] becomes [A, C, D]; the incoming list must hold at least one element.
        this.resourceList.remove(data);
        this.resourceList.add(resourceList.get(0));
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (resourceList != null && resourceList.size() + 1 > position) {
            this.resourceList.remove(position);
        }
        // The whole list is refreshed even when nothing was removed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position) {
        holder.bind(position);
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {
        // the enclosing adapter, reached by the listener classes of this package
        final RecommendAdapter adapter = RecommendAdapter.this;
        ImageView thumbView;
        ImageView playIcon;
        LinearLayout menuLayout;
        ImageView menuButton;
        TextView contentText;
        TextView subjectText;
        TextView typeText;
        TextView playTimesText;
        /**
         * Set by MenuClickListener each time the menu opens; the option listeners dismiss it
         * before submitting.
         */
        PopupWindow menuPopup;
        View lineView;

        RecommendViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.iv_thumb);
            playIcon = itemView.findViewById(R.id.iv_play);
            menuLayout = itemView.findViewById(R.id.ll_menu);
            menuButton = itemView.findViewById(R.id.iv_menu);
            contentText = itemView.findViewById(R.id.tv_content);
            subjectText = itemView.findViewById(R.id.tv_subject);
            typeText = itemView.findViewById(R.id.tv_type);
            lineView = itemView.findViewById(R.id.lineView);
            playTimesText = itemView.findViewById(R.id.tv_play_times);
        }

        final void resetSubmittingLater() {
            // The delay keeps the menu blocked for 500 ms after a reply, so a fresh tap cannot
            // start an overlapping submission.
            itemView.postDelayed(new ResetRunnable(this), 500);
        }

        final void submitStatus(Context context, int pointId, int resId, int resSource, int resType,
                                int status, int position) {
            // getAdapterPosition gives -1 (RecyclerView.NO_POSITION) when the holder is no longer
            // bound; returning before the flag is set sends nothing and leaves the menu usable.
            if (position == -1) return;
            submitting = true;
            // resSource and status are passed through unchanged; SubmitCallback keeps the
            // click-time position for onStatusUpdated.
            HttpRequests.submitFeedback(context, pointId, resId, resSource, resType, status,
                    new SubmitCallback(this, position));
        }

        /**
         * 拼接图片地址
         */
        private String buildThumbUrl(String thumb) {
            // An empty or null thumb yields an empty URL for the image loader.
            if (TextUtils.isEmpty(thumb))
                return "";
            String iconUrl;
            // Relative paths get the session's recommendationRoot prefixed, e.g. a thumb of
            // img/a.png becomes that root followed by img/a.png; the prefix test also matches
            // https.
            if (!thumb.startsWith("http")/*是否http/https开头*/)
                iconUrl = SessionManager.getSession(context).recommendationRoot + thumb;
            else
                iconUrl = thumb;
            return iconUrl;
        }

        void bind(int position) {
            // The divider alternates by position: rows 0, 2 and 4 hide it, while rows 1, 3 and 5
            // show it.
            if (position % 2 == 0) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }

            RecommendBean.DataBean.ResourceListBean resourceListBean = resourceList.get(position);
            String picUrl = buildThumbUrl(resourceListBean.getThumb());
            ImageLoaderHelper.displayUrl(picUrl, thumbView);

            contentText.setText(resourceListBean.getPointName());
            subjectText.setText(subjectName(resourceListBean.getSubject()));
            typeText.setText(typeName(resourceListBean.getType()));
            // Exercises show their exercise count and no play icon; every other type shows the
            // video play count with the icon.
            if (resourceListBean.getType() == TYPE_EXERCISE) {
                playTimesText.setText(String.format(context.getString(R.string.exercise_times),
                        resourceListBean.getExerciseNum()));
                playIcon.setVisibility(View.GONE);
            } else {
                playTimesText.setText(String.format(context.getString(R.string.play_times),
                        resourceListBean.getVideoPlayNum()));
                playIcon.setVisibility(View.VISIBLE);
            }

            // Listeners are recreated on every bind; the row listener keeps this bind's position,
            // while menu submissions read the position at click time.
            menuLayout.setOnClickListener(new MenuClickListener(this, resourceListBean));
            itemView.setOnClickListener(new ItemClickListener(this, position));
        }

    }

    private String subjectName(int subject) {
        String subjectName;
        // Subjects 0 to 12 map to fixed Chinese labels; any other id gets the fallback label.
        switch (subject) {
            case SUBJECT_ALL:
                subjectName = "全部";
                break;
            case SUBJECT_CHINESE:
                subjectName = "语文";
                break;
            case SUBJECT_MATH:
                subjectName = "数学";
                break;
            case SUBJECT_ENGLISH:
                subjectName = "英语";
                break;
            case SUBJECT_PHYSICS:
                subjectName = "物理";
                break;
            case SUBJECT_CHEMISTRY:
                subjectName = "化学";
                break;
            case SUBJECT_HISTORY:
                subjectName = "历史";
                break;
            case SUBJECT_BIOLOGY:
                subjectName = "生物";
                break;
            case SUBJECT_GEOGRAPHY:
                subjectName = "地理";
                break;
            case SUBJECT_SCIENCE:
                subjectName = "科学";
                break;
            case SUBJECT_POLITICS:
                subjectName = "政治";
                break;
            case SUBJECT_LITERATURE:
                subjectName = "文综";
                break;
            case SUBJECT_COMPREHENSIVE:
                subjectName = "理综";
                break;
            default:
                subjectName = "其他";
                break;
        }
        return subjectName;
    }

    /**
     * 根据type, 获取内容类型
     */
    private String typeName(int type) {

        // Type 1 gives the exercise label and type 0 the video label; any other type shows an
        // empty string.
        switch (type) {
            case TYPE_EXERCISE:
                return "试题";
            case 0:
                return "视频";
            default:
                return "";
        }
    }


}
