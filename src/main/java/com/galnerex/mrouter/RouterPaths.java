/*
 * Defines ARouter path strings, each built from a first-level group prefix plus a page segment;
 * for example, LOGIN_PREFIX "/login" plus "/activity_login" gives "/login/activity_login". ARouter
 * treats the first segment as the route group, so a path resolves only if a page is registered
 * under the exact same string. CoreRouter reads these constants when it builds postcards. Every
 * constant is a concatenation of literals, so it is a compile-time constant that the compiler
 * inlines into callers, and changing a path means recompiling the code that reads it.
 */
package com.galnerex.mrouter;

/**
 * Description : 路由的目标地址, 地址的结尾尽量与目标类名一致
 */
public class RouterPaths {

    /******************************************  一级路由 ************************************************/

    // 多媒体
    private static final String DUBBING_PREFIX = "/dubbing";
    // 任务
    private static final String TASK_PREFIX = "/task";
    // 答题
    private static final String INTERACTIVE_PREFIX = "/interactive";
    /**
     * Group for the in-app web pages. ROUTE_H5_ADD_CLASS ends in the same /activity_add_class
     * segment as ROUTE_ADD_CLASS under MY_PREFIX, so the two routes differ only by group.
     */
    private static final String H5_PREFIX = "/h5";
    /**
     * Group for ROUTE_HOMEWORK_PROVIDER. That constant sits among the my-page routes in this file
     * but resolves to /home_work/activity_homework_provider.
     */
    private static final String HOME_WORK_PREFIX = "/home_work";
    /**
     * Group for the login, password recovery, password reset and registration routes;
     * ROUTE_RESET_PASSWORD, for example, becomes /login/activity_reset_password.
     */
    private static final String LOGIN_PREFIX = "/login";
    // 我的
    private static final String MY_PREFIX = "/my";
    /**
     * Group for the network check and network help pages, giving /net/activity_net_check and
     * /net/activity_net_help.
     */
    private static final String NET_PREFIX = "/net";
    /**
     * Group for the VIP info and member center routes, which CoreRouter opens only after its
     * account id check.
     */
    private static final String PAY_PREFIX = "/pay";
    // 练习
    private static final String PRACTICE_PREFIX = "/practice";
    /**
     * Group for the home, operation and web view routes; ROUTE_HOME resolves to
     * /main/activity_home.
     */
    private static final String MAIN_PREFIX = "/main";
    /**
     * Group for the mock exam routes, which also holds the pending upload page, so
     * ROUTE_PENDING_UPLOAD is /mock_exam/activity_pending_upload.
     */
    private static final String MOCK_EXAM_PREFIX = "/mock_exam";
    /**
     * Group for shared UI pages; ROUTE_PREVIEW is the only constant built from it, giving
     * /ui/activity_preview.
     */
    private static final String UI_PREFIX = "/ui";


    /******************************************  进入主页-登录流程中的页面 ************************************************/

    /******************************************  登录 ************************************************/

    /**
     * 登陆
     */
    public static final String ROUTE_LOGIN = LOGIN_PREFIX + "/activity_login";

    /**
     * 找回密码
     */
    public static final String ROUTE_FIND_PASSWORD = LOGIN_PREFIX + "/activity_find_password";

    /**
     * 手机找回密码
     */
    public static final String ROUTE_FIND_PASSWORD_BY_MOBILE = LOGIN_PREFIX + "/activity_find_password_by_mobile";

    /**
     * 邮箱找回密码
     */
    public static final String ROUTE_FIND_BY_EMAIL = LOGIN_PREFIX + "/activity_find_by_email";

    /**
     * 密码重置
     */
    public static final String ROUTE_RESET_PASSWORD = LOGIN_PREFIX + "/activity_reset_password";



    /******************************************  注册 ************************************************/

    /**
     * 注册
     */
    public static final String ROUTE_REGISTER = LOGIN_PREFIX + "/activity_register";

    /**
     * 注册1
     */
    public static final String ROUTE_REGISTER_ONE = LOGIN_PREFIX + "/activity_register_one";

    /**
     * 注册2
     */
    public static final String ROUTE_REGISTER_TWO = LOGIN_PREFIX + "/activity_register_two";



    /******************************************  主页 ************************************************/

    /**
     * 主页
     */
    public static final String ROUTE_HOME = MAIN_PREFIX + "/activity_home";

    /**
     * 闯关
     */
    public static final String ROUTE_OPERATION = MAIN_PREFIX + "/activity_operation";

    /**
     * 内嵌网页
     */
    public static final String ROUTE_WEB_VIEW = MAIN_PREFIX + "/activity_web_view";



    /******************************************  练习 ************************************************/

