/*
 * Drives a task detail screen in one of two modes picked from the launching Intent: textbook mode
 * loads lesson categories by lesson and book id, and submit mode loads an unfinished work detail
 * by result id. loadData fetches the list, and the observers hand it back through showTaskList,
 * which stores it in taskList. Selecting an item checks network and storage and downloads the
 * files it needs; DownloadCompleteCallback then calls loadLessonWords or loadJobDetail. Their
 * observers build a cache entity, which openJobCache or openPreview stores through IntentUtils
 * before routing to a screen.
 */
package com.galnerex.interactive.ui.answer;

import android.content.Intent;
import android.text.TextUtils;

import com.ixnevel.corelib.core.DownLoadManagerNew;
import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;
import com.ixnevel.corelib.core.base.XSCommonPresenter;
import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.core.network.service.task.entity.XSUnFinishWorkDetailEntity;
import com.ixnevel.corelib.entity.BaseEntity;
import com.ixnevel.corelib.entity.FileDownloadEntity;
import com.ixnevel.corelib.utils.FileUtil;
import com.ixnevel.corelib.utils.IntentUtils;
import com.ixnevel.corelib.utils.XSNetUtils;
import com.galnerex.interactive.a.InteractiveUtils;
import com.galnerex.interactive.ui.adapter.InteractiveItem;
import com.galnerex.interactive.ui.adapter.TaskDetail;
import com.galnerex.interactive.ui.view.ControlView;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.PathManager;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.entity.JobCacheEntity;
import com.galnerex.mrouter.entity.PreviewCacheEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class TaskDetailPresenter extends XSCommonPresenter<ControlView> {

    /**
     * Result id from the Intent; it selects submit mode only when the textbook ids are incomplete,
     * and it is sent by loadUnFinishWorkDetails, submitAllTasks2 and onSubmitSuccess.
     */
    private String resultId;
    /**
     * Set only by showTaskList while a view is attached; dispatchItem and loadJobDetail read it
     * without a null check, so items should be handled only after the list has loaded.
     */
    TaskDetail taskList;
    /**
     * Stays 0 unless the constructor or a setter picks a mode; with 0, both isSubmitMode and
     * isTextBookMode are false, and loadData does nothing.
     */
    private int mode;
    private final int textBookMode = 1;
    private final int submitMode = 2;
    boolean pending = false;
    /**
     * Passed as the tag of every FileDownloadEntity this presenter creates.
     */
    private static final String downloadTag = "-AC32DS43_00100";
    String lessonId;
    String unitId;
    private String bookId;
    String titleName;
    /**
     * Created with a null argument here; downloadFiles registers its callback and starts tasks on
     * it, and cancelDownloads clears them.
     */
    private final DownLoadManagerNew downloadManager;
    /**
     * Passed as the third argument of every setFileDownloadInfo call in downloadFiles.
     */
    private final String userId;
    String fullName;


    public TaskDetailPresenter(Intent intent) {
        downloadManager = new DownLoadManagerNew(null);
        userId = PathManager.getTaskRecordDownloadDir();
        resultId = intent.getStringExtra("task_detail.result_id");
        unitId = intent.getStringExtra("task_detail.unit_id");
        lessonId = intent.getStringExtra("task_detail.lesson_id");
        bookId = intent.getStringExtra("task_detail.book_id");
        titleName = intent.getStringExtra("task_detail.title_name");
        fullName = intent.getStringExtra("task_detail.full_name");
        // Textbook mode needs all four of lessonId, bookId, titleName and unitId to be non-empty,
        // and it wins over a result id. Example: a lesson id and a book id with no title leave
        // textbook mode off and fall through to the result id check.
        if (!TextUtils.isEmpty(lessonId)
                && !TextUtils.isEmpty(bookId)
                && !TextUtils.isEmpty(titleName)
                && !TextUtils.isEmpty(unitId)) {
            setTextBookMode();
        } else if (!TextUtils.isEmpty(resultId)) {
            setSubmitMode();
        }
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    /**
     * Ignored when no view is attached, so taskList keeps its previous value.
     */
    void showTaskList(TaskDetail taskDetail) {
        if (isAttached()) {
            taskList = taskDetail;
            mUIOption.setControlAdapter(taskDetail);
        }
    }

    /**
     * Wifi dispatches at once; mobile data hands the item to the view through setControlListener
     * instead; no connection shows the empty state. Nothing is loaded in the last two cases.
     */
    public void onItemSelected(InteractiveItem item) {
        if (XSNetUtils.isNetAvailableFast()) {
            if (XSNetUtils.isWifiState()) {
                dispatchItem(item);
            } else {
                showMobileDataPrompt(item);
            }
        } else {
            showNoNetwork();
        }
    }

    /**
     * Same network checks as onItemSelected, but it downloads item.preload directly rather than
     * going through dispatchItem.
     */
    public void onDownloadItemSelected(InteractiveItem item) {
        if (XSNetUtils.isNetAvailableFast()) {
            if (XSNetUtils.isWifiState()) {
                downloadFiles(item, item.preload);
            } else {
                showMobileDataPrompt(item);
            }
        } else {
            showNoNetwork();
        }
    }

    /**
     * No network or wifi check here: textbook mode always downloads the item's preload files
     * first, and other modes dispatch on category.
     */
    public void onTaskClick(InteractiveItem item) {
        if (isTextBookMode()) {
            downloadFiles(item, item.preload);
        } else {
            dispatchItem(item);
        }
    }

    /**
     * Category 200 downloads only when some url is remote; categories 1, 2, 3, 4 and 20 always
     * download the task urls first; any other category loads at once. After a download,
     * DownloadCompleteCallback picks loadLessonWords or loadJobDetail by mode.
     */
    private void dispatchItem(InteractiveItem item) {
        List<String> files = taskList.urls;
        if (item.category == 200) {
            downloadOrLoad(item, files);
        } else if (item.category == 1
                    || item.category == 2
                    || item.category == 3
                    || item.category == 4
                    || item.category == 20) {
            downloadFiles(item, files);
        } else {
            if (isTextBookMode()) {
                loadLessonWords(item);
            } else {
                loadJobDetail(item);
            }
        }
    }

    public boolean isSubmitMode() {
        return mode == submitMode;
    }

    /**
     * Returns false for an empty list and at the first item whose categoryBean is null or whose
     * state is not 1; it returns true only when every item has state 1.
     */
    boolean allTasksFinished(List<InteractiveItem> list) {
        boolean allTasksFinished = false;
        for (InteractiveItem i : list) {
            if (i.categoryBean != null && i.categoryBean.state == 1) {
                allTasksFinished = true;
            } else {
                allTasksFinished = false;
            }
            if (!allTasksFinished) {
                return allTasksFinished;
            }
        }
        return allTasksFinished;
    }

    /**
     * Items with a null categoryBean are skipped rather than treated as unfinished; returns null
     * when no item has a non-null bean with a state other than 1.
     */
    InteractiveItem findUnfinishedItem(List<InteractiveItem> list) {
        for (InteractiveItem item : list) {
            if (item.categoryBean != null && item.categoryBean.state != 1) {
                return item;
            }
        }
        return null;
    }

    /**
     * Example: a list of two relative paths has no http prefix, so loadJobDetail runs without a
     * download, while one entry starting with http sends the whole list to downloadFiles. An empty
     * list also goes to loadJobDetail.
     */
    private void downloadOrLoad(InteractiveItem item, List<String> list) {
        boolean hasHttp = false;
        for (String path : list) {
            if (path.startsWith("http")) {
                hasHttp = true;
                break;
            }
        }
        if (list.size() > 0 && hasHttp) {
            downloadFiles(item, list);
        } else {
            loadJobDetail(item);
        }
    }

    /**
     * Relative paths get the AppConfig getOssUrl() prefix before download, and each entity carries
     * downloadTag and userId. Low storage shows a dialog and starts nothing; the progress view is
     * reset before taskList is checked, and downloads start only when taskList is set.
     */
    private void downloadFiles(InteractiveItem item, List<String> list) {
        if (FileUtil.hasEnoughStorageSpace()) {
            showDownloadProgress();
            if (null != taskList) {
                ArrayList<FileDownloadEntity> entities = new ArrayList<>();
                for (String url : list) {
                    if (!url.startsWith("http")) {
                        url = AppConfig.getInstance().getOssUrl() + url;
                    }
                    FileDownloadEntity entity = new FileDownloadEntity();
                    entity.setFileDownloadInfo(downloadTag, url, userId);
                    entities.add(entity);
                }

                // A new callback bound to this item is set before the start, so completion
                // continues with this item.
                downloadManager.setDownloadCallBack(new DownloadCompleteCallback(this, item));
                downloadManager.startDownloadTask(entities);
            }
        } else {
            showNoStorage();
        }
    }

    final void hideTextBookLoading() {
        if (isAttached()) {
            mUIOption.showControlEnd();
        }
    }

    final void showTextBookError() {
        if (isAttached()) {
            mUIOption.showControlStart();
        }
    }

    final void onSubmitError() {

    }

    public void setSubmitMode() {
        mode = submitMode;
    }

    public void setTextBookMode() {
        mode = textBookMode;

    }

    public boolean isTextBookMode() {
        return mode == textBookMode;
    }

    private void cleanUp() {
    }


    /**
     * Does nothing when neither mode has been set.
     */
    public void loadData() {
        if (isSubmitMode()) {
            loadUnFinishWorkDetails();
        } else if (isTextBookMode()) {
            loadTextBookDetails();
        }
    }

    /**
     * The response is mapped by WorkEntityMapper on the io scheduler, and TextBookObserver
     * receives the result on the main thread.
     */
    private void loadTextBookDetails() {
        Api.instance().getPracticeService()
                .getTextBookDetails(lessonId, bookId)
                .map(WorkEntityMapper.instance())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new TextBookObserver(this));
    }

    private void loadUnFinishWorkDetails() {
        // Without a result id, no request is made and the loading UI is left unchanged.
        if (TextUtils.isEmpty(resultId)) {
            return;
        }
        // The request options carry the result id and the current access token.
        HashMap<String, String> mapOptions = new HashMap<>();
        mapOptions.put("result_id", resultId);
        mapOptions.put("access-token", AppConfig.getInstance().getAccessToken());
        Api.instance().getTaskService()
                .getUnFinishWorkDetailList(mapOptions)
                .map(SubmitResultMapper.getInstance())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new UnfinishedWorkObserver(this));
    }

    private void showMobileDataPrompt(InteractiveItem item) {
        if (isAttached()) {
            mUIOption.setControlListener(item);
        }
    }

    private void showNoStorage() {
        if (isAttached()) {
            mUIOption.showLowStorageDialog();
        }
    }

    private void showNoNetwork() {
        if (isAttached()) {
            mUIOption.showControlEmpty();
        }
    }

    private void showLoading() {
        if (isAttached()) {
            mUIOption.showProgressDialog();
        }
    }

    private void showDownloadProgress() {
        if (isAttached()) {
            mUIOption.resetControl();
        }
    }

    /**
     * Passes the flag straight to setControlEnabled, so true enables the control.
     */
    void showLoadingState(boolean loading) {
        if (isAttached()) {
            mUIOption.setControlEnabled(loading);
        }
    }


    /**
     * Called from the observers' onComplete and from loadJobDetail's early return; it hides the
     * control dialog.
     */
    final void finishLoading() {
        if (isAttached()) {
            mUIOption.hideControlDialog();
        }
    }

    /**
     * Dismisses the download dialog; DownloadCompleteCallback calls it before loading the item.
     */
    final void hideLoading() {
        if (isAttached()) {
            mUIOption.dismissDownloadDialog();
        }
    }

    /**
     * Counts answers as the length of dataJson parsed as a JSON array: two elements give 2, while
     * null, empty or unparseable text gives 0 after the stack trace is printed.
     */
    int countAnswers(JobCacheEntity cacheEntity) {
        String answerJson = cacheEntity.dataJson;
        int index = 0;
        if (!TextUtils.isEmpty(answerJson)) {
            try {
                JSONArray answerArray = new JSONArray(answerJson);
                return answerArray.length();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return index;
    }

    /**
     * Textbook path: requests the words of item.lessonId for item.getTypeName() after showing the
     * progress dialog, and LessonWordsObserver builds and opens the cache entity.
     */
    final void loadLessonWords(InteractiveItem item) {
        showLoading();
        Api.instance().getPracticeService()
                .getTextBookLessonDetailsWords(item.lessonId, item.getTypeName())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LessonWordsObserver(this, item));
    }

    /**
     * state is read from categoryBean only in submit mode; in textbook mode, or with no
     * categoryBean, it stays 0, so the task screen opens rather than the answer details.
     */
    final void openJobCache(JobCacheEntity cacheEntity, InteractiveItem item) {
        int type = cacheEntity.type;
        int state = 0;
        if (item.categoryBean != null && isSubmitMode()) {
            state = item.categoryBean.state;
        } else if (isTextBookMode()) {

        }
        // The entity is stored through IntentUtils before routing for every type, including types
        // with no case below, which open nothing.
        IntentUtils.getInstance(AppConfig.getInstance().getApplication())
                .putString(cacheEntity);

        switch (type) {
            case 1: {
                if (state == 1) {
                    CoreRouter.getInstance().openAnswerDetailsJob(cacheEntity);
                } else {
                    CoreRouter.getInstance().openJobTaskWords();
                }
                break;
            }
            case 2: {
                if (state == 1) {
                    CoreRouter.getInstance().openAnswerDetailsJob(cacheEntity);
                } else {
                    CoreRouter.getInstance().openJobTaskSentence();
                }
                break;
            }
            case 3: {
                if (state == 1) {
                    CoreRouter.getInstance().openAnswerDetailsJob(cacheEntity);
                } else {
                    CoreRouter.getInstance().openJobTaskText();
                }
                break;
            }
            case 4: {
                if (state == 1) {
                    CoreRouter.getInstance().openAnswerDetailsJob(cacheEntity);
                } else {
                    CoreRouter.getInstance().openJobTaskRolePlay();
                }
                break;
            }
            case 20: {
                if (state == 1) {
                    CoreRouter.getInstance().openAnswerDetailsJob(cacheEntity);
                } else {
                    CoreRouter.getInstance().openJobTaskDictation();
                }
                break;
            }
            // A finished open question (state 1) opens nothing; any other state opens the open
            // question task.
            case 200: {
                if (state != 1) {
                    CoreRouter.getInstance().openJobTaskOpenQuestion();
                }
                break;
            }

            case 185: {
                if (state == 1) {
                    CoreRouter.getInstance().openAnswerDetailsJob(cacheEntity);
                } else {
                    CoreRouter.getInstance().openJobTaskCompletion();
                }
                break;
            }
            case 186: {
                if (state == 1) {
                    CoreRouter.getInstance().openAnswerDetailsJob(cacheEntity);
                } else {
                    CoreRouter.getInstance().openJobTaskWriting();
                }
                break;
            }

            case 180: {
                if (state == 1) {
                    CoreRouter.getInstance().openAnswerDetailsJob(cacheEntity);
                } else {
                    CoreRouter.getInstance().openJobTaskClose();
                }
                break;
            }
            case 181: {
                if (state == 1) {
                    CoreRouter.getInstance().openAnswerDetailsJob(cacheEntity);
                } else {
                    CoreRouter.getInstance().openJobTaskCompletion();
                }
                break;
            }
            case 182: {
                // Cases 182 to 184 use the state read above, like the other types.
                if (state == 1) {
                    CoreRouter.getInstance().openAnswerDetailsJob(cacheEntity);
                } else {
                    CoreRouter.getInstance().openJobTaskClose();
                }
                break;
            }
            case 183: {
                if (state == 1) {
                    CoreRouter.getInstance().openAnswerDetailsJob(cacheEntity);
                } else {
                    CoreRouter.getInstance().openJobTaskClose();
                }
                break;
            }
            case 184: {
                if (state == 1) {
                    CoreRouter.getInstance().openAnswerDetailsJob(cacheEntity);
                } else {
                    CoreRouter.getInstance().openJobTaskCompletion();
                }
                break;
            }


        }
    }

    /**
     * Stores the entity, then opens the preview for types 1, 2, 3 and 20; any other type is stored
     * but opens nothing.
     */
    void openPreview(PreviewCacheEntity entity) {
        int type = entity.type;
        IntentUtils.getInstance(AppConfig.getInstance().getApplication())
                .putString(entity);
        switch (type) {
            case 1: {
                CoreRouter.getInstance().openJobTaskWordsPreview();
                break;
            }
            case 2: {
                CoreRouter.getInstance().openJobTaskSentencePreview();
                break;
            }
            case 3: {
                CoreRouter.getInstance().openJobTaskTextPreview();
                break;
            }
            case 20: {
                CoreRouter.getInstance().openJobTaskDictationPreview();
                break;
            }

        }
    }

    /**
     * Requires taskList to be set; an empty id from it ends the loading dialog and sends no
     * request.
     */
    final void loadJobDetail(InteractiveItem item) {
        showLoading();
        HashMap<String, String> mapOptions = new HashMap<>();
        int category = item.category;
        mapOptions.put("category", String.valueOf(category));
        String result_id = taskList.getId();
        if (TextUtils.isEmpty(result_id)) {
            finishLoading();
            return;
        }
        mapOptions.put("result_id", result_id);
        // The same builder goes to AppendToBuilderFunction and to JobDetailObserver, which reads
        // its text in onNext to build the cache entities.
        final StringBuilder answerBuilder = new StringBuilder();

        // Both requests use the same category and result id options; the answer cache observable
        // is handed to the flatMap step rather than subscribed here.
        io.reactivex.Observable<String> detailObservable = Api.instance().getTaskService().getJobDetailInfo(mapOptions);
        io.reactivex.Observable<String> answerObservable = Api.instance().getTaskService().getJobAnswerCache(mapOptions);
        detailObservable.map(TextParseFunction.instance())
                .filter(TextFilterPredicate.instance())
                .flatMap(AppendToBuilderFunction.create(answerBuilder, answerObservable)
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JobDetailObserver(this, result_id, category, item, answerBuilder));
    }

    /**
     * 提交所有答案
     */
    public void submitAllTasks2() {
        // Shows the progress dialog and logs a sync event before submitting the memo params built
        // from resultId; SubmitObserver reports back through onSubmitSuccess or onSubmitError.
        showLoading();
        AnalyticsEventAgent.getInstance().EventTaskSync();
        Api.instance().getTaskService()
                .submitAllTasks(InteractiveUtils.createMemoParams(resultId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SubmitObserver(this));
    }

    final void onSubmitSuccess() {
        if (isAttached()) {
            // The view receives resultId with the success message.
            mUIOption.showControlMessage(resultId);
        }
    }

    public void cancelDownloads() {
        if (downloadManager != null) {
            downloadManager.cleanAllTask();
        }
    }

    static TaskDetail toTaskDetail(BaseEntity entity) throws Exception {
        // Throws ClassCastException when entity.data is not an XSUnFinishWorkDetailEntity.
        return TaskDetail.fromEntity((XSUnFinishWorkDetailEntity) entity.data);
    }

    static List toCategoryList(BaseEntity entity) throws Exception {
        // Unchecked cast: the element type of the list is not checked here.
        return (List) entity.data;
    }

    static boolean isNotEmpty(String text) throws Exception {
        return !TextUtils.isEmpty(text);
    }

    // keeps the job detail text and continues with the answer cache request
    static io.reactivex.ObservableSource appendDetail(StringBuilder builder, io.reactivex.Observable answerObservable, String detailText) throws Exception {
        // The text is appended before the answer cache observable is returned, so the builder
        // already holds it when that source is subscribed and emits.
        builder.append(detailText);
        return answerObservable;
    }
}
