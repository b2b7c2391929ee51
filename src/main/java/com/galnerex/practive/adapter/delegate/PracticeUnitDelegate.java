/*
 * Binds practice unit header rows. Each row shows a numbered badge on one of six rotating
 * backgrounds and the unit title, and shows either the number or a lock icon depending on whether
 * the current user is a VIP. Tapping the section area goes through TextUnitClickListener, which
 * passes the adapter held here to the item's presenter so the unit is toggled.
 */
package com.galnerex.practive.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.mrouter.account.UserInfo2;
import com.galnerex.practive.R;
import com.galnerex.practive.adapter.PracticeAdapter;

import java.util.List;

public class PracticeUnitDelegate implements ItemDelegate<PracticeUnitItem> {

    /**
     * This field is package-private so TextUnitClickListener can pass it to the presenter.
     */
    PracticeAdapter adapter;

    private int[] backgroundIds = new int[] { R.mipmap.bg_practice_0, R.mipmap.bg_practice_1,
            R.mipmap.bg_practice_2, R.mipmap.bg_practice_3, R.mipmap.bg_practice_4, R.mipmap.bg_practice_5 };

    public PracticeUnitDelegate(PracticeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handlerWayForItem(PracticeUnitItem item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        RelativeLayout posRl = (RelativeLayout) holder.getView(R.id.posRl);
        TextView posTv = (TextView) holder.getView(R.id.posTv);
        ImageView lockIv = (ImageView) holder.getView(R.id.lockIv);
        updateLockVisibility(lockIv, posTv);
        // position is expected to start at 1. Position 1 uses background 0, position 6 uses 5, and
        // position 7 wraps back to 0. A position of 0 or below gives a negative index and throws.
        posRl.setBackgroundDrawable(XSResourceUtil.getDrawableCompat(backgroundIds[(item.position - 1) % 6]));
        holder.setText(R.id.posTv, String.valueOf(item.position));
        holder.setText(R.id.unitNameTv, item.title);
        holder.getView(R.id.sectionLl)
              .setOnClickListener(TextUnitClickListener.create(this, item));
    }

    @Override
    public int getItemType(List items, int position) {
        return R.layout.item_practice_text_unit;
    }

    /**
     * VIP status is read on every call, so a row reflects a change only when it is rebound. VIPs
     * see the unit number, and other users see the lock in its place.
     */
    public void updateLockVisibility(ImageView img, TextView posTv) {
        boolean isVip = UserInfo2.getInstance().isVip();
        if (isVip) {
            img.setVisibility(View.GONE);
            posTv.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.VISIBLE);
            posTv.setVisibility(View.GONE);
        }
    }
}
