/*
 * Binds a NetCheckItem to the item_net_check row layout for the recycler adapter.
 * handlerWayForItem looks up four views and sets the text colours from the item's type. It then
 * copies the drawables and strings across and hides the description when it is empty. getItemType
 * always returns the same layout.
 */
package com.galnerex.interactive.netcheck.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;

import java.util.List;

public class NetCheckItemDelegate implements ItemDelegate<NetCheckItem> {
    @Override
    public void handlerWayForItem(NetCheckItem item, BaseRecyclerAdapter.BaseViewHolder holder,
                                  int position) {
        final ImageView leftItemIv = (ImageView) holder.getView(R.id.leftIcon);
        final ImageView rightItemIv = (ImageView) holder.getView(R.id.rightIcon);
        final TextView titleTv = (TextView) holder.getView(R.id.titleTv);
        final TextView desTv = (TextView) holder.getView(R.id.desTv);

        // Normal gives a grey title, in progress a dark title, and failure a red title and
        // description; an unknown type leaves whatever colours the reused view already had.
        switch (item.type) {
            case NetCheckItem.NORMAL_TYPE: {
                titleTv.setTextColor(XSResourceUtil.getColor(R.color.color_999999));
                desTv.setTextColor(XSResourceUtil.getColor(R.color.color_999999));
            }
            break;
            case NetCheckItem.DOING_TYPE: {
                titleTv.setTextColor(XSResourceUtil.getColor(R.color.color_333333));
                desTv.setTextColor(XSResourceUtil.getColor(R.color.color_999999));
            }
            break;
            case NetCheckItem.FAIL_TYPE: {
                titleTv.setTextColor(XSResourceUtil.getColor(R.color.color_de350b));
                desTv.setTextColor(XSResourceUtil.getColor(R.color.color_de350b));
            }
            break;
            default:
                break;
        }

        // The drawables become view backgrounds rather than image content, and a null drawable
        // clears the background.
        leftItemIv.setBackgroundDrawable(item.leftDrawable);
        rightItemIv.setBackgroundDrawable(item.rightDrawable);
        titleTv.setText(item.title);
        desTv.setText(item.des);

        // A null or empty des hides the view with GONE, so it takes no space; this is set on every
        // bind because holders are reused.
        desTv.setVisibility(TextUtils.isEmpty(item.des) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemType(List list, int position) {
        // List and position are ignored, so every NetCheckItem uses one layout.
        return R.layout.item_net_check;
    }
}
