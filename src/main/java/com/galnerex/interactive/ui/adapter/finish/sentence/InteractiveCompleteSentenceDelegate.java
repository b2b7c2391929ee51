/*
 * Binds one complete-sentence item to its row. Blank edits in the summary view go to the item, and
 * blank clicks go to a shared event poster. The title picture shows only when the sentence has a
 * non-empty picture URL. The view is then filled with the question text, saved answers and
 * prompts.
 */
package com.galnerex.interactive.ui.adapter.finish.sentence;

import android.text.TextUtils;
import android.view.View;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.util.ImageLoader;
import com.example.ui.widget.summary.XSSummaryTestView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixnevel.corelib.core.network.service.task.entity.XSFinishSentenceEntity;
import com.galnerex.interactive.R;

import java.util.List;

/**
 * Description: 完成句子
 */

public class InteractiveCompleteSentenceDelegate implements ItemDelegate<XSInteractiveItemCompleteSentenceEntity> {


    @Override
    public void handlerWayForItem(XSInteractiveItemCompleteSentenceEntity item, BaseRecyclerAdapter
            .BaseViewHolder holder, int position) {
        XSSummaryTestView summaryTestView = (XSSummaryTestView) holder.getView(R.id
                .id_interactive_summary_tv);
        // Listeners are set on every bind because rows are reused, so a fresh watcher ties edits
        // to this item rather than an earlier one.
        summaryTestView.setTextWatcher(AnswerTextWatcher.of(item));
        summaryTestView.setOnItemClick(SummaryItemClickListener.getInstance());

        XSFinishSentenceEntity sentence = item.sentence;
        SimpleDraweeView pic = (SimpleDraweeView) holder.getView(R.id.id_title_pic);

        if (sentence != null) {
            String img = sentence.getPic();
            boolean hasImg = !TextUtils.isEmpty(img);
            if (hasImg) {
                pic.setOnClickListener(PicClickListener.of(img));
                ImageLoader.getInstance().loadUrl(pic, img);
            }
            // A null sentence or an empty URL hides the picture with GONE, so it takes no space.
            pic.setVisibility(hasImg ? View.VISIBLE : View.GONE);
        } else {
            pic.setVisibility(View.GONE);
        }
        summaryTestView.loadSummary(item.questionName, item.customAnswers, item.prompts);
    }

    @Override
    public int getItemType(List list, int position) {
        // Every position maps to the same layout resource, which also serves as the item type.
        return R.layout.item_layout_complete_sentence;
    }


}
