/*
 * Binds the picture-practice entry row. The word, sentence and prediction areas each get a click
 * listener that holds the bound TextBookWrapper and a fixed action code, and every click is
 * funnelled through dispatch to a single optional ItemActionListener. The listener can be set or
 * replaced at any time, and clicks made while none is set are dropped.
 */
package com.galnerex.practive.adapter.delegate;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.galnerex.practive.R;
import com.galnerex.practive.adapter.TextBookWrapper;

import java.util.List;

/**
 * ┌──────────────────────────────────────────────┐
 * ┌┴─────────────────────────────────────────────┐│
 * ││  Description :
 *
 *           图片练习入口, 点击后回调 ItemActionListener
 * │
 * │└──────────────────────────────────────────────┘│
 * └────────────────────────────────────────────────┘
 */

public class PicPracticeDelegate implements ItemDelegate<TextBookWrapper> {
    /**
     * Null until setListener is called; dispatch checks it on every click.
     */
    private PicPracticeDelegate.ItemActionListener listener;

    public void setListener(PicPracticeDelegate.ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * The same layout for every position.
     */
    @Override public int getItemType(List list, int position) {
        return R.layout.item_practice_pic;
    }

    @Override public void handlerWayForItem(TextBookWrapper item,
            BaseRecyclerAdapter.BaseViewHolder holder, int position) {

        // 只需要 设置监听即可
        holder.getView(R.id.wordLl).setOnClickListener(WordClickListener.create(this, item));
        holder.getView(R.id.sentLl).setOnClickListener(SentenceClickListener.create(this, item));
        holder.getView(R.id.predLl).setOnClickListener(PredictionClickListener.create(this, item));
    }

    /**
     * action is an action code (1 word, 2 sentence, 4 prediction), not an adapter position.
     */
    final void dispatch(TextBookWrapper value, int action) {
        // Read at click time rather than bind time, so a listener set after the rows were bound
        // still receives their clicks.
        if (listener != null) {
            listener.onAction(value, action);
        }
    }

    /**
     * One callback for all three areas; the action code tells which area was clicked.
     */
    public interface ItemActionListener {
        void onAction(TextBookWrapper item, int action);
    }
}
