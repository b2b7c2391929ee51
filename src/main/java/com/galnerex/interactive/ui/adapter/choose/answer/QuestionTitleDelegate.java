/*
 * Binds a question entity to the title row. The question name is stripped of markup and rendered
 * as HTML. An optional picture is loaded and made clickable for preview. The first attribute's
 * title, if present, is shown as a tip. Each bind sets every view to visible or gone, so no view
 * keeps the state of a previous bind.
 */
package com.galnerex.interactive.ui.adapter.choose.answer;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.util.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixnevel.corelib.core.network.service.task.entity.XSFinishSentenceEntity;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.adapter.answer.details.cloze.ClozeHelper;

import java.util.List;

public class QuestionTitleDelegate implements ItemDelegate<XSFinishSentenceEntity> {
    @Override
    public int getItemType(List list, int position) {
        return R.layout.item_choose_answer_text;
    }

    @Override
    public void handlerWayForItem(XSFinishSentenceEntity entity, BaseRecyclerAdapter.BaseViewHolder holder,
                                  int position) {
        TextView textView = holder.getView(R.id.id_interactive_choose_answer_title_tv);
        String questionName = entity.getQname();
        // stripMarkup runs first, and Html.fromHtml then interprets the HTML that remains.
        textView.setText(Html.fromHtml(ClozeHelper.stripMarkup(questionName)));
        String picUrl = entity.getPic();
        SimpleDraweeView titlePic = holder.getView(R.id.id_title_pic);
        // A null or empty URL hides the image and sets no click listener.
        if (!TextUtils.isEmpty(picUrl)) {
            titlePic.setVisibility(View.VISIBLE);
            titlePic.setOnClickListener(new PicClickListener(this, picUrl));
            ImageLoader.getInstance().loadUrl(titlePic, picUrl);
        } else {
            titlePic.setVisibility(View.GONE);
        }
        TextView tipTv = holder.getView(R.id.tipTv);
        List<XSFinishSentenceEntity.AttributeBean> attributes = entity.getAttribute();
        // Only the first attribute is read. A null or empty list, or an empty first title, hides
        // the tip.
        if (attributes == null || attributes.size() == 0) {
            tipTv.setVisibility(View.GONE);
        } else {
            XSFinishSentenceEntity.AttributeBean attributeBean = attributes.get(0);
            String attributeTitle = attributeBean.getTitle();
            if (TextUtils.isEmpty(attributeTitle)) {
                tipTv.setVisibility(View.GONE);
            } else {
                tipTv.setVisibility(View.VISIBLE);
                tipTv.setText(attributeTitle);
            }
        }
    }
}
