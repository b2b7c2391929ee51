/*
 * Drives the practice screen. It loads a page of books, fetches a lesson's details and word lists,
 * expands or collapses unit groups in the adapter, and downloads files. A download starts in
 * downloadTextBook, which checks free storage and then the network; on Wi-Fi it requests the
 * lesson details, otherwise it shows a Wi-Fi prompt with the item. Each request runs on the io
 * scheduler and is observed on the main thread by an observer that holds this presenter. Every UI
 * helper checks isAttached first, so a call that arrives after the view detaches does nothing.
 */
package com.galnerex.practive.presenter;

import com.ixnevel.corelib.core.DownLoadManagerNew;
import com.ixnevel.corelib.core.base.XSCommonPresenter;
import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.entity.FileDownloadEntity;
import com.ixnevel.corelib.utils.FileUtil;
import com.ixnevel.corelib.utils.XSNetUtils;
import com.galnerex.interactive.ui.adapter.InteractiveItem;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.PathManager;
import com.galnerex.practive.adapter.PracticeAdapter;
import com.galnerex.practive.adapter.delegate.PracticeDetailItem;
import com.galnerex.practive.adapter.delegate.PracticeUnitItem;
import com.galnerex.practive.ui.select.PracticeView;
import com.example.ui.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class PracticePresenter extends XSCommonPresenter<PracticeView> {

    /**
     * Shared by all downloads; each downloadFiles call sets a new callback on it before starting
     * tasks.
     */
    private final DownLoadManagerNew downloadManager = new DownLoadManagerNew(null);
    private final String savePath = PathManager.getTaskRecordDownloadDir();
    /**
     * Passed as the key of every download entity this presenter creates.
     */
    private static final String DOWNLOAD_KEY = "-AC32DS43_00100";

    private void showLoading() {
        if (isAttached()) {
            mUIOption.showLoadingDialog();
        }
    }

    private void showNetworkError() {
        if (isAttached()) {
            mUIOption.showNoNetTips();
        }
    }

    private void showStorageError() {
        if (isAttached()) {
            mUIOption.showCacheDialog();
        }
    }

    private void showWordsLoading() {
        if (isAttached()) {
            mUIOption.showTipDialog();
        }
    }

    private void showNonWifiTip(PracticeDetailItem detailItem) {
        if (isAttached()) {
            mUIOption.showWifiDialog(detailItem);
        }
    }

    /**
     * Package-private, so other classes in this package can call it; while the view is attached it
     * dismisses the loading dialog.
     */
    final void showEmptyView() {
        if (isAttached()) {
            mUIOption.dismissLoadingDialog();
        }
    }

    final void hideEmptyView() {
        if (isAttached()) {
            mUIOption.showNoNetPage();
        }
    }

    final void hideLoading() {
        if (isAttached()) {
            mUIOption.dismissTipDialog();
        }
    }

    final void hideDownloadDialog() {
        if (isAttached()) {
            mUIOption.showEmptyAndHideRefresh();
        }
    }

    final void showRecords(List<Object> objects) {
        if (isAttached()) {
            mUIOption.showList(objects);
        }
    }

    public void loadBookList(String textbookName, String stageName, String stageId, String pageNoString) {
        //pageNo记录当前是第几页
        pageNo = Integer.valueOf(pageNoString);

        Api.instance()
                .getPracticeService()
                .getBookList(stageId, pageNoString)
                //数据转换
                .map(entity -> entity.data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BookListObserver(this, textbookName, stageName));
    }

    public void loadTextBookDetails(PracticeDetailItem detailItem) {
        String lesson_id = detailItem.lesson.getLesson_id();
        String pratice_id = detailItem.book.getBook_id();
        String bookTitle = detailItem.book.getUnit_name();
        String colectiontitle = detailItem.lesson.getAname();
        // Joined with no separator, so a unit name "Unit 1" and a lesson name "Reading" give "Unit
        // 1Reading".
        String title = bookTitle + colectiontitle;
        Api.instance()
                .getPracticeService()
                .getTextBookDetails(lesson_id, pratice_id)
                //数据转换
                .map(entity -> entity.data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LessonCategoryObserver(this, title, lesson_id, detailItem));
    }

    final void loadTextBookWords(PracticeDetailItem detailItem, InteractiveItem item) {
        // The tip dialog appears before the request goes out. This call has no map step, so
        // JobCacheObserver receives the service's result unmapped, unlike the two loads above.
        showWordsLoading();
        Api.instance()
                .getPracticeService()
                .getTextBookLessonDetailsWords(item.lessonId, item.getTypeName())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JobCacheObserver(this, item, detailItem));
    }

    public void toggleGroup(PracticeAdapter adapter, PracticeUnitItem item) {
        List list = adapter.getItems();
        // An empty list leaves the group as it is.
        if (!CollectionUtil.isNotEmpty(list)) return;
        boolean checked = item.checked;
        // The unit's children are expected directly after it, starting at indexOf + 1.
        int indexOf = list.indexOf(item);
        List<PracticeDetailItem> items = item.items;
        if (checked) {
            item.checked = false;
            // For example, with [U0, a, b, U1] and U0 expanded, a and b are removed and rows 1 and
            // 2 are reported removed.
            list.removeAll(items);
            adapter.notifyItemRangeRemoved(indexOf + 1, items.size());
        } else {
            item.checked = true;
            // Inserts right after the unit when it is not the last row; when it is last, appends
            // at the end, which is the same place.
            if (indexOf + 1 < list.size()) {
                adapter.addAll(items, (indexOf + 1));
            } else {
                adapter.addAll(items);
            }
        }
    }

    /**
     * Set from the page string on each loadBookList call.
     */
    int pageNo;

    public void downloadTextBook(PracticeDetailItem detailItem) {
        // Storage is checked first, so a full device shows the cache dialog without touching the
        // network.
        if (FileUtil.hasEnoughStorageSpace()) {
            checkNetworkAndDownload(detailItem);
        } else {
            showStorageError();
        }
    }

    /**
     * 检查网络, 某些情况下提示用户"流量用户"
     */
    private void checkNetworkAndDownload(PracticeDetailItem detailItem) {
        if (XSNetUtils.isNetAvailableFast()) {
            if (XSNetUtils.isWifiState()) {
                loadTextBookDetails(detailItem);
            } else {
                // On mobile data the detail item goes to the Wi-Fi prompt instead of starting the
                // load here.
                showNonWifiTip(detailItem);
            }
        } else {
            showNetworkError();
        }
    }

    final void downloadFiles(PracticeDetailItem detailItem, InteractiveItem item, List<String> urlList) {
        showLoading();
        List<FileDownloadEntity> list = new ArrayList<>();
        for (String url : urlList) {
            FileDownloadEntity info = new FileDownloadEntity();
            // Each relative url is prefixed with the configured OSS base url, and every file
            // shares the same key and save directory.
            info.setFileDownloadInfo(DOWNLOAD_KEY, AppConfig.getInstance().getOssUrl() + url, savePath);
            list.add(info);
        }
        // The callback is set before the tasks start. Because the manager is shared, a later call
        // replaces this callback.
        downloadManager.setDownloadCallBack(new DownloadCallback(this, detailItem, item));
        downloadManager.startDownloadTask(list);
    }

}
