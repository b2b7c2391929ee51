/*
 * Loads the user's textbook info for a sync type ("0" when isSync is true, "1" otherwise), then
 * loads that book's detail. The detail is mapped by TextBookDataMapper into a flat list that
 * showTextBookList passes to the view. If textBookInfo is already set, loadTextBookInfo skips the
 * info request and goes straight to the detail. toggleLessons expands or collapses a unit's lesson
 * rows inside the adapter's own item list.
 */
package com.galnerex.practive.presenter;

import com.example.ui.util.CollectionUtil;
import com.ixnevel.corelib.core.base.XSCommonPresenter;
import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.core.network.service.practice.entity.TextBookInfo;
import com.galnerex.practive.adapter.PracticeAdapter;
import com.galnerex.practive.adapter.delegate.ChooseTextBookEntity;
import com.galnerex.practive.adapter.delegate.PracticeDetailItem;
import com.galnerex.practive.adapter.delegate.PracticeUnitItem;
import com.galnerex.practive.ui.select.PracticeView2;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ChooseTextBookPresenter extends XSCommonPresenter<PracticeView2> {

    boolean isSync;
    String syncType;
    ChooseTextBookEntity chosenEntity;
    TextBookInfo textBookInfo;

    public ChooseTextBookPresenter(boolean isSync) {
        this.isSync = isSync;
        this.syncType = isSync ? "0" : "1";
    }

    final void showDataError() {
        if (isAttached()) {
            mUIOption.showEmptyState();
        }
    }

    final void showNetworkError() {
        if (isAttached()) {
            mUIOption.showNoNet();
        }
    }

    /**
     * Reuses a stored textBookInfo when there is one; otherwise it starts with the info request,
     * which TextBookInfoObserver handles.
     */
    public void loadTextBookInfo() {
        if (textBookInfo != null) {
            loadTextBookDetail(textBookInfo);
            return;
        }
        fetchTextBookInfo();
    }

    private void onLoadEmpty() {

    }


    public void fetchTextBookInfo() {
        Api.instance()
                .getPracticeService()
                .getTextBookInfo(syncType)
                .map(TextBookEntityFunction.getInstance())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TextBookInfoObserver(this));
    }

    public ChooseTextBookEntity getChosenEntity() {
        return chosenEntity;
    }

    /**
     * Requests the detail by book id; the observer also gets the entity so it can relate the
     * result to the book.
     */
    final void loadTextBookDetail(TextBookInfo entity) {
        Api.instance()
                .getPracticeService()
                .getTextBookDetailInfo(entity.getBook_id())
                .map(new TextBookDataMapper(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TextBookDetailObserver(this, entity));
    }

    final void showTextBookList(List<Object> dataList) {
        if (isAttached()) {
            mUIOption.showPracticeList(dataList);
        }
    }

    /**
     * Does nothing when the adapter list is empty. Collapsing a checked unit removes its sub-items
     * and notifies the rows just below the unit; for example, a unit at position 3 with 4 lessons
     * removes positions 4 to 7.
     */
    public void toggleLessons(PracticeAdapter adapter, PracticeUnitItem item) {
        List<Object> items = adapter.getItems();
        if (!CollectionUtil.isNotEmpty(items)) {
            return;
        }
        boolean selected = item.checked;
        int pos = items.indexOf(item);
        List<PracticeDetailItem> subItems = item.items;
        if (selected) {
            item.checked = false;
            items.removeAll(subItems);
            adapter.notifyItemRangeRemoved(pos + 1, subItems.size());
            return;
        }
        item.checked = true;
        // Sub-items go right after the unit row, so they are inserted at pos + 1 unless the unit
        // is the last row, in which case they are appended.
        int lastPos = pos + 1;
        if (lastPos < items.size()) {
            adapter.addAll(subItems, lastPos);
        } else {
            adapter.addAll(subItems);
        }
    }
}
