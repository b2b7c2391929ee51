/*
 * Wraps ARouter so callers open app screens through one shared object. Each public method builds a
 * postcard for a path constant from RouterPaths, puts that screen's extras on it under fixed
 * string keys, and calls navigation(). Methods that take a Context and a RouterNavigationLogger
 * pass both to navigation(context, callback), so the caller is told how that jump turns out; the
 * others use the no-argument navigation(). Several entry points go through the shared private
 * helpers navigateToTask, navigateToTaskPreview and openTaskRecordDetailFull. Before navigating,
 * the two membership methods compare the current account id from AppConfig with one fixed value
 * and only show a toast when it matches.
 */
package com.galnerex.mrouter;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.callback.RouterNavigationLogger;
import com.galnerex.mrouter.entity.DataTagEntity;
import com.galnerex.mrouter.entity.JobCacheEntity;
import com.galnerex.mrouter.entity.PreviewCacheEntity;

import java.util.ArrayList;

/**
 * Holds no state besides the singleton reference, so every call reads its inputs from its
 * arguments or, for the membership methods, from AppConfig at call time.
 */
public class CoreRouter {

    private static final String TAG = "CoreRouter";
    /**
     * Set by getInstance on the first call; every later call returns this same object.
     */
    private static CoreRouter instance;

    /**
     * Private, so getInstance is the only way to get a router.
     */
    private CoreRouter() {
    }

    public static CoreRouter getInstance() {
        // The first call creates the instance; later calls skip this branch and reuse it.
        if (instance == null) {
            instance = new CoreRouter();
        }
        return instance;
    }

    /**
     * 统一任务页路由
     *
     * @param taskPath 任务页路由地址
     */
    private void navigateToTask(String taskPath) {
        // Shared by the task-type openers. No extras are attached, so the target screen gets only
        // the path.
        ARouter routerInstance = ARouter.getInstance();

        routerInstance.build(taskPath)  // 最终确定的路由目标
                .navigation(); // 启动目标
    }

    /**
     * 统一预览页路由
     *
     * @param previewPath 预览页路由地址
     */
    private void navigateToTaskPreview(String previewPath) {


        // Performs the same build-and-navigate steps as navigateToTask, here for the preview path
        // constants.
        ARouter routerInstance = ARouter.getInstance();

        routerInstance.build(previewPath)   // 最终确定的路由目标
                .navigation(); // 启动目标
    }

    /**
     * 跳转到主页
     */
    public void openHome() {
        // No Context is passed, so ARouter starts the screen from the context it was initialised
        // with, and there is no navigation callback.
        ARouter.getInstance()
                .build(RouterPaths.ROUTE_HOME)
                .navigation();

    }

    /**
     * 跳转到闯关页
     */
    public void openOperation() {
        ARouter.getInstance()
                .build(RouterPaths.ROUTE_OPERATION)
                .navigation();

    }

    /**
     * 跳转到待上传页
     */
    public void openPendingUpload() {
        ARouter.getInstance()
                .build(RouterPaths.ROUTE_PENDING_UPLOAD)
                .navigation();

    }

    /**
     * 跳转到意见反馈页
     */
    public void openFeedBack() {
        ARouter.getInstance()
                .build(RouterPaths.ROUTE_FEED_BACK)
                .navigation();
    }

    /**
     * 跳转到班级列表
     */
    public void openMyClass() {
        ARouter.getInstance()
                .build(RouterPaths.ROUTE_MY_CLASS)
                .navigation();
    }

    /**
     * 跳转到我的主页
     */
    public void openMy() {
        ARouter.getInstance()
                .build((RouterPaths.ROUTE_MY))
                .navigation();
    }

    /**
     * 跳转到添加班级
     */
    public void openAddClass() {
        ARouter.getInstance()
                .build((RouterPaths.ROUTE_ADD_CLASS))
                .navigation();
    }

    /**
     * 跳转到使用须知
     */
    public void openUserNeedKnow() {
        ARouter.getInstance()
                .build((RouterPaths.ROUTE_USER_NEED_KNOW))
                .navigation();
    }

    /**
     * 跳转到作业提供
     */
    public void openHomeworkProvider(Context context, String url, RouterNavigationLogger navigationLogger) {
        // The url goes under the key URL, the same key openBrowser uses. navigationLogger is
        // handed to navigation(context, callback) so it gets the router's callbacks for this jump.
        ARouter.getInstance()
                .build(RouterPaths.ROUTE_HOMEWORK_PROVIDER)
                .withString("URL", url)
                .navigation(context, navigationLogger);
    }

