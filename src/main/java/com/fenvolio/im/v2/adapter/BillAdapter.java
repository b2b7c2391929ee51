/*
 * Binds a list of pay orders to list rows, each showing time, name, price, a message, a cached
 * icon and a payment state label. The adapter holds the caller's list itself rather than a copy,
 * so changes the caller makes to that list appear on the next bind. Row views are inflated once
 * and then reused through a holder stored in the view's tag, so getView only looks up child views
 * for freshly inflated rows.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.view.roundimage.CircularImage;
import com.fenvolio.im.frame.xhttp.bean.BillBean;

import java.util.List;

public class BillAdapter extends BaseAdapter {

    private final Context context;
    private List<BillBean.DataBean.PayOrderListBean> bills;

    public BillAdapter(Context context, List<BillBean.DataBean.PayOrderListBean> items) {
        this.context = context;
        bills = items;
    }

    /**
     * Only swaps the list reference and does not notify the view, so the caller has to call
     * notifyDataSetChanged for the list to redraw.
     */
    public void setBills(List<BillBean.DataBean.PayOrderListBean> bills) {
        this.bills = bills;
    }

    @Override
    public int getCount() {
        return bills.size();
    }

    @Override
    public Object getItem(int position) {
        return bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.v212_item_mine_bill, parent, false);
            holder = new BillViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BillViewHolder) convertView.getTag();
        }
        BillBean.DataBean.PayOrderListBean bill = bills.get(position);
        holder.timeView.setText(bill.getOrderTime());
        holder.nameView.setText(bill.getOrderName());
        holder.priceView.setText(bill.getOrderPayPrice());
        holder.durationView.setText(bill.getOrderMsg());
        ImageLoaderHelper.displayCached(bill.getOrderIcon(), holder.avatarView);
        // String.valueOf turns the state into text so the cases compare strings; values 1 to 4
        // each select one string resource, and any other value leaves the label's current text as
        // it is.
        switch (String.valueOf(bill.getOrderPayState())) {
            case "1":
                holder.stateView.setText(R.string.pay_state_success);
                break;
            case "2":
                holder.stateView.setText(R.string.pay_state_fail);
                break;
            case "3":
                holder.stateView.setText(R.string.pay_state_duplicate);
                break;
            case "4":
                holder.stateView.setText(R.string.pay_state_refund);
                break;
        }
        return convertView;
    }

    public static class BillViewHolder {
        public TextView timeView;
        public TextView stateView;
        public TextView nameView;
        public CircularImage avatarView;
        public TextView priceView;
        public View itemView;
        public TextView durationView;

        /**
         * Looks up the six child views once per inflated row so that later binds can reuse them.
         */
        public BillViewHolder(View itemView) {
            this.itemView = itemView;
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            stateView = (TextView) itemView.findViewById(R.id.tv_state);
            avatarView = (CircularImage) itemView.findViewById(R.id.iv_avatar);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            durationView = (TextView) itemView.findViewById(R.id.tv_duration);
        }
    }
}
