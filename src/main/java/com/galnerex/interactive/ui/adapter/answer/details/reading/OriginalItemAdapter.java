/*
 * Renders a QuestionHeaderItem. The question name is parsed as HTML into a TextView, and when a
 * picture URL exists, a visible image is loaded with retry and opens a preview on click.
 */
package com.galnerex.interactive.ui.adapter.answer.details.reading;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.util.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;

import java.util.List;

public class OriginalItemAdapter implements ItemDelegate<QuestionHeaderItem> {
    @Override
    public void handlerWayForItem(QuestionHeaderItem item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        TextView title = holder.getView(R.id.id_interactive_answer_detail_original);
        String qname = item.entity.getQname();
        // An empty name is replaced by the shared empty-state string before it is parsed.
        if (TextUtils.isEmpty(qname)) {
            qname = XSResourceUtil.getString(R.string.txt_interactive_answer_detail_empty);
        }
        // Html.fromHtml interprets tags in the name, so markup in it is shown as formatting rather
        // than as literal text.
        title.setText(Html.fromHtml(qname));
        String pic = item.entity.getPic();
        SimpleDraweeView view = holder.getView(R.id.id_title_pic);
        // A picture makes the view visible, attaches the preview listener and starts loading
        // through ImageLoader.
        if (!TextUtils.isEmpty(pic)) {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new OriginalImageClickListener(this, pic));
            ImageLoader.getInstance().loadWithRetry(pic, view);
        } else {
            // Setting the view to GONE when there is no picture hides a recycled view that showed
            // a picture for an earlier row.
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemType(List list, int position) {
        return R.layout.item_layout_answer_detail_reading_original;
    }
}
