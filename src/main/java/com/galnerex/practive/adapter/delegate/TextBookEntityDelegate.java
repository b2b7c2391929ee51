/*
 * Binds the current-textbook row. The label is the version name followed directly by the content
 * name, the background depends on the entry's state string, and tapping the label opens the book
 * chooser with this entry.
 */
package com.galnerex.practive.adapter.delegate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.practive.R;

import java.util.List;

public class TextBookEntityDelegate implements ItemDelegate<ChooseTextBookEntity> {
    private Context context;

    public TextBookEntityDelegate(Context context) {
        this.context = context;
    }

    @Override
    public void handlerWayForItem(ChooseTextBookEntity item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        TextView tv = (TextView) holder.getView(R.id.id_practice_choose_text_book);
        // State "0" turns the whole row's root layout white. Any other value, null included, puts
        // a white-tinted rounded drawable behind the label only.
        if (TextUtils.equals("0", item.state)) {
            holder.getView(R.id.base_layout).setBackgroundResource(R.color.white);
        } else {
            Drawable d =
                    XSResourceUtil.getDrawableCompat(R.drawable.bg_rect_16_dp_full);
            XSResourceUtil.setDrawablesTint(d, R.color.white);
            tv.setBackgroundDrawable(d);
        }
        // textBookInfo must be non-null here. There is no separator, so version "A" with content
        // "B" shows as "AB".
        tv.setText(String.format("%s%s", item.textBookInfo.getVersion_name(),
                item.textBookInfo.getContent_name()));
        tv.setOnClickListener(new TextBookEntityClickListener(this, item));
    }

    @Override
    public int getItemType(List items, int position) {
        return R.layout.item_practice_choose_text_book;
    }
}