    /**
     * 跳转到购买
     */
    public void openVipInfo(Context context, String url, RouterNavigationLogger navigationLogger) {
        // Compares the current account id with one fixed id. equals is called on the literal, so a
        // null account id just takes the else branch and navigates.
        if ("nb160192a48045f27o".equals(AppConfig.getInstance().getAccountId())) {
            // On a match nothing is navigated and navigationLogger is never called; the user only
            // sees a short toast.
            Toast.makeText(context, "请去支付", Toast.LENGTH_SHORT).show();
        } else {
            // Null and empty url both become "", so the extra is never null; for example,
            // openVipInfoDefault passes null and the screen receives "".
            String vipUrl = TextUtils.isEmpty(url) ? "" : url;
            // The key here is vipinfoactivity.url, not URL as in openBrowser and
            // openHomeworkProvider.
            ARouter.getInstance()
                    .build(RouterPaths.ROUTE_VIP_INFO)
                    .withString("vipinfoactivity.url", vipUrl)
                    .navigation(context, navigationLogger);
        }
    }

    /**
     * 跳转到手机找回密码
     */
    public void openFindPasswordByMobile(String mobile) {
        // The number goes under MOBILE, the same key that openRegisterOne, openRegisterTwo and
        // openResetPassword use.
        ARouter.getInstance()
                .build(RouterPaths.ROUTE_FIND_PASSWORD_BY_MOBILE)
                .withString("MOBILE", mobile)
                .navigation();
    }

    /**
     * 跳转到注册 1
     */
    public void openRegisterOne(String mobile) {
        ARouter.getInstance()
                .build(RouterPaths.ROUTE_REGISTER_ONE)
                .withString("MOBILE", mobile)
                .navigation();
    }

    /**
     * 跳转到填空
     */
    public void openJobTaskCompletion() {
        // Each task-type opener maps one question type to its route through navigateToTask and
        // attaches no extras.
        navigateToTask(RouterPaths.ROUTE_JOB_TASK_COMPLETION);
    }

    /**
     * 跳转到 听写 1
     */
    public void openJobTaskDictation() {
        navigateToTask(RouterPaths.ROUTE_JOB_TASK_DICTATION);
    }

    /**
     * 跳转到听写预览
     */
    public void openJobTaskDictationPreview() {
        // Preview openers go through navigateToTaskPreview instead of navigateToTask.
        navigateToTaskPreview(RouterPaths.ROUTE_JOB_TASK_DICTATION_PREVIEW);
    }

    /**
     * 跳转到开放题
     */
    public void openJobTaskOpenQuestion() {
        navigateToTask(RouterPaths.ROUTE_JOB_TASK_OPEN_QUESTION);
    }

    /**
     * 跳转到阅读理解
     */
    public void openJobTaskReadingComprehension() {
        navigateToTask(RouterPaths.ROUTE_JOB_TASK_READING_COMPREHENSION);
    }

    /**
     * 跳转到角色扮演
     */
    public void openJobTaskRolePlay() {
        navigateToTask(RouterPaths.ROUTE_JOB_TASK_ROLE_PLAY);
    }

    /**
     * 跳转到 句子 1
     */
    public void openJobTaskSentence() {
        navigateToTask(RouterPaths.ROUTE_JOB_TASK_SENTENCE);
    }

    /**
     * 跳转到句子预览
     */
    public void openJobTaskSentencePreview() {
        navigateToTaskPreview(RouterPaths.ROUTE_JOB_TASK_SENTENCE_PREVIEW);
    }

    /**
     * 跳转到单选
     */
    public void openJobTaskChoiceSingle() {
        navigateToTask(RouterPaths.ROUTE_JOB_TASK_CHOICE_SINGLE);
    }

    /**
     * 跳转到文章 1
     */
    public void openJobTaskText() {
        navigateToTask(RouterPaths.ROUTE_JOB_TASK_TEXT);
    }

    /**
     * 跳转到文章预览
     */
    public void openJobTaskTextPreview() {
        navigateToTaskPreview(RouterPaths.ROUTE_JOB_TASK_TEXT_PREVIEW);
    }

    /**
     * 跳转到单词 1
     */
    public void openJobTaskWords() {
        navigateToTask(RouterPaths.ROUTE_JOB_TASK_WORDS);
    }

