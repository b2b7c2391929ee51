/*
 * Binds one lesson row of a practice detail list and decides what a tap on it does. Binding tints
 * a circle background with a colour picked from the item's 1-based position, shows the lesson
 * name, and attaches a click listener built from this delegate and the item. A tap on a finished
 * lesson opens the task detail through the router, titled from the unit name and lesson name. An
 * unfinished lesson is handed to the item's presenter for download, directly when no Activity was
 * given, or after a record-audio permission request when one was; onPermissionGranted performs
 * that same download step.
 */
package com.galnerex.practive.adapter.delegate;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.ixnevel.corelib.utils.LogUtils;
import com.ixnevel.corelib.utils.PermissionUtils;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.ixnevel.corelib.utils.XSScreenUtils;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.practive.R;

import java.util.List;

public class PracticeDetailDelegate implements ItemDelegate<PracticeDetailItem> {

    /**
     * Null when the no-argument constructor was used; onItemClick then skips the permission
     * request.
     */
    Activity activity;

    public PracticeDetailDelegate(Activity activity) {
        this.activity = activity;
    }

    public PracticeDetailDelegate() {}

    @Override public void handlerWayForItem(PracticeDetailItem item,
            BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        Drawable drawable = XSResourceUtil.getDrawableCompat(R.drawable.xs_shape_circle);
        // position must be at least 1: position 1 gives index 0 and position 7 gives (7 - 1) % 6 =
        // 0 again, so colours repeat every six rows, while position 0 would give -1, outside the
        // array.
        int value = (item.position - 1) % practiceColors.length;
        LogUtils.error("index:" + value);
        XSResourceUtil.setDrawablesTint(drawable, practiceColors[value]);
        TextView textView = (TextView) holder.getView(R.id.shapTv);
        textView.setBackgroundDrawable(drawable);
        holder.setText(R.id.sectionTv, item.lesson.getAname());
        // Rebuilt on every bind so a recycled row refers to its current item.
        holder.getItemView().setOnClickListener(DelegateItemClickListener.create(this, item));
    }

    @Override public int getItemType(List list, int position) {
        return R.layout.item_practice_detail;
    }

    void onItemClick(PracticeDetailItem item) {
        // Rapid repeat taps are dropped before any navigation or download starts.
        if (XSScreenUtils.isFastClick()) {
            return;
        }
        if (item.finished) {
            // Finished lessons go straight to the task detail; no permission or download is
            // needed.
            CoreRouter.getInstance()
                    .openInteractiveTaskDetail(item.book.getUnit_id(), item.book.getBook_id(), item.lesson.getLesson_id(),
                    item.sectionName, buildLessonTitle(item.book.getUnit_name(), item.lesson.getAname()));
        } else if (activity == null) {
            // Without an Activity no permission can be requested, so the download starts at once.
            item.listener.downloadTextBook(item);
        } else {
            // 需要录音权限才能开始练习
            PermissionUtils.getInstance().requestPermission(activity, PermissionGrantedCallback.create(item),
                    "android.permission.RECORD_AUDIO");
        }
    }

    /**
     * Static because it needs only the item, whose presenter starts the download.
     */
    static void onPermissionGranted(PracticeDetailItem item) {
        item.listener.downloadTextBook(item);
    }

    /**
     * Copies the space-separated words of textStr up to and including the first one isNumber
     * accepts, then adds a dash and lessonIndex, e.g. "Unit 3 Animals" with "2" gives "Unit 3-2".
     * If no word is numeric, every word is kept, each followed by a space, and no lesson index is
     * added: "Review" gives "Review ". textStr must not be null.
     */
    final String buildLessonTitle(String textStr, String lessonIndex) {
        StringBuilder builder = new StringBuilder();
        String[] split = textStr.split(" ");
        for (int i = 0; i < split.length; i++) {
            builder.append(split[i]);
            if (XSNumberFormatUtils.isNumber(split[i])) {
                builder.append("-");
                builder.append(lessonIndex);
                break;
            }
            builder.append(" ");
        }
        return builder.toString();
    }

    /**
     * Indexed by (position - 1) % length in handlerWayForItem, so adding or removing colours
     * changes the cycle length.
     */
    @ColorRes
    private int[] practiceColors = {
            R.color.color_practice_0, R.color.color_practice_1, R.color.color_practice_2,
            R.color.color_practice_3, R.color.color_practice_4, R.color.color_practice_5,
    };
}
