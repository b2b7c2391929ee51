/*
 * Binds dubbing history records into rows showing a title, a prefixed submission time and an
 * average score. The score picks one of three color and icon tiers. When the list has no data,
 * `setEmptyDataView` installs an empty-state view. Its button passes the click and code 2 to the
 * host context, if that context implements `ExceptionViewCallBack`.
 */
package com.ixnevel.dubbing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.ui.adapter.BaseAdapter;
import com.example.ui.widget.state.ExerciseRecordEmptyView;
import com.ixnevel.corelib.callback.ExceptionViewCallBack;
import com.ixnevel.corelib.entity.dub.VideoDubrecordEntity;
import com.ixnevel.corelib.utils.LogUtils;
import com.ixnevel.mod_dub.R;
import com.galnerex.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DubbingHistoryAdapter extends BaseAdapter<VideoDubrecordEntity> {
    private static final String TAG = "DubbingHistoryAdapter";

    public DubbingHistoryAdapter(Context context, List<VideoDubrecordEntity> data) {
        super(context, R.layout.item_dubbing_history, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoDubrecordEntity itemEntity) {
        holder.setText(R.id.title, itemEntity.title);
        // The fixed label is prepended to the raw created value without reformatting it.
        holder.setText(R.id.create_time, "提交时间：" + itemEntity.created);
        LogUtils.debug("itemEntity: " + itemEntity);
        ImageView imgScore = holder.getView(R.id.img_scroe);
        TextView txtScore = holder.getView(R.id.score);
        String average = itemEntity.average;
        // An empty or null average is treated as "0" so the parses below do not fail on it. A
        // non-numeric string still throws.
        if (TextUtils.isEmpty(average)) average = "0";
        // The same string is parsed twice. The float is used only for display, so an average of
        // "80" shows as "80.0分". The double drives the tier choice.
        float aver = Float.parseFloat(average);
        Context context = holder.itemView.getContext();

        double score = Double.parseDouble(average);
        int color = R.color.color_dubbing_grade_0_60;
        int icon = R.drawable.ic_grade_level_0_60;
        // Tiers: 85 and above uses the top color and icon, 60 up to 85 the middle ones, and below
        // 60 keeps the defaults. For example, 72.5 falls in the middle tier.
        if (score >= 85) {
            color = R.color.color_dubbing_grade_80;
            icon = R.drawable.ic_grade_level_80;
        } else if (score >= 60) {
            color = R.color.color_dubbing_grade_60_80;
            icon = R.drawable.ic_grade_level_60_80;
        }
        imgScore.setImageResource(icon);
        txtScore.setTextColor(ContextCompat.getColor(txtScore.getContext(), color));
        txtScore.setText(aver + "分");
    }

    @Override
    public void setEmptyDataView() {
        // Built on the adapter's empty-view container, then configured through public fields
        // before `setEmptyView` is called.
        ExerciseRecordEmptyView emptyView = new ExerciseRecordEmptyView(mBaseContext, getEmptyView());
        //如果想显示自己的缺省图，可以这样
        emptyView.coverResId = R.drawable.ic_base_empty;
        //缺省文案描述
        emptyView.titleText = mBaseContext.getString(R.string.string_empty_title_dubbing);
        //按钮文案描述
        emptyView.buttonText = mBaseContext.getString(R.string.string_empty_btn_go_dubbing);
        //按钮点击事件
        emptyView.buttonListener = v -> {
            // The click is forwarded only when the adapter's context implements the callback, with
            // code 2. Otherwise the button does nothing.
            if (mBaseContext instanceof ExceptionViewCallBack) {
                ((ExceptionViewCallBack) mBaseContext).exceptionViewCallBack(v, 2);
            }
        };
        setEmptyView(emptyView);
    }
}
