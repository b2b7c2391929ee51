/*
 * Binds a free-album paper row: title, tag, a done badge when isTest is 1, and an action label.
 * The label's text and colour depend on the vip string given at construction. When that string is
 * "0", they also depend on the signed-in user's VIP status.
 */
package com.ixnevel.mockexam.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.ixnevel.corelib.core.network.service.mockexam.entity.FreeAlbumEntity;
import com.ixnevel.mockexam.R;
import com.galnerex.mrouter.account.UserInfo2;

import java.util.List;

public class FreeAlbumDelegate implements ItemDelegate<FreeAlbumEntity.AlbumPaperBean> {

    /**
     * Compared with "0" through TextUtils.equals, so a null value counts as not "0", and every row
     * then reads 马上答题.
     */
    private String vip;

    public FreeAlbumDelegate(String vip) {
        this.vip = vip;
    }

    @Override
    public int getItemType(List list, int i) {
        // Every item maps to the same layout, so neither the list nor the index is consulted.
        return R.layout.item_mock_exam_home_new;
    }

    @Override
    public void handlerWayForItem(FreeAlbumEntity.AlbumPaperBean albumPaperBean, BaseRecyclerAdapter.BaseViewHolder baseViewHolder, int i) {
        View tv_state = baseViewHolder.getView(R.id.item_state);
        tv_state.setBackgroundResource(R.drawable.bg_mock_exam_list_completed_new);
        baseViewHolder.setText(R.id.title, albumPaperBean.name);
        baseViewHolder.setText(R.id.tag, albumPaperBean.tag);

        //标签的显示
        baseViewHolder.setVisible(R.id.ic_mock_exam_tag_done, albumPaperBean.isTest == 1);

        TextView tv_vip_status = (TextView) baseViewHolder.getView(R.id.title_vip);
        // Reset to white on each bind so that a reused row does not keep the yellow set by the
        // upgrade branch.
        tv_vip_status.setTextColor(ContextCompat.getColor(baseViewHolder.itemView.getContext(), R.color.white));
        int mockTextColor = ContextCompat.getColor(baseViewHolder.itemView.getContext(), R.color.color_yellow);

        if (TextUtils.equals("0", vip)) {
            boolean isVip = UserInfo2.getInstance().getVipStatus() == 1;

            if (isVip) {
                tv_vip_status.setCompoundDrawables(null, null, null, null);
                tv_vip_status.setText("马上答题");
            } else {
                tv_vip_status.setTextColor(mockTextColor);
                tv_vip_status.setText("升级VIP");
            }
        } else {
            tv_vip_status.setCompoundDrawables(null, null, null, null);
            tv_vip_status.setText("马上答题");
        }
    }
}