    /**
     * 选教材
     */
    public static final String ROUTE_CHOOSE_BOOK = PRACTICE_PREFIX + "/activity_choose_book";



    /******************************************  模考 ************************************************/

    /**
     * 模考记录
     */
    public static final String ROUTE_RECORDS = MOCK_EXAM_PREFIX + "/activity_records";

    /**
     * Test paper route in the mock exam group, resolving to /mock_exam/activity_test_paper.
     */
    public static final String ROUTE_TEST_PAPER = MOCK_EXAM_PREFIX + "/activity_test_paper";

    /**
     * Mock exam home; openAnswerHome sends its answer_home_a.* extras to this path.
     */
    public static final String ROUTE_ANSWER_HOME = MOCK_EXAM_PREFIX + "/activity_answer_home";
    /**
     * 地址
     */
    public static final String ROUTE_ADDRESS = MOCK_EXAM_PREFIX + "/activity_address";

    /**
     * Mock exam report route; openSchoolReport sends the result id and the is_h5 flag here.
     */
    public static final String ROUTE_SCHOOL_REPORT = MOCK_EXAM_PREFIX + "/activity_school_report";

    /**
     * 待上传
     */
    public static final String ROUTE_PENDING_UPLOAD = MOCK_EXAM_PREFIX + "/activity_pending_upload";



    /******************************************  任务与答题 ************************************************/

    /**
     * 完成日志详情
     */
    public static final String ROUTE_TASK_RECORD_DETAIL = TASK_PREFIX + "/activity_task_record_detail";

    /**
     * 完成日志
     */
    public static final String ROUTE_TASK_RECORD = TASK_PREFIX + "/activity_task_record";

    /**
     * 待做任务
     */
    public static final String ROUTE_NOT_STARTED = TASK_PREFIX + "/activity_not_started";


    /**
     * 作答试题
     */
    public static final String ROUTE_INTERACTIVE_TASK = INTERACTIVE_PREFIX + "/activity_interactive_task";

    /**
     * 答案详情
     */
    public static final String ROUTE_INTERACTIVE_ANSWER_DETAILS = INTERACTIVE_PREFIX + "/activity_interactive_answer_details";


    /**
     * 回答菜单
     */
    public static final String ROUTE_INTERACTIVE_ANSWER_MENU = INTERACTIVE_PREFIX + "/activity_interactive_answer_menu";

    /*-----------------------------------------------各类题型 === 做题 ----------------------------------------------------------------*/

    /**
     * 翻译
     */
    public static final String ROUTE_JOB_TASK_TRANSLATION = INTERACTIVE_PREFIX + "/activity_job_task_translation";

    /**
     * 单选
     */
    public static final String ROUTE_JOB_TASK_CHOICE_SINGLE = INTERACTIVE_PREFIX + "/activity_job_task_choice_single";

    /**
     * 补全句子
     */
    public static final String ROUTE_JOB_TASK_COMPLETE_SENTENCE = INTERACTIVE_PREFIX + "/activity_job_task_complete_sentence";

    /**
     * 闭卷
     */
    public static final String ROUTE_JOB_TASK_CLOSE = INTERACTIVE_PREFIX + "/activity_job_task_close";

    /**
     * 填空
     */
    public static final String ROUTE_JOB_TASK_COMPLETION = INTERACTIVE_PREFIX + "/activity_job_task_completion";

    /**
     * 听写
     */
    public static final String ROUTE_JOB_TASK_DICTATION = INTERACTIVE_PREFIX + "/activity_job_task_dictation";

    /**
     * 听写 2
     */
    public static final String ROUTE_JOB_TASK_DICTATION_PREVIEW = INTERACTIVE_PREFIX + "/activity_job_task_dictation_preview";

    /**
     * 阅读理解
     */
    public static final String ROUTE_JOB_TASK_READING_COMPREHENSION = INTERACTIVE_PREFIX + "/activity_job_task_reading_comprehension";

    /**
     * 角色扮演
     */
    public static final String ROUTE_JOB_TASK_ROLE_PLAY = INTERACTIVE_PREFIX + "/activity_job_task_role_play";

    /**
     * 角色扮演预览
     */
    public static final String ROUTE_JOB_TASK_ROLE_PLAY_PREVIEW = INTERACTIVE_PREFIX + "/activity_job_task_role_play_preview";

    /**
     * 开放题
     */
    public static final String ROUTE_JOB_TASK_OPEN_QUESTION = INTERACTIVE_PREFIX + "/activity_job_task_open_question";

    /**
     * 句子
     */
    public static final String ROUTE_JOB_TASK_SENTENCE = INTERACTIVE_PREFIX + "/activity_job_task_sentence";