    /**
     * 跳转到单词预览
     */
    public void openJobTaskWordsPreview() {
        navigateToTaskPreview(RouterPaths.ROUTE_JOB_TASK_WORDS_PREVIEW);
    }

    /**
     * 跳转到写作
     */
    public void openJobTaskWriting() {
        navigateToTask(RouterPaths.ROUTE_JOB_TASK_WRITING);
    }

    /**
     * 跳转到完成日志
     */
    public void openTaskRecord() {
        ARouter.getInstance()
                .build((RouterPaths.ROUTE_TASK_RECORD))
                .navigation();
    }

    /**
     * 邮箱找回密码
     */
    public void openFindByEmail() {
        ARouter.getInstance()
                .build((RouterPaths.ROUTE_FIND_BY_EMAIL))
                .navigation();
    }

    /**
     * 跳转找回密码
     */
    public void openFindPassword() {
        ARouter.getInstance()
                .build((RouterPaths.ROUTE_FIND_PASSWORD))
                .navigation();
    }

    /**
     * 跳转到登陆
     */
    public void openLogin() {
        ARouter.getInstance()
                .build((RouterPaths.ROUTE_LOGIN))
                .navigation();
    }

    /**
     * 跳转到注册
     */
    public void openRegister() {
        ARouter.getInstance()
                .build((RouterPaths.ROUTE_REGISTER))
                .navigation();
    }

    /**
     * 跳转到闭卷
     */
    public void openJobTaskClose() {
        navigateToTask(RouterPaths.ROUTE_JOB_TASK_CLOSE);
    }

    /**
     * 跳转到补全句子 1
     */
    public void openJobTaskCompleteSentence() {
        navigateToTask(RouterPaths.ROUTE_JOB_TASK_COMPLETE_SENTENCE);
    }

    /**
     * 跳转到h5内嵌网页
     */
    public void openBrowser(Context context, String url, RouterNavigationLogger navigationLogger) {
        // Same URL key as openHomeworkProvider; only the route differs.
        ARouter.getInstance()
                .build((RouterPaths.ROUTE_BROWSER))
                .withString("URL", url)
                .navigation(context, navigationLogger);
    }

    /**
     * 跳转到注册 2
     */
    public void openRegisterTwo(String mobile, String code) {
        // Sends the mobile and code values together under MOBILE and CODE, keeping the mobile key
        // used by the first registration step.
        ARouter.getInstance()
                .build(RouterPaths.ROUTE_REGISTER_TWO)
                .withString("MOBILE", mobile)
                .withString("CODE", code)
                .navigation();
    }

    /**
     * 跳转到网络帮助
     */
    public void openNetHelp() {
        ARouter.getInstance()
                .build((RouterPaths.ROUTE_NET_HELP))
                .navigation();
    }

    /**
     * 跳转到回答菜单
     */
    public void openInteractiveAnswerMenu() {
        ARouter.getInstance()
                .build((RouterPaths.ROUTE_INTERACTIVE_ANSWER_MENU))
                .navigation();
    }

    /**
     * 跳转到密码重置
     */
    public void openResetPassword(String token, String uid, String mobile, String code) {
        // All four values are stored as string extras. A null argument becomes a null extra and is
        // not rejected.
        ARouter.getInstance()
                .build(RouterPaths.ROUTE_RESET_PASSWORD)
                .withString("TOKEN", token)
                .withString("UID", uid)
                .withString("MOBILE", mobile)
                .withString("CODE", code)
                .navigation();
    }

    /**
     * 跳转到完成日志详情, 无分数且非练习
     */
    public void openTaskRecordByResultId(String resultId) {
        // Fills the detail screen with placeholders: category id -1, score -1, empty memo and
        // isPractice false. openTaskRecordDetail passes real values and true instead.
        openTaskRecordDetailFull(resultId, -1, -1, "", false);
    }

    /**
     * 跳转到购买
     */
    public void openVipInfoDefault(Context context, RouterNavigationLogger navigationLogger) {
        // Passes a null url, which openVipInfo turns into ""; the fixed account id check still
        // applies.
        openVipInfo(context, null, navigationLogger);
    }

    /**
     * 跳转到网络监测页面
     */
    public void openNetCheck() {
        ARouter.getInstance()
                .build((RouterPaths.ROUTE_NET_CHECK))
                .navigation();
    }

    /**
     * 跳转到h5添加班级
     */
    public void openH5AddClass() {
        ARouter.getInstance()
                .build((RouterPaths.ROUTE_H5_ADD_CLASS))
                .navigation();
    }

