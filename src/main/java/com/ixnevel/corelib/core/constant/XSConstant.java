/*
 * Holds the library's shared constants: dotted keys built on a "task_detail" prefix, integer task
 * job type codes, keys prefixed "xs_parcelable", score grade thresholds, H5 response codes and
 * integer event codes that are posted through EventBusManager. As interface fields, every value is
 * implicitly public static final. Because all of them are compile-time constants, their values are
 * inlined into the classes that use them, so changing one needs those classes rebuilt.
 */
package com.ixnevel.corelib.core.constant;

public interface XSConstant {

    String TASK_NOT_STARTED = "task_not_started.list";
    /**
     * These keys and the concatenated ones below share the "task_detail." prefix; for example
     * TASK_DETAIL_PRACTICE_BOOK_ID resolves to "task_detail.book_id".
     */
    String TASK_DETAIL = "task_detail.result_id";
    String TASK_DETAIL_CATEGORY = "task_detail.category_id";
    String TASK_DETAIL_IS_PRACTICE = "task_detail.is_practice";
    String TASK_DETAIL_SCORE = "task_detail.score";
    String TASK_DETAIL_MEMO = "task_detail.memo";

    /**
     * Job type codes are neither contiguous nor in declaration order: words 1, sentence 2, text 3,
     * role play 4, dictation 20, and the later question types 180 to 186 and 200, so callers must
     * match exact values.
     */
    int TASK_JOB_TYPE_SENTENCE = 2;
    int TASK_JOB_TYPE_WORDS = 1;
    int TASK_JOB_TYPE_DICTATION = 20;
    int TASK_JOB_TYPE_TEXT = 3;
    int TASK_JOB_TYPE_ROLE_PLAY = 4;
    String TASK_JON_DETAIL_INFO = "task_detail" + "." + "data";
    /**
     * Nests one level under TASK_JON_DETAIL_INFO, giving "task_detail.data.practice".
     */
    String TASK_JON_DETAIL_INFO_PRACTICE = TASK_JON_DETAIL_INFO + "." + "practice";
    String TASK_DETAIL_PRACTICE_BOOK_ID = "task_detail" + "." + "book_id";
    String TASK_DETAIL_PRACTICE_UNIT_ID = "task_detail" + "." + "unit_id";
    String TASK_DETAIL_PRACTICE_LESSON_ID = "task_detail" + "." + "lesson_id";
    String TASK_DETAIL_PRACTICE_CONTENT_JSON = "task_detail" + "." + "content_json";
    String TASK_DETAIL_PRACTICE_FULL_NAME = "task_detail" + "." + "full_name";
    String TASK_DETAIL_PRACTICE_TITLE_NAME = "task_detail" + "." + "title_name";
    String PRACTICE_TYPE_SENTENCE = "sentence";
    String PRACTICE_TYPE_WORD = "word";
    String PRACTICE_TYPE_ROLE_PLAY = "";
    //运行时权限请求码
    int MANIFEST_PERMISSION_CODE = 0x100;


    String XS_PARCELABLE_DATA = "xs_parcelable_data";


    String VER = "1.0.1";

    String VER_KEY = "ver";

    float RATE_SCALE = 1.07f;


    /**
     * PushMessageReceiver.taskCheck uses this as the name of the request parameter that carries
     * the access token.
     */
    String ACCESS_TOKEN = "access-token";
    String XS_PREVIEW_URLS = "xs_preview_urls";


    String XS_PARCELABLE_ROLE_PLAY_DATA = "xs_parcelable_role_play_data";

