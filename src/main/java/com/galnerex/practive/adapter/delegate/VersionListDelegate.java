/*
 * Binds textbook version rows, each showing the version name. The selected row has a white
 * background, a visible line and primary-colour text; other rows get a different background, a
 * hidden line and grey text. Taps go through VersionClickListener, which reads the listener field
 * kept here.
 */
package com.galnerex.practive.adapter.delegate;

import android.view.View;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.ixnevel.corelib.core.network.service.practice.entity.NewChooseBookEntity;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.practive.R;

import java.util.List;

public class VersionListDelegate implements ItemDelegate<NewChooseBookEntity.VersionPeriodInfoBean> {

    /**
     * This field is package-private so VersionClickListener can read it. It may stay null, in
     * which case taps do nothing.
     */
    OnVersionSelectedListener listener;

    public void setListener(OnVersionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemType(List items, int position) {
        return R.layout.item_new_choose_book_left;
    }

    @Override
    public void handlerWayForItem(NewChooseBookEntity.VersionPeriodInfoBean info,
                                  BaseRecyclerAdapter.BaseViewHolder holder,
                                  int position) {
        View root = holder.getView(R.id.base_layout);
        View lineView = holder.getView(R.id.lineView);
        TextView versionDesTv = (TextView) holder.getView(R.id.versionDesTv);
        versionDesTv.setText(info.getVersion_name());
        // Both branches set every styled property, so a recycled row never keeps the previous
        // item's selection look.
        if (info.isSelect()) {
            root.setBackgroundColor(XSResourceUtil.getColor(R.color.white));
            lineView.setVisibility(View.VISIBLE);
            versionDesTv.setTextColor(XSResourceUtil.getColor(R.color.colorPrimary));
        } else {
            root.setBackgroundColor(XSResourceUtil.getColor(R.color.color_fbfbfb));
            // INVISIBLE keeps the line's space, so the row layout does not shift when the
            // selection changes.
            lineView.setVisibility(View.INVISIBLE);
            versionDesTv.setTextColor(XSResourceUtil.getColor(R.color.color_666666));
        }
        // A new listener is attached on each bind, so it holds the item now shown in this row.
        holder.getItemView()
              .setOnClickListener(VersionClickListener.create(this, info));
    }

    /**
     * 监听版本选中接口
     */
    public interface OnVersionSelectedListener {
        /**
         * 选中的回调函数
         *
         * @param versionId 选中版本的versionId
         */
        void onVersionSelected(String versionId);
    }
}
