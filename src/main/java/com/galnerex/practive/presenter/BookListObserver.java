/*
 * Receives a textbook's unit list from a request and turns it into a two-level list, in which each
 * unit becomes a collapsed row whose children are one row per lesson. The presenter acts as
 * listener for the lesson rows and as handler for the unit rows, and it receives the rows through
 * showRecords as they are built. Errors go to the presenter too, which hides a different view
 * depending on the error type.
 */
package com.galnerex.practive.presenter;

import com.ixnevel.corelib.core.network.error.XSNetWorkException;
import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.practice.entity.TextBookDetail;
import com.galnerex.practive.adapter.delegate.PracticeDetailItem;
import com.galnerex.practive.adapter.delegate.PracticeUnitItem;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Builds unit rows with their lesson children from textbook detail and hands them to the
 * presenter.
 */
class BookListObserver extends XSObserver<List<TextBookDetail>> {
    final PracticePresenter presenter;
    /**
     * The book and stage names feed each lesson's section name.
     */
    final String textbookName;
    final String stageName;

    BookListObserver(PracticePresenter practicePresenter, String bookName, String stage) {
        this.presenter = practicePresenter;
        this.textbookName = bookName;
        this.stageName = stage;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(List<TextBookDetail> bookDetails) {
        // An empty unit list skips the loop, so showRecords is never called.
        List<PracticeUnitItem> unitItems = new ArrayList<>();
        int pos = 0;


        for (TextBookDetail bookDetail : bookDetails) {
            // Positions are 1-based: the first unit gets 1, and its lessons share that number.
            pos++;
            String unitName = bookDetail.getUnit_name();
            // A null lesson list throws NullPointerException in the loop below, while an empty one
            // gives a unit with no children.
            List<TextBookDetail.LessonsBean> lessonsBeanList = bookDetail.getLessons();
            //解析子Item项
            List<PracticeDetailItem> itemList = new ArrayList<>();
            for (TextBookDetail.LessonsBean itemBean : lessonsBeanList) {
                PracticeDetailItem detailItem = new PracticeDetailItem();
                // Every lesson of a unit points at the same unit detail object.
                detailItem.book = bookDetail;
                detailItem.lesson = itemBean;
                detailItem.position = pos;
                detailItem.listener = presenter;
                // Section name example: book "B1", stage "Up", unit "U2" gives "B1 Up-U2".
                detailItem.sectionName = textbookName + " " + stageName + "-" + unitName;
                // Every lesson starts unfinished; nothing here reads progress.
                detailItem.finished = false;
                itemList.add(detailItem);
            }

            // Units start collapsed.
            PracticeUnitItem unitItem = PracticeUnitItem.createWithSecondaryHandler(unitName, itemList, false, presenter, pos);
            unitItems.add(unitItem);
            // This runs inside the loop, so the presenter receives the growing list once per unit;
            // with three units it is called three times.
            presenter.showRecords((List) unitItems);
        }

    }

    @Override
    public void onError(Throwable e) {
        // The base class handles the error first.
        super.onError(e);
        // A network error hides the empty view, while other errors hide the download dialog.
        if (e instanceof XSNetWorkException) {
            presenter.hideEmptyView();
        } else {
            presenter.hideDownloadDialog();
        }
    }

    @Override
    public void onComplete() {
    }
}