    //录音权限请求码
    int MANIFEST_PERMISSION_RECORD = 10_000;
    //存储写入权限请求码
    int MANIFEST_WRITE_EXTERNAL_STORAGE = 1 + 10_000;
    /**
     * The role play extra keys all extend the "xs_parcelable_role_play_data" text of
     * XS_PARCELABLE_ROLE_PLAY_DATA with a suffix.
     */
    String XS_PARCELABLE_ROLE_PLAY_DATA_TIME = "xs_parcelable_role_play_data_time";
    String XS_PARCELABLE_ROLE_PLAY_DATA_CATEGORY = "xs_parcelable_role_play_data_category";
    String XS_PARCELABLE_ROLE_PLAY_DATA_IS_PRACTICE = "xs_parcelable_role_play_data_is_practice";
    String XS_PARCELABLE_ROLE_PLAY_DATA_COMPLETE = "xs_parcelable_role_play_data_complete";
    String XS_PARCELABLE_ROLE_PLAY_DATA_RESULT_ID = "xs_parcelable_role_play_data_result_id";
    String XS_PARCELABLE_SCORE_DATA = "xs_parcelable_score";
    String XS_PARCELABLE_INTERACTIVE_REDO_SUCCESS = "xs_parcelable_interactive_redo_success";
    String XS_PARCELABLE_ROLE_PLAY_DATA_PREVIEW_ENTITY = "xs_parcelable_role_play_data_preview_entity";
    /**
     * Grade thresholds ascend from FIGHTING 0 to GRATE 60 to PERFECT 85.
     */
    int XS_SCORE_GRADE_LEVEL_GRATE = 60;
    int XS_SCORE_GRADE_LEVEL_PERFECT = 85;
    int XS_SCORE_GRADE_LEVEL_FIGHTING = 0;

    String XS_PARCELABLE_ROLE_PLAY_CMD_CONTINUE_KEY = "xs_parcelable_role_play_cmd_continue";
    String XS_PARCELABLE_ROLE_PLAY_CMD_CONTINUE_VALUE = "xs_parcelable_role_play_cmd_continue_value";
    /**
     * String concatenation with the int 1 gives "xs_parcelable_role_play_cmd_continue_value_1".
     */
    String XS_PARCELABLE_ROLE_PLAY_CMD_CONTINUE_VALUE_BACK_TO_LIST = XS_PARCELABLE_ROLE_PLAY_CMD_CONTINUE_VALUE + "_" + 1;

    /**
     * 告诉人机对话页面，是否还有下一个
     */
    String ROLE_PLAY_HAS_NEXT = "isPreview";

    /**
     * H5 response codes: FAILED 0, SUCCESS 1, NORMAL 2.
     */
    int EVENT_H5_RELOAD_URL = 3;
    int H5_RESPONSE_SUCCESS = 1;
    int H5_RESPONSE_FAILED = 0;
    int H5_RESPONSE_NORMAL = 2;

    int EVENT_ME_LOAD_USER_INFO = 2;
    int EVENT_MOCK_EXAM_FILTER_SELECTED = 1;

    String MOCK_EXAM_FILTER_KEY = "mock_filter_key";

    //单选
    int TASK_JOB_TYPE_SINGLE_CHOICE = 180;
    //补全句子
    int TASK_JOB_TYPE_COMPLETE_SENTENCE = 181;
    //封闭式问答
    int TASK_JOB_TYPE_CLOSE = 182;
    //阅读理解
    int TASK_JOB_TYPE_READING_COMPREHENSION = 183;
    //完形填空
    int TASK_JOB_TYPE_COMPLETION = 184;
    //词句翻译
    int TASK_JOB_TYPE_TRANSLATION = 185;
    //短文写作
    int TASK_JOB_TYPE_WRITING = 186;

    //开放式问题
    int TASK_JOB_TYPE_OPEN_QUESTION = 200;


    // 提交 之后，点击继续 ==》 继续
    int EVENT_INTERACTIVE_SUBMIT_ONE_CONTINUE = 20;
    //提交之后，点击继续 ===》 返回列表
    int EVENT_INTERACTIVE_SUBMIT_ONE_BACK_TO_LIST = 21;
    //人机对话，进入下一题
    int EVENT_INTERACTIVE_ROLE_PLAY_NEXT_QUESTION = 22;

    //人机对话，上一句成功之后，这一句更新评估结果
    int EVENT_INTERACTIVE_ROLE_PLAY_UPDATE_EVAL_RESULT = 23;
    //刷新列表数据
    int EVENT_INTERACTIVE_REFRESH_DATA = 24;
    //设置下一项可见
    int EVENT_INTERACTIVE_SET_NEXT_VISIBLE = 25;
    //更新上一页面任务列表
    int EVENT_REFRESH_TASK_DATA = 23;

    //补全句子，滚动到指定位置
    int EVENT_INTERACTIVE_COMPLETE_SENTENCE_SCROLL_TO = 19;

    //回到主页面
    int EVENT_START_MAIN = 32;

    /**
     * PushMessageReceiver.startMain posts this with the push extras entity as its payload, for
     * every push type except 3.
     */
    int EVENT_JUMP_PAGER = 33;


}