    /**
     * 跳转到作答试题
     */
    public void openInteractiveTaskContent(String contentJson) {
        // openInteractiveTaskByResult, openInteractiveTaskDetail and openRolePlayContinue reuse
        // this route with other task_detail.* keys, so each entry point sends a different set of
        // extras to the same screen.
        ARouter.getInstance()
                .build(RouterPaths.ROUTE_INTERACTIVE_TASK)
                .withString("task_detail.content_json", contentJson)
                .navigation();
    }

    /**
     * 跳转到会员中心
     */
    public void openVipCenter(Context context, RouterNavigationLogger navigationLogger) {

        // Same fixed account id check as openVipInfo, with a different toast text. On a match the
        // member center is not opened and the logger is not called.
        if ("nb160192a48045f27o".equals(AppConfig.getInstance().getAccountId())) {
            Toast.makeText(context, "会员已过期，请重新购买", Toast.LENGTH_SHORT).show();
        } else {
            ARouter.getInstance()
                    .build(RouterPaths.ROUTE_VIP_CENTER)
                    .navigation(context, navigationLogger);
        }
    }

    /**
     * 跳转到翻译
     */
    public void openJobTaskTranslation(JobCacheEntity cacheEntity) {
        navigateToTask(RouterPaths.ROUTE_JOB_TASK_TRANSLATION);
    }

    /**
     * 跳转到预览
     */
    public void openPreview(ArrayList<String> imageUrls) {
        // The image url list is stored under xs_preview_urls as given, including when it is empty.
        ARouter.getInstance()
                .build(RouterPaths.ROUTE_PREVIEW)
                .withStringArrayList("xs_preview_urls", imageUrls)
                .navigation();
    }

    /**
     * 跳转到模考首页
     */
    public void openAnswerHomeDefault(Context context, String pagerId, String taskId, String taskName, boolean isH5, RouterNavigationLogger navigationLogger) {
        // Sends "" as the created value and passes every other argument to openAnswerHome
        // unchanged.
        openAnswerHome(context, "", pagerId, taskId, taskName, isH5, navigationLogger);
    }

    /**
     * 跳转到模考首页 1
     */
    public void openAnswerHome(Context context, String created, String pagerId, String taskId, String taskName, boolean isH5, RouterNavigationLogger navigationLogger) {
        // Every extra uses the answer_home_a. prefix. taskName is stored under exam_name, not
        // task_name.
        ARouter.getInstance()
                .build(RouterPaths.ROUTE_ANSWER_HOME)
                .withString("answer_home_a.created", created)
                .withString("answer_home_a.pager_id", pagerId)
                .withString("answer_home_a.task_id", taskId)
                .withString("answer_home_a.exam_name", taskName)
                .withBoolean("answer_home_a.is_h5", isH5)
                .navigation(context, navigationLogger);
    }

    /**
     * 跳转到战报
     */
    public void openSchoolReport(Context context, String resultId, boolean isH5, RouterNavigationLogger navigationLogger) {
        // The result id and the isH5 flag use school_report_a.* keys on the mock exam report
        // route.
        ARouter.getInstance()
                .build(RouterPaths.ROUTE_SCHOOL_REPORT)
                .withString("school_report_a.result_id", resultId)
                .withBoolean("school_report_a.is_h5", isH5)
                .navigation(context, navigationLogger);
    }

    /**
     * 跳转到选教材
     */
    public void openChooseBook(Parcelable period) {
        // Accepts any Parcelable and stores it under practice_period without checking its type.
        ARouter.getInstance()
                .build(RouterPaths.ROUTE_CHOOSE_BOOK)
                .withParcelable("practice_period", period)
                .navigation();
    }

    //待做任务列表
    public void openNotStarted(ArrayList<Parcelable> notStarted) {
        // The list of pending tasks is sent as a Parcelable array list under
        // task_not_started.list.
        ARouter.getInstance()
                .build(RouterPaths.ROUTE_NOT_STARTED)
                .withParcelableArrayList("task_not_started.list", notStarted)
                .navigation();
    }

    /**
     * 作答试题 2
     *
     * @param id 结果 id
     */
    public void openInteractiveTaskByResult(String id) {
        // Uses the same task_detail.result_id key as the task record detail screen, but on the
        // interactive task route.
        ARouter.getInstance()
                .build(RouterPaths.ROUTE_INTERACTIVE_TASK)
                .withString("task_detail.result_id", id)
                .navigation();
    }