    /**
     * 句子2
     */
    public static final String ROUTE_JOB_TASK_SENTENCE_PREVIEW = INTERACTIVE_PREFIX + "/activity_job_task_sentence_preview";

    /**
     * 文章
     */
    public static final String ROUTE_JOB_TASK_TEXT = INTERACTIVE_PREFIX + "/activity_job_task_text";

    /**
     * 文章2
     */
    public static final String ROUTE_JOB_TASK_TEXT_PREVIEW = INTERACTIVE_PREFIX + "/activity_job_task_text_preview";

    /**
     * 单词
     */
    public static final String ROUTE_JOB_TASK_WORDS = INTERACTIVE_PREFIX + "/activity_job_task_words";

    /**
     * 单词 2
     */
    public static final String ROUTE_JOB_TASK_WORDS_PREVIEW = INTERACTIVE_PREFIX + "/activity_job_task_words_preview";

    /**
     * 写作
     */
    public static final String ROUTE_JOB_TASK_WRITING = INTERACTIVE_PREFIX + "/activity_job_task_writing";

    /*-----------------------------------------------MAIN交互 ----------------------------------------------------------------*/

    /**
     * 我的
     */
    public static final String ROUTE_MY = MY_PREFIX + "/activity_my";

    /**
     * 添加班级
     */
    public static final String ROUTE_ADD_CLASS = MY_PREFIX + "/activity_add_class";

    /**
     * 作业提供
     */
    public static final String ROUTE_HOMEWORK_PROVIDER = HOME_WORK_PREFIX + "/activity_homework_provider";

    /**
     * 使用须知
     */
    public static final String ROUTE_USER_NEED_KNOW = MY_PREFIX + "/activity_user_need_know";

    /**
     * 意见反馈
     */
    public static final String ROUTE_FEED_BACK = MY_PREFIX + "/activity_feed_back";

    /**
     * 我的班级
     */
    public static final String ROUTE_MY_CLASS = MY_PREFIX + "/activity_my_class";

    /**
     * 兑换码
     */
    public static final String ROUTE_CONVERT_CODE = MY_PREFIX + "/activity_convert_code";


    //修改密码
    public static final String ROUTE_MODIFY_PASSWORD = MY_PREFIX + "/activity_modify_password";

    //关于我们
    public static final String ROUTE_ABOUT_US = MY_PREFIX + "/activity_about_us";

    //设置手机号
    public static final String ROUTE_SETTING_MOBILE = MY_PREFIX + "/activity_setting_mobile";

    //设置手机号 1
    public static final String ROUTE_SETTING_MOBILE_ONE = MY_PREFIX + "/activity_setting_mobile_one";

    //设置姓名
    public static final String ROUTE_SETTING_NAME = MY_PREFIX + "/activity_setting_name";

    //更新提醒
    public static final String ROUTE_UPDATE_WARNING = MY_PREFIX + "/activity_update_warning";

    /*-----------------------------------------------MAIN交互 ----------------------------------------------------------------*/



    /******************************************  半流程页面 ************************************************/

    //VIP信息
    public static final String ROUTE_VIP_INFO = PAY_PREFIX + "/activity_vip_info";

    //会员中心
    public static final String ROUTE_VIP_CENTER = PAY_PREFIX + "/activity_vip_center";


    //H5网页
    public static final String ROUTE_BROWSER = H5_PREFIX + "/activity_browser";

    //H5添加班级
    public static final String ROUTE_H5_ADD_CLASS = H5_PREFIX + "/activity_add_class";


    //监测网络
    public static final String ROUTE_NET_CHECK = NET_PREFIX + "/activity_net_check";

    //网络帮助
    public static final String ROUTE_NET_HELP = NET_PREFIX + "/activity_net_help";

    //Image Preview
    public static final String ROUTE_PREVIEW = UI_PREFIX + "/activity_preview";


    /******************************************  多媒体 ************************************************/

    //多媒体首页
    public static final String ROUTE_DUBBING = DUBBING_PREFIX + "/activity_dubbing";

    //多媒体详情
    public static final String ROUTE_DUBBING_INFO = DUBBING_PREFIX + "/activity_dubbing_info";

    //多媒体列表
    public static final String ROUTE_DUBBING_LIST = DUBBING_PREFIX + "/activity_dubbing_list";

    //多媒体预览列表
    public static final String ROUTE_DUBBING_PREVIEW_LIST = DUBBING_PREFIX + "/activity_dubbing_preview_list";

    //多媒体历史记录
    public static final String ROUTE_DUBBING_HISTORY = DUBBING_PREFIX + "/activity_dubbing_history";

    //多媒体作业记录
    public static final String ROUTE_EXERCISE_RECORD = DUBBING_PREFIX + "/activity_exercise_record";
}
