/*
 * Binds grade rows. Each row shows a grade label, a tinted check icon that is visible only for the
 * selected grade, and a text colour that follows the selection. Taps go through
 * GradeClickListener, which reads the listener field kept here, so setListener works whether it is
 * called before or after binding.
 */
package com.galnerex.practive.adapter.delegate;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.ixnevel.corelib.core.network.service.practice.entity.NewChooseBookEntity;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.practive.R;

import java.util.List;

public class GradeListDelegate
        implements ItemDelegate<NewChooseBookEntity.VersionPeriodInfoBean.VersionGradesBean> {

    /**
     * This field is package-private so GradeClickListener can read it. It may be null, in which
     * case taps are ignored.
     */
    OnGradeSelectedListener listener;

    public void setListener(OnGradeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemType(List items, int position) {
        return R.layout.item_new_choose_book_right;
    }

    @Override
    public void handlerWayForItem(NewChooseBookEntity.VersionPeriodInfoBean.VersionGradesBean info,
                                  BaseRecyclerAdapter.BaseViewHolder holder,
                                  int position) {
        View root = holder.getView(R.id.base_layout);
        View rightIv = holder.getView(R.id.selectIv);
        TextView gradeDesTv = (TextView) holder.getView(R.id.gradeDesTv);
        // When isSynClass is true, the label is the grade name followed by the grade type with no
        // separator; otherwise it is the content name.
        gradeDesTv.setText(info.isSynClass() ? info.getGrade_name() + info.getGrade_type() : info.getContent_name());
        // The icon is loaded, tinted with the primary colour and set on every bind, and selection
        // changes only its visibility.
        Drawable selectIcon = XSResourceUtil.getDrawableCompat(R.mipmap.ic_practice_choose_book_select);
        XSResourceUtil.setDrawablesTint(selectIcon, R.color.colorPrimary);
        rightIv.setBackgroundDrawable(selectIcon);
        if (info.isSelect()) {
            rightIv.setVisibility(View.VISIBLE);
            gradeDesTv.setTextColor(XSResourceUtil.getColor(R.color.colorPrimary));
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so labels stay in the same place
            // whether or not a row is selected.
            rightIv.setVisibility(View.INVISIBLE);
            gradeDesTv.setTextColor(XSResourceUtil.getColor(R.color.color_666666));
        }
        // A new listener is attached on each bind, so it always refers to the item now shown in
        // this recycled row.
        holder.getItemView()
              .setOnClickListener(GradeClickListener.create(this, info));
    }

    /**
     * 监听年级选中接口
     */
    public interface OnGradeSelectedListener {

        /**
         * This is called with the tapped grade, and only when that grade was not already selected.
         */
        void onGradeSelected(NewChooseBookEntity.VersionPeriodInfoBean.VersionGradesBean gradesBean);
    }
}