    /**
     * 作答试题 3
      */
    public void openInteractiveTaskDetail(String unitId, String bookId, String lessonId, String fullName, String titleName) {
        // Sends five location and title strings, all under task_detail.* keys, instead of a result
        // id or JSON content.
        ARouter.getInstance()
                .build(RouterPaths.ROUTE_INTERACTIVE_TASK)
                .withString("task_detail.unit_id", unitId)
                .withString("task_detail.book_id", bookId)
                .withString("task_detail.lesson_id", lessonId)
                .withString("task_detail.full_name", fullName)
                .withString("task_detail.title_name", titleName)
                .navigation();
    }

    /**
     * 角色扮演继续答题
     *
     * @param resultId    结果的id
     * @param cmdContinue 继续的指令
     */
    public void openRolePlayContinue(String resultId, String cmdContinue) {

        // Adds the continue command beside the result id. Without the second extra this call would
        // match openInteractiveTaskByResult.
        ARouter.getInstance()
                .build(RouterPaths.ROUTE_INTERACTIVE_TASK)
                .withString("task_detail.result_id", resultId)
                .withString("xs_parcelable_role_play_cmd_continue", cmdContinue)
                .navigation();
    }

    /**
     * 答案详情
     *
     * @param dataTagEntity 数据
     */
    public void openAnswerDetailsData(DataTagEntity dataTagEntity) {

        // openAnswerDetailsJob writes to this same xs_parcelable_data key, so the details screen
        // gets either a DataTagEntity or a JobCacheEntity under one key.
        ARouter.getInstance()
                .build(RouterPaths.ROUTE_INTERACTIVE_ANSWER_DETAILS)
                .withParcelable("xs_parcelable_data", dataTagEntity)
                .navigation();
    }

    /**
     * 答案详情
     *
     * @param jobCache 缓存数据
     */
    public void openAnswerDetailsJob(JobCacheEntity jobCache) {

        // Only the entity type differs from openAnswerDetailsData; the route and key are the same.
        ARouter.getInstance()
                .build(RouterPaths.ROUTE_INTERACTIVE_ANSWER_DETAILS)
                .withParcelable("xs_parcelable_data", jobCache)
                .navigation();
    }

    /**
     * 跳转到完成日志详情
     *
     * @param resultId   任务的结果id
     * @param categoryId 任务类别id
     * @param memo       分数描述
     * @param score      分数
     */
    public void openTaskRecordDetail(String resultId, int categoryId, int score, String memo) {
        // Forwards real category, score and memo values and marks the record as practice with
        // isPractice true.
        openTaskRecordDetailFull(resultId, categoryId, score, memo, true);
    }

    /**
     * 跳转到完成日志详情
     * 与 {@link #openTaskRecordDetail(String, int, int, String)}的区别在于isPractice 参数
     *
     * @param resultId   任务的结果id
     * @param categoryId 任务类别id
     * @param memo       分数描述
     * @param score      分数
     */
    private void openTaskRecordDetailFull(String resultId, int categoryId, int score, String memo, boolean isPractice) {

        // Score and category id go in as ints. -1 in both is what openTaskRecordByResultId sends
        // when it has neither value.
        ARouter.getInstance()
                .build(RouterPaths.ROUTE_TASK_RECORD_DETAIL)
                .withString("task_detail.result_id", resultId)
                .withInt("task_detail.score", score)
                .withInt("task_detail.category_id", categoryId)
                .withString("task_detail.memo", memo)
                .withBoolean("task_detail.is_practice", isPractice)
                .navigation();
    }

    /**
     * 跳转角色扮演的预览页
     */
    public void openRolePlayPreview(PreviewCacheEntity entity, ArrayList<? extends Parcelable> data, boolean completeData, String resultId, String category, long time) {

        // Six extras under xs_parcelable_role_play_data* keys. The wildcard list type fits because
        // withParcelableArrayList takes ArrayList<? extends Parcelable>. The time value is sent as
        // a long.
        ARouter.getInstance()
                .build(RouterPaths.ROUTE_JOB_TASK_ROLE_PLAY_PREVIEW)
                .withBoolean("xs_parcelable_role_play_data_complete", completeData)
                .withParcelableArrayList("xs_parcelable_role_play_data", data)
                .withString("xs_parcelable_role_play_data_result_id", resultId)
                .withString("xs_parcelable_role_play_data_category", category)
                .withParcelable("xs_parcelable_role_play_data_preview_entity", entity)
                .withLong("xs_parcelable_role_play_data_time", time)
                .navigation();
    }
}
