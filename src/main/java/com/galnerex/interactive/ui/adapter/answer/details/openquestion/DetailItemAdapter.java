/*
 * Binds a PairItem as the detail row of an open-question answer. When its code is 1, the row shows
 * a formatted score line with the label part emphasised; any other code shows a fixed explanation
 * string instead.
 */
package com.galnerex.interactive.ui.adapter.answer.details.openquestion;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.adapter.open.question.PairItem;

import java.util.List;

public class DetailItemAdapter implements ItemDelegate<PairItem> {
    @Override
    public void handlerWayForItem(PairItem item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {

        TextView detailTv = holder.getView(R.id.detailTv);
        View base_layout = holder.getView(R.id.base_layout);
        Drawable background = base_layout.getBackground();
        XSResourceUtil.setDrawablesTint(background, R.color.color_f9f9f9);
        base_layout.setBackgroundDrawable(background);
        // Only a code of exactly 1 selects the score line; 0 or any other value falls through to
        // the fixed text.
        if (item.code == 1) {
            Object[] args = new Object[1];
            String label = item.label;
            args[0] = label;
            // The label is substituted into a format resource, and both spans below run from the
            // label's first occurrence to the end of the result. For example, if the label first
            // appears at index 6 of a 10-character result, characters 6 to 9 are styled.
            String value = XSResourceUtil.getString(R.string.txt_interactive_detail_my_score, args);
            SpannableString ss = new SpannableString(value);
            // SPAN_INCLUSIVE_EXCLUSIVE extends the colour to text inserted at the start of the
            // range but not to text inserted at its end.
            ss.setSpan(new ForegroundColorSpan(XSResourceUtil.getColor(R.color.color_333333)),
                    value.indexOf(label), value.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // With dip set to true, the size is 16 density-independent pixels, so it scales with
            // screen density rather than being raw pixels.
            ss.setSpan(new AbsoluteSizeSpan(16, true),
                    value.indexOf(label), value.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            detailTv.setText(ss);
        } else {
            detailTv.setText(XSResourceUtil.getString(R.string.txt_interactive_answer_explained_1));
        }

    }

    @Override
    public int getItemType(List list, int position) {
        //获取类型
        return R.layout.item_open_question_detail;
    }
}
