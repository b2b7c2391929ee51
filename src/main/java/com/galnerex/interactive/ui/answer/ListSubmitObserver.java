/*
 * Observes a list-answer submission for one dictation item. On success it may submit the category
 * and, when finishing, copies the item's answer into its text and refreshes the items. Completion
 * shows the presenter's loading dialog.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.entity.BaseEntity;
import com.galnerex.interactive.ui.adapter.DictationItem;

import java.util.List;

class ListSubmitObserver extends XSObserver<BaseEntity<List<String>>> {
    final boolean refresh;
    final boolean finish;
    final DictationItem adapter;
    final InteractivePresenter holder;

    ListSubmitObserver(InteractivePresenter interactivePresenter, boolean b, boolean b1, DictationItem dictationItem) {
        holder = interactivePresenter;
        refresh = b;
        finish = b1;
        adapter = dictationItem;
    }


    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onComplete() {
        holder.showLoadingDialog();
    }

    @Override
    public void onNext(BaseEntity<List<String>> listBaseEntity) {
        // refresh and finish are checked independently, so both can act on one response, with the
        // category submitted first.
        if (refresh) {
            holder.submitCategory();
        }
        if (finish) {
            // text is set to the submitted answer before the list refresh, so the refreshed item
            // reflects it.
            adapter.text = adapter.answer;
            holder.refreshItems();
        }
    }
}
