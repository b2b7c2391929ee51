/*
 * Gathers into one object the addresses of the server handlers and web pages the app calls, along
 * with the session dialog and cookie. Each root is read from DomainConfig, or from OAuthConfig for
 * the OAuth addresses, while the object is being constructed. Each address is then one of those
 * roots joined to a service path or handler name, so every value is a plain string fixed from that
 * moment. Java sets these instance fields in the order they are written, which is why every root
 * stands above the addresses that extend it. DomainConfig.debugMode chooses between two path
 * segments for imRoot and for the dynamic list, and between two versioned roots for several
 * handlers. Addresses built on the imNN roots end in "?m=" followed by a handler name, so the
 * handler travels as the m query parameter.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.config.OAuthConfig;
import com.fenvolio.im.frame.dialog.CommonDialog;

/**
 * Every field is read once, when the instance is built, in top-to-bottom order. A field that read
 * one declared further down would get null, and string concatenation would put the text "null"
 * into the address. Almost all fields are public and non-final, so assigning a new value to a root
 * after construction changes only that field. The addresses already derived from it keep their old
 * text.
 */
public class UrlConfig {
    /**
     * The dialog that tells the user the session has ended; only one is shown at a time.
     */
    public CommonDialog dialog;
    /**
     * The cookie of the answer-help web pages; cleared when they are reset.
     */
    public String cookie;

    /**
     * This value is read from DomainConfig only while the object is constructed. A later change
     * there reaches imRoot, getConfigUrl and getProtocolConfigUrl only through a new UrlConfig.
     */
    public String baseHost = DomainConfig.getSchoolCloudUrl();
    /**
     * serviceHost is the base of studyImServiceRoot and commonServiceSecureRoot, and of the two H5
     * login-dialog addresses near the end of the class.
     */
    public String serviceHost = DomainConfig.getSchoolApiUrl();
    /**
     * staticHost feeds nothing but shaiRoot. All the dynamic, activity, message and complaint
     * addresses therefore share its host.
     */
    public String staticHost = DomainConfig.getImServiceUrl();
    // 综合服务
    public String commonServiceRoot = DomainConfig.getCommonServiceUrl() + "/app-common-service/";
    // 调试模式使用aixue21,正式模式使用aixue33
    public String imRoot = baseHost + (DomainConfig.debugMode ? "aixue21" : "aixue33");
    // 附件上传
    public String fileRoot = DomainConfig.getChatUploadUrl() + "/imfiles_common/v1.1.1/";
    /**
     * yuxiwangRoot is extended with "/study/", "/alipay/" and "/pages/payment/" to give studyRoot,
     * alipayApi and paymentPropagandaUrl.
     */
    public String yuxiwangRoot = DomainConfig.getWebUrl() + "/yuxiwang_aixue/";
    // 推荐
    public String recommendationRoot = DomainConfig.getZsyItemUrl() + "/recommendation-service/";
    /**
     * This holds the same service segment as recommendationRoot, but with no slash between the
     * host value and "recommendation-service/". recommendationApi and the resource, feedback and
     * play addresses under it are built from recommendationRoot, not from this field.
     */
    public String recommendationRootAlt = DomainConfig.getZsyItemUrl() + "recommendation-service/";
    // 接入网关
    public String apiGateway = DomainConfig.getSchoolCloudAltUrl();
    /**
     * This uses the same DomainConfig getter that notebookLoginUrl, prepareStudyLoginUrl and
     * hostWithSuffix call directly. Among the addresses here, only saveQueue2Url is built on it.
     */
    public String secondaryHost = DomainConfig.getAixueUrl();
    /**
     * Each gateway address is apiGateway followed straight away by a service path, with no slash
     * added in between. Any separator must come from the value DomainConfig returns.
     */
    public String loginUrl = apiGateway + "authentication-center/authentication/login";
    public String tokenUrl = apiGateway + "accesstoken-control/tokens";
    public String studentHomeworkInfosUrl = apiGateway + "api-service-answersheet/as-questions/student-homwork-infos";
    public String ranksUrl = apiGateway + "api-service-course/as-logs/ranks";
    /**
     * The %s and the two %d are format specifiers. The string has to pass through a formatter such
     * as String.format, with one string and two integer arguments, before it is a usable address.
     */
    public String answersOnlyErrorUrl = apiGateway + "api-service-answersheet/as-questions/details/%s/answers/%d/onlyError/%d";
    public String fileSystemParamsUrl = apiGateway + "api-service-general/link-webs/file-system-params";
    public String asQuestionLogsUrl = apiGateway + "api-service-course/as-ques-logs";
    /**
     * This is a format pattern: a string fills %s and an integer fills %d before the request is
     * sent.
     */
    public String answerSheetTaskStatusUrl = apiGateway + "api-service-answersheet/answer-sheet/ai-xue/task/%s/status/%d";
    // 学情
    public String stuTimesUrl = apiGateway + "api-service-course/as-stu-times";
    /**
     * It is built from the same two parts as stuTimesUrl, so the two fields hold equal strings.
     */
    public String stuTimesUrlAlt = apiGateway + "api-service-course/as-stu-times";
    /**
     * Like the other gateway addresses, this has no query part. Any parameters are added by the
     * code that sends the request.
     */
    public String analysisUrl = apiGateway + "api-service-answersheet/answer-sheet/analysis";
    // 学生作业中老师权限
    public String taskCorrectPowerCheckUrl = apiGateway + "api-service-course/auth/power-check/task-correct";
    // 老师批改相关
    public String correctQuestionUrl = apiGateway + "business-service-task/correct/question";
    public String correctAnswerContentUrl = apiGateway + "business-service-task/correct/content/answer";
    public String correctRespondenceUrl = apiGateway + "business-service-task/correct/respondence";
    /**
     * correctTaskUrl is the common prefix of the three correct addresses above; each of those adds
     * one or two more path segments to it.
     */
    public String correctTaskUrl = apiGateway + "business-service-task/correct";
    /**
     * This sits under the answersheet service, not the task service, even though it is grouped
     * with the correction addresses.
     */
    public String asStuQuestionLogUrl = apiGateway + "api-service-answersheet/as-stu-question-log";
    public String defMaterialVersionUrl = apiGateway + "api-service-general/materials/defversion-defmaterial";
    public String materialVersionListUrl = apiGateway + "api-service-general/materials/version-list";
    public String materialListUrl = apiGateway + "api-service-general/materials/material-list";
    public String asQuestionCourseUrl = apiGateway + "api-service-answersheet/answer-sheet/as-question-course";
    public String asCoursesUrl = apiGateway + "api-service-course/courses/as-courses";
    public String taskStatusCountUrl = apiGateway + "api-service-course/tasks/status/count";
    /**
     * taskStatusCountUrl and taskStartUrl both sit under the "api-service-course/tasks/" path, as
     * does taskCorrectPowerCheckUrl's service.
     */
    public String taskStartUrl = apiGateway + "api-service-course/tasks/task/start";
    // OAuth
    public String oauthHost = OAuthConfig.getHost();
    /**
     * The value ends with "?", so the caller appends the query string directly. Its host comes
     * from OAuthConfig rather than DomainConfig and is read when the object is constructed.
     */
    public String oauthJumpUrl = oauthHost + "/business/OAuth2/jumpTo?";
    /**
     * Unlike oauthJumpUrl, this address ends without "?" and is used as it stands.
     */
    public String oauthAccessUrl = oauthHost + "/business/OAuth2/accessto";
    // 微课推荐服务
    public String recommendationApi = recommendationRoot + "/api/";
    // 题目推荐
    public String recommendationUrl = recommendationApi + "recommendation/";
    // 微课
    public String microVideoApi = recommendationApi + "microVideo/";
    // 反馈
    public String feedbackApi = recommendationApi + "feedback/";
    /**
     * studyRoot is the base of the study handlers below. They are joined as root plus handler
     * name, with no "?m=", so there the handler is a path segment rather than a query value.
     */
    public String studyRoot = yuxiwangRoot + "/study/";
    // 支付
    public String alipayApi = yuxiwangRoot + "/alipay/";
    /**
     * This field is private, as are shaiRoot and commonServiceSecureRoot, so callers see only the
     * full addresses built from it. It is serviceHost plus the "/study-im-service-2.0/" segment.
     */
    private String studyImServiceRoot = serviceHost + "/study-im-service-2.0/";
    /**
     * Every address built on shaiRoot adds one of shaiDynamicPath, shaiDynamicV2Path or
     * shaiDynamicCurrentPath, then a handler name.
     */
    private String shaiRoot = staticHost + "/shaishai_2_0_0/";
    /**
     * This root comes from serviceHost, while commonServiceRoot comes from its own DomainConfig
     * getter. Of the addresses here, only uploadUserPhotoUrl uses commonServiceRoot.
     */
    private String commonServiceSecureRoot = serviceHost + "/app-common-service/";

    /**
     * Every imNN root is imRoot plus a version segment plus "?m=". For example, appending
     * "managerClass.do" here gives imRoot + "/im2.0?m=managerClass.do".
     */
    public String im20Root = imRoot + "/im2.0?m=";
    public String im201Root = imRoot + "/im2.0.1?m=";
    public String im203Root = imRoot + "/im2.0.3?m=";
    public String im204Root = imRoot + "/im2.0.4?m=";
    public String im205Root = imRoot + "/im2.0.5?m=";
    public String im21Root = imRoot + "/im2.1?m=";
    public String im211Root = imRoot + "/im2.1.1?m=";
    public String im22Root = imRoot + "/im2.2?m=";
    public String im222Root = imRoot + "/im2.2.2?m=";
    /**
     * im30Root serves pushPaperAnswer, getPushPaperAnswerResult, getLittleTaskInfo2, getReplyList
     * and getGroupTaskInfo.
     */
    public String im30Root = imRoot + "/im3.0?m=";
    public String im31Root = imRoot + "/im3.1?m=";
    /**
     * im312Root is used directly by getStandardCourseUrl. It is also the choice when debugMode is
     * false in getBookInfoUrl, getTeacherTaskListUrl and getTeacherHomePageInfoUrl.
     */
    public String im312Root = imRoot + "/im3.1.2?m=";
    public String im315Root = imRoot + "/im3.1.5?m=";
    /**
     * im316Root carries the token, authority-config, version-id and task-state handlers near the
     * end of the class.
     */
    public String im316Root = imRoot + "/im3.1.6?m=";
    public String im317Root = imRoot + "/im3.1.7?m=";
    /**
     * im318Root is used directly by getStuTaskListUrl, getTopicTaskList2Url and
     * saveVideoStorTimeUrl. It is also the choice when debugMode is false in getTopicTaskListUrl
     * and getStuUnFinTaskListUrl.
     */
    public String im318Root = imRoot + "/im3.1.8?m=";

    /**
     * userPath goes between studyImServiceRoot and a handler name for the user handlers. userRoot
     * holds the same join already made, so both ways of building an address give the same string.
     */
    public String userPath = "user/";
    public String shaiDynamicPath = "shaiDynamic/";
    public String shaiDynamicV2Path = "shaiDynamicV2/";
    /**
     * When debugMode is false this holds "shaiDynamicV3/", and when it is true "shaiDynamicV2/".
     * Only getDynamicListUrl follows this choice; the other dynamic addresses name their segment
     * directly.
     */
    public String shaiDynamicCurrentPath = !DomainConfig.debugMode ? "shaiDynamicV3/" : "shaiDynamicV2/";

    /**
     * userRoot equals studyImServiceRoot + userPath. The Alt user addresses further down,
     * getClassListAltUrl for example, are built on it.
     */
    public String userRoot = studyImServiceRoot + userPath;
    // getShareVideoUrl audio
    public String shareVideoUrl = studyImServiceRoot + userPath + "shareVideo.do?resourceId=";

    // pushPaperAnswer
    public String pushPaperAnswerPath = "pushPaperAnswer.do";
    /**
     * Worked example with debugMode false: imRoot is baseHost + "aixue33", so this address is
     * baseHost + "aixue33/im3.0?m=pushPaperAnswer.do". pushPaperAnswerAltUrl and
     * pushPaperAnswerStudyUrl send the same handler name to im2.0.4 and to studyRoot.
     */
    public String pushPaperAnswerUrl = im30Root + pushPaperAnswerPath;
    // getPushPaperAnswerResult
    public String getPushPaperAnswerResultPath = "getPushPaperAnswerResult.do";
    public String getPushPaperAnswerResultUrl = im30Root + getPushPaperAnswerResultPath;
    // getLittleTaskInfo2
    public String getLittleTaskInfo2Path = "getLittleTaskInfo2.do";
    /**
     * getLittleTaskInfo2AltUrl carries the same handler name; the two addresses differ only in the
     * version segment, im3.0 here and im2.0.1 there.
     */
    public String getLittleTaskInfo2Url = im30Root + getLittleTaskInfo2Path;

    // getReplyList
    public String getReplyListPath = "getReplyList.do";
    public String getReplyListUrl = im30Root + getReplyListPath;
    // getGroupTaskInfo
    public String getGroupTaskInfoPath = "getGroupTaskInfo.do";
    /**
     * Three addresses carry "getGroupTaskInfo.do": this one on im3.0, getGroupTaskInfoAltUrl on
     * im2.0 and getGroupTaskInfoStudyUrl on studyRoot.
     */
    public String getGroupTaskInfoUrl = im30Root + getGroupTaskInfoPath;

    // searchStuTask
    public String searchStuTaskPath = "searchStuTask.do";
    public String searchStuTaskUrl = im315Root + searchStuTaskPath;

    // getLocalIcon
    public String getLocalIconPath = "getLocalIcon.do";
    public String getLocalIconUrl = im315Root + getLocalIconPath;

    // 获取云库中的地址
    public String getLocalResUrlPath = "getLocalResUrl.do";
    public String getLocalResUrl = im315Root + getLocalResUrlPath;

    // 笔记本登录地址
    public String notebookLoginPage = "notebookLogin.jsp";
    /**
     * This is a .jsp page reached by path, not an "?m=" handler. It uses the "dl910/interface/"
     * path on the getAixueUrl host, the same path as prepareStudyLoginUrl.
     */
    public String notebookLoginUrl = DomainConfig.getAixueUrl() + "dl910/interface/" + notebookLoginPage;

    // getStuTaskList
    public String getStuTaskListPath = "getStuTaskList.do";
    public String getStuTaskListUrl = im318Root + getStuTaskListPath;

    // getSubjectCourseList
    public String getSubjectCourseListPath = "getSubjectCourseList.do";
    /**
     * getSubjectCourseListAltUrl further down joins the same root and handler name, so the two
     * fields hold equal strings.
     */
    public String getSubjectCourseListUrl = im317Root + getSubjectCourseListPath;

    // getConfig
    public String getConfigPath = "getConfig.do";
    /**
     * This field is final and is written with the literal "aixue33/im2.2?m=" instead of imRoot, so
     * it keeps the aixue33 segment even when debugMode is true. With debugMode false, imRoot +
     * "/im2.2?m=" is baseHost + "aixue33/im2.2?m=", and it matches im22Root plus the handler.
     */
    public final String getConfigUrl = baseHost + "aixue33/im2.2?m=" + getConfigPath;
    // getProtocolConfig
    public String getProtocolConfigPath = "getProtocolConfig.do";
    /**
     * This is built exactly like getConfigUrl, but it is not final, so it can be reassigned after
     * construction.
     */
    public String getProtocolConfigUrl = baseHost + "aixue33/im2.2?m=" + getProtocolConfigPath;

    // app_share.jsp
    public String appShareUrl = commonServiceSecureRoot + "app_share.jsp?appId=561";

    // newLogin
    public String newLoginPath = "newLogin.do";
    /**
     * newLoginUrl, ygLoginUrl and getConfigUrl are the only final fields here. Every other address
     * can be reassigned once the object exists.
     */
    public final String newLoginUrl = studyImServiceRoot + userPath + newLoginPath;

    // yglogin
    public String ygLoginPath = "yglogin.do";
    public final String ygLoginUrl = studyImServiceRoot + userPath + ygLoginPath;

    // loginByToken
    public String loginByTokenPath = "loginByToken.do";
    public String loginByTokenUrl = studyImServiceRoot + userPath + loginByTokenPath;

    // changePwd
    public String changePwdPath = "changePwd.do";
    public String changePwdUrl = studyImServiceRoot + userPath + changePwdPath;
    // 客服信息
    public String customerMessPath = "customerMess.do";
    /**
     * This is joined directly to commonServiceSecureRoot, with no user segment, unlike the
     * registration addresses around it.
     */
    public String customerMessUrl = commonServiceSecureRoot + customerMessPath;
    // registeredStudent
    public String registeredStudentPath = "registeredStudent.do";
    public String registeredStudentUrl = studyImServiceRoot + userPath + registeredStudentPath;
    // registeredTeacher
    public String registeredTeacherPath = "registeredTeacher.do";
    public String registeredTeacherUrl = studyImServiceRoot + userPath + registeredTeacherPath;
    // registeredParent
    public String registeredParentPath = "registeredParent.do";
    public String registeredParentUrl = studyImServiceRoot + userPath + registeredParentPath;
    // completeStudent
    public String completeStudentPath = "completeStudent.do";
    public String completeStudentUrl = studyImServiceRoot + userPath + completeStudentPath;
    // getUserList
    public String getUserListPath = "getUserList.do";
    public String getUserListUrl = studyImServiceRoot + userPath + getUserListPath;
    // completeOtherStudent
    public String completeOtherStudentPath = "completeOtherStudent.do";
    public String completeOtherStudentUrl = studyImServiceRoot + userPath + completeOtherStudentPath;
    // completeTeacher
    public String completeTeacherPath = "completeTeacher.do";
    public String completeTeacherUrl = studyImServiceRoot + userPath + completeTeacherPath;
    // completeParent
    public String completeParentPath = "completeParent.do";
    public String completeParentUrl = studyImServiceRoot + userPath + completeParentPath;
    // completeOtherParent
    public String completeOtherParentPath = "completeOtherParent.do";
    public String completeOtherParentUrl = studyImServiceRoot + userPath + completeOtherParentPath;
    // otherLogin
    public String otherLoginPath = "otherLogin.do";
    public String otherLoginUrl = studyImServiceRoot + userPath + otherLoginPath;

    // managerClass
    public String managerClassPath = "managerClass.do";
    /**
     * managerClassUrl and managerClassMemberUrl both sit on the im2.0 root; the path is imRoot +
     * "/im2.0?m=" + handler.
     */
    public String managerClassUrl = im20Root + managerClassPath;
    // managerClassMember
    public String managerClassMemberPath = "managerClassMember.do";
    public String managerClassMemberUrl = im20Root + managerClassMemberPath;

    // addFriend
    public String addFriendPath = "addFriend.do";
    public String addFriendUrl = studyImServiceRoot + userPath + addFriendPath;
    // delFriend
    public String delFriendPath = "delFriend.do";
    public String delFriendUrl = studyImServiceRoot + userPath + delFriendPath;

    // addOrCancelCollect
    public String addOrCancelCollectPath = "addOrCancelCollect.do";
    public String addOrCancelCollectUrl = studyImServiceRoot + userPath + addOrCancelCollectPath;
    // clearCollect
    public String clearCollectPath = "clearCollect.do";
    public String clearCollectUrl = studyImServiceRoot + userPath + clearCollectPath;
    // 文件上传地址
    public String fileUploadUrl = fileRoot + "/appfileupload.php?uid=123&toUid=123";
    /**
     * This comes from a different DomainConfig getter (getSchoolSxfileUrl) than taskFileUploadUrl
     * and uploadItemByCameraUrl, which use getSchoolAxfileUrl.
     */
    public String compatibleUploadUrl = DomainConfig.getSchoolSxfileUrl() + "tcfileupload/compatibleUpload/servlet/";

    // pushPaperAnswer
    public String pushPaperAnswerAltPath = "pushPaperAnswer.do";
    /**
     * This uses the same handler name as pushPaperAnswerUrl, but on the im2.0.4 root instead of
     * im3.0.
     */
    public String pushPaperAnswerAltUrl = im204Root + pushPaperAnswerAltPath;

    // pushReply
    public String pushReplyPath = "pushReply.do";
    public String pushReplyUrl = im203Root + pushReplyPath;

    // pushReplyAgain
    public String pushReplyAgainPath = "pushReplyAgain.do";
    /**
     * pushReplyUrl sits on im2.0.3, while this one sits on im2.0.1.
     */
    public String pushReplyAgainUrl = im201Root + pushReplyAgainPath;

    public String taskFileUploadPhp = "taskfileupload.php";
    /**
     * This is a .jsp page under "aixue21/uploadify/" on the axfile host. Its aixue21 segment is
     * written in literally, so it does not follow debugMode the way imRoot does.
     */
    public String taskFileUploadUrl = DomainConfig.getSchoolAxfileUrl() + "aixue21/uploadify/taskfileupload.jsp";
    // 拍照上传,直接跳转地址
    public String uploadItemByCameraPage = "uploadItemByCamera.jsp";
    /**
     * It shares the "aixue21/uploadify/" path and host with taskFileUploadUrl and is fixed in the
     * same way.
     */
    public String uploadItemByCameraUrl = DomainConfig.getSchoolAxfileUrl() + "aixue21/uploadify/" + uploadItemByCameraPage;

    // putQuestion
    public String putQuestionPath = "putQuestion.do";
    public String putQuestionUrl = im204Root + putQuestionPath;

    // remindHomeWork
    public String remindHomeWorkPath = "remindHomeWork.do";
    /**
     * This is built on studyImServiceRoot without userPath, so the handler sits directly under the
     * service segment. listGroupChatUrl, getEttWordInfoUrl, getNetVideoInfoUrl and checkIMLimitUrl
     * are built the same way.
     */
    public String remindHomeWorkUrl = studyImServiceRoot + remindHomeWorkPath;

    // saveVideoTime
    public String saveVideoTimePath = "saveVideoTime.do";
    public String saveVideoTimeUrl = im20Root + saveVideoTimePath;

    // saveTokens
    public String saveTokensPath = "saveTokens.do";
    public String saveTokensUrl = commonServiceSecureRoot + saveTokensPath;

    // delTokens
    public String delTokensPath = "delTokens.do";
    /**
     * saveTokensUrl and delTokensUrl are a pair on commonServiceSecureRoot, differing only in the
     * handler name.
     */
    public String delTokensUrl = commonServiceSecureRoot + delTokensPath;

    // createClass
    public String createClassPath = "createClass.do";
    public String createClassUrl = im20Root + createClassPath;
    // groupList
    public String groupListPath = "groupList.do";
    public String groupListUrl = studyImServiceRoot + userPath + groupListPath;
    // friend
    public String friendPath = "friend.do";
    public String friendUrl = studyImServiceRoot + userPath + friendPath;

    // getParentHomePage
    public String getParentHomePagePath = "getParentHomePage.do";
    public String getParentHomePageUrl = im203Root + getParentHomePagePath;
    // getChildStudyState
    public String getChildStudyStatePath = "getChildStudyState.do";
    public String getChildStudyStateUrl = im203Root + getChildStudyStatePath;
    // getChildStudySelfState
    public String getChildStudySelfStatePath = "getChildStudySelfState.do";
    public String getChildStudySelfStateUrl = studyImServiceRoot + userPath + getChildStudySelfStatePath;
    // getUnFinTaskListBySub
    public String getUnFinTaskListBySubPath = "getUnFinTaskListBySub.do";
    public String getUnFinTaskListBySubUrl = im203Root + getUnFinTaskListBySubPath;
    // getClassInfo
    public String getClassInfoPath = "getClassInfo.do";
    public String getClassInfoUrl = im21Root + getClassInfoPath;
    // getClassUserList
    public String getClassUserListPath = "getClassUserList.do";
    public String getClassUserListUrl = studyImServiceRoot + userPath + getClassUserListPath;

    // checkAppVersion
    public String checkAppVersionPath = "checkAppVersionWithCache.do";
    /**
     * The handler string carries a "WithCache" suffix that the field names lack, and only this
     * string is sent.
     */
    public String checkAppVersionUrl = commonServiceSecureRoot + checkAppVersionPath;

    // listGroupChat
    public String listGroupChatPath = "listGroupChat.do";
    public String listGroupChatUrl = studyImServiceRoot + listGroupChatPath;

    // getPhoneValidateCode
    public String getPhoneValidateCodePath = "getPhoneValidateCodeForAixue.do";
    public String getPhoneValidateCodeUrl = commonServiceSecureRoot + getPhoneValidateCodePath;
    // getFansList
    public String getFansListPath = "getFansList.do";
    public String getFansListUrl = studyImServiceRoot + userPath + getFansListPath;
    // getUserInfo
    public String getUserInfoPath = "getUserInfo.do";
    public String getUserInfoUrl = studyImServiceRoot + userPath + getUserInfoPath;
    // getCollectLessons
    public String getCollectLessonsPath = "getCollectLessons.do";
    public String getCollectLessonsUrl = studyImServiceRoot + userPath + getCollectLessonsPath;
    // getPasswordValidate
    public String getPasswordValidatePath = "getPasswordValidate.do";
    public String getPasswordValidateUrl = studyImServiceRoot + userPath + getPasswordValidatePath;
    // getSchoolList
    public String getSchoolListPath = "getSchoolList.do";
    /**
     * getSchoolListAltUrl further down joins the same root and handler, so both fields hold equal
     * strings.
     */
    public String getSchoolListUrl = im20Root + getSchoolListPath;
    // sysdate
    public String sysdatePath = "sysdate.do";
    public String sysdateUrl = commonServiceSecureRoot + sysdatePath;
    // getStudyTaskInfo2
    public String getStudyTaskInfo2Path = "getStudyTaskInfo2.do";
    public String getStudyTaskInfo2Url = im201Root + getStudyTaskInfo2Path;
    // getLittleTaskInfo2
    public String getLittleTaskInfo2AltPath = "getLittleTaskInfo2.do";
    /**
     * This equals getLittleTaskInfo2Url except for its version segment: im2.0.1 here, im3.0 there.
     */
    public String getLittleTaskInfo2AltUrl = im201Root + getLittleTaskInfo2AltPath;
    // getGroupTaskInfo
    public String getGroupTaskInfoAltPath = "getGroupTaskInfo.do";
    /**
     * This is the im2.0 form of the handler that getGroupTaskInfoUrl sends to im3.0.
     */
    public String getGroupTaskInfoAltUrl = im20Root + getGroupTaskInfoAltPath;
    // getReplyInfo2
    public String getReplyInfo2Path = "getReplyInfo2.do";
    public String getReplyInfo2Url = im201Root + getReplyInfo2Path;
    // getReplyList2
    public String getReplyList2Path = "getReplyList2.do";
    public String getReplyList2Url = im201Root + getReplyList2Path;
    // getSecondaryReplyList
    public String getSecondaryReplyListPath = "getSecondaryReplyList.do";
    public String getSecondaryReplyListUrl = im20Root + getSecondaryReplyListPath;

    // topicPlay
    public String topicPlayPath = "topicPlay.do";
    /**
     * topicPlayAltUrl is userRoot plus the same handler, which gives an equal string.
     */
    public String topicPlayUrl = studyImServiceRoot + userPath + topicPlayPath;
    // microLessonPlay
    public String microLessonPlayPath = "microLessonPlay.do";
    public String microLessonPlayUrl = studyImServiceRoot + userPath + microLessonPlayPath;
    // getVideoUrl
    public String getVideoUrlPath = "getVideoUrl.do";
    public String getVideoUrlUrl = studyImServiceRoot + userPath + getVideoUrlPath;
    // search
    public String searchPath = "search.do";
    /**
     * searchAltUrl is built on userRoot with the same handler name, which gives an equal string.
     */
    public String searchUrl = studyImServiceRoot + userPath + searchPath;

    // getDynamicList
    public String getDynamicListPath = "getDynamicList.do";
    /**
     * With debugMode false this is shaiRoot + "shaiDynamicV3/getDynamicList.do"; with debugMode
     * true the middle segment becomes "shaiDynamicV2/".
     */
    public String getDynamicListUrl = shaiRoot + shaiDynamicCurrentPath + getDynamicListPath;
    // pushDynamic
    public String pushDynamicPath = "pushDynamic.do";
    /**
     * This is tied to shaiDynamicPath whatever debugMode is, unlike getDynamicListUrl.
     */
    public String pushDynamicUrl = shaiRoot + shaiDynamicPath + pushDynamicPath;
    // getPersonalDynamicList
    public String getPersonalDynamicListPath = "getPersonalDynamicList.do";
    /**
     * Personal dynamics and complaints (complainByIdUrl) are tied to the V2 segment.
     */
    public String getPersonalDynamicListUrl = shaiRoot + shaiDynamicV2Path + getPersonalDynamicListPath;
    // getDynamicById
    public String getDynamicByIdPath = "getDynamicById.do";
    public String getDynamicByIdUrl = shaiRoot + shaiDynamicPath + getDynamicByIdPath;

    // getEttWordInfo
    public String getEttWordInfoPath = "getEttWordInfo.do";
    public String getEttWordInfoUrl = studyImServiceRoot + getEttWordInfoPath;

    // 同步学的接口
    // getKPointInfo 课程详情
    public String getKPointInfoPath = "getKPointInfo.do";
    public String getKPointInfoUrl = studyRoot + getKPointInfoPath;
    // getGroupTaskInfo
    public String getGroupTaskInfoStudyPath = "getGroupTaskInfo.do";
    public String getGroupTaskInfoStudyUrl = studyRoot + getGroupTaskInfoStudyPath;
    // uploadFile 同步学上传文件到服务器
    public String uploadFilePath = "uploadFile.do";
    public String uploadFileUrl = studyRoot + uploadFilePath;
    // pushPaperAnswer 同步学提交答案
    public String pushPaperAnswerStudyPath = "pushPaperAnswer.do";
    public String pushPaperAnswerStudyUrl = studyRoot + pushPaperAnswerStudyPath;
    // praiseKPointVideo 点赞
    public String praiseKPointVideoPath = "praiseKPointVideo.do";
    public String praiseKPointVideoUrl = studyRoot + praiseKPointVideoPath;
    // updateVideoProgress 更新视频进度
    public String updateVideoProgressPath = "updateVideoProgress.do";
    public String updateVideoProgressUrl = studyRoot + updateVideoProgressPath;
    // updateBookInfo 更新课本信息
    public String updateBookInfoPath = "updateBookInfo.do";
    public String updateBookInfoUrl = studyRoot + updateBookInfoPath;
    // complainById 投诉
    public String complainByIdPath = "complainById.do";
    public String complainByIdUrl = shaiRoot + shaiDynamicV2Path + complainByIdPath;
    // getClassesType
    public String getClassesTypePath = "getClassesType.do";
    public String getClassesTypeUrl = im211Root + getClassesTypePath;
    // getPayOrderInfo
    public String getPayOrderInfoPath = "getPayOrderInfo.do";
    public String getPayOrderInfoUrl = studyRoot + getPayOrderInfoPath;
    // submitPayInfo
    public String submitPayInfoPath = "submitPayInfo.do";
    /**
     * This is alipayApi + "submitPayInfo.do", which is yuxiwangRoot + "/alipay/submitPayInfo.do".
     */
    public String submitPayInfoUrl = alipayApi + submitPayInfoPath;
    // getSquareClassCircleConfig
    public String getSquareClassCircleConfigPath = "getSquareClassCircleConfig.do";
    public String getSquareClassCircleConfigUrl = im222Root + getSquareClassCircleConfigPath;
    // getTeacherSubjectList
    public String getTeacherSubjectListPath = "getTeacherSubjectList.do";
    public String getTeacherSubjectListUrl = im205Root + getTeacherSubjectListPath;
    // getBookList
    public String getBookListPath = "getBookList.do";
    public String getBookListUrl = im20Root + getBookListPath;
    // 从同步学模块获取版本
    public String getBookListStudyUrl = studyRoot + getBookListPath;
    // getBookInfo
    public String getBookInfoPath = "getBookInfo.do";
    /**
     * Worked example: debugMode true gives baseHost + "aixue21/im2.0?m=getBookInfo.do", and false
     * gives baseHost + "aixue33/im3.1.2?m=getBookInfo.do". The flag changes both the imRoot
     * segment and the version segment.
     */
    public String getBookInfoUrl = (DomainConfig.debugMode ? im20Root : im312Root) + getBookInfoPath;
    // getLessonState
    public String getLessonStatePath = "getLessonState.do";
    public String getLessonStateUrl = im20Root + getLessonStatePath;
    // getPointList
    public String getPointListPath = "getPointList.do";
    public String getPointListUrl = im201Root + getPointListPath;
    // getPointInfo
    public String getPointInfoPath = "getPointInfo.do";
    public String getPointInfoUrl = im201Root + getPointInfoPath;
    // getLessonPointList
    public String getLessonPointListPath = "getLessonPointList.do";
    public String getLessonPointListUrl = im201Root + getLessonPointListPath;
    // getLessonPointInfo
    public String getLessonPointInfoPath = "getLessonPointInfo.do";
    public String getLessonPointInfoUrl = im201Root + getLessonPointInfoPath;
    // getLessonList
    public String getLessonListPath = "getLessonList.do";
    public String getLessonListUrl = im20Root + getLessonListPath;
    // getClassList
    public String getClassListPath = "getClassList.do";
    public String getClassListUrl = studyImServiceRoot + userPath + getClassListPath;
    // getTeacherClassUserList
    public String getTeacherClassUserListPath = "getTeacherClassUserList.do";
    public String getTeacherClassUserListUrl = studyImServiceRoot + userPath + getTeacherClassUserListPath;
    // getClassGroupList
    public String getClassGroupListPath = "getClassGroupList.do";
    public String getClassGroupListUrl = im201Root + getClassGroupListPath;
    // getPlayPointList
    public String getPlayPointListPath = "getPlayPointList.do";
    public String getPlayPointListUrl = im201Root + getPlayPointListPath;
    // getClassGroupInfo
    public String getClassGroupInfoPath = "getClassGroupInfo.do";
    public String getClassGroupInfoUrl = im201Root + getClassGroupInfoPath;
    // getActivityList 获取晒课堂活动列表
    public String getActivityListPath = "getActivityList.do";
    /**
     * Activity list and activity detail both use the original shaiDynamicPath segment.
     */
    public String getActivityListUrl = shaiRoot + shaiDynamicPath + getActivityListPath;
    // getSkinList
    public String getSkinListPath = "getSkinList.do";
    public String getSkinListUrl = studyImServiceRoot + userPath + getSkinListPath;
    // getActivityInfo 晒课堂活动详情
    public String getActivityInfoPath = "getActivityInfo.do";
    public String getActivityInfoUrl = shaiRoot + shaiDynamicPath + getActivityInfoPath;
    /**
     * The value ends with "?", so the caller appends the query parameters. It is built on
     * fileRoot, while taskFileUploadUrl uses the axfile host.
     */
    public String taskFileUploadPhpUrl = fileRoot + "/taskfileupload.php?";
    // createLesson
    public String createLessonPath = "createLesson.do";
    public String createLessonUrl = im20Root + createLessonPath;
    // --------------------------------------------------------------------------
    // detLesson
    public String detLessonPath = "detLesson.do";
    public String detLessonUrl = im20Root + detLessonPath;
    // delClassGroup
    public String delClassGroupPath = "delClassGroup.do";
    public String delClassGroupUrl = im201Root + delClassGroupPath;
    // setPlayPoint
    public String setPlayPointPath = "setPlayPoint.do";
    public String setPlayPointUrl = im201Root + setPlayPointPath;
    // createClassGroup
    public String createClassGroupPath = "createClassGroup.do";
    public String createClassGroupUrl = im201Root + createClassGroupPath;
    // changeClassGroupUser
    public String changeClassGroupUserPath = "changeClassGroupUser.do";
    public String changeClassGroupUserUrl = im201Root + changeClassGroupUserPath;
    // changeClassGroupName
    public String changeClassGroupNamePath = "changeClassGroupName.do";
    public String changeClassGroupNameUrl = im201Root + changeClassGroupNamePath;
    // getNoticeList
    public String getNoticeListPath = "getNoticeList.do";
    public String getNoticeListUrl = im20Root + getNoticeListPath;
    // getTeacherTaskList
    public String getTeacherTaskListPath = "getTeacherTaskList.do";
    /**
     * This uses the same debugMode switch as getBookInfoUrl: im2.0 in debug mode and im3.1.2
     * otherwise.
     */
    public String getTeacherTaskListUrl = (DomainConfig.debugMode ? im20Root : im312Root) + getTeacherTaskListPath;
    // delTask
    public String delTaskPath = "delTask.do";
    public String delTaskUrl = im20Root + delTaskPath;
    // shareLesson
    public String shareLessonPath = "shareLesson.do";
    public String shareLessonUrl = im20Root + shareLessonPath;
    // --------------------------------------------------------------------------
    // userInfo
    public String userInfoPath = "userInfo.do";
    public String userInfoUrl = studyImServiceRoot + userPath + userInfoPath;
    // updateUserCity
    public String updateUserCityPath = "updateUserCity.do";
    /**
     * City and phone updates go to commonServiceSecureRoot, while the other profile changes here
     * go to the user segment of studyImServiceRoot.
     */
    public String updateUserCityUrl = commonServiceSecureRoot + updateUserCityPath;
    // changeSex
    public String changeSexPath = "changeSex.do";
    public String changeSexUrl = studyImServiceRoot + userPath + changeSexPath;
    // updateUserName
    public String updateUserNamePath = "updateUserName.do";
    public String updateUserNameUrl = studyImServiceRoot + userPath + updateUserNamePath;
    // alias
    public String aliasPath = "alias.do";
    public String aliasUrl = studyImServiceRoot + userPath + aliasPath;
    // updateUserPhone
    public String updateUserPhonePath = "updateUserPhone.do";
    public String updateUserPhoneUrl = commonServiceSecureRoot + updateUserPhonePath;
    // changePwdByOldPwd
    public String changePwdByOldPwdPath = "changePwdByOldPwd.do";
    public String changePwdByOldPwdUrl = studyImServiceRoot + userPath + changePwdByOldPwdPath;
    // uploadUserPhoto
    public String uploadUserPhotoPath = "uploadUserPhoto.do";
    /**
     * This is the only address built on commonServiceRoot, whose host comes from its own
     * DomainConfig getter rather than serviceHost.
     */
    public String uploadUserPhotoUrl = commonServiceRoot + uploadUserPhotoPath;
    // checkBindChild
    public String checkBindChildPath = "checkBindChild.do";
    public String checkBindChildUrl = studyImServiceRoot + userPath + checkBindChildPath;
    // bindChild
    public String bindChildPath = "bindChild.do";
    public String bindChildUrl = studyImServiceRoot + userPath + bindChildPath;
    // block
    public String blockPath = "block.do";
    public String blockUrl = studyImServiceRoot + userPath + blockPath;
    // cancelBlock
    public String cancelBlockPath = "cancleblock.do";
    /**
     * Only this string is sent, so its spelling and case must match the server handler, whatever
     * the field is called.
     */
    public String cancelBlockUrl = studyImServiceRoot + userPath + cancelBlockPath;

    // pushTask
    public String pushTaskPath = "pushTask.do";
    public String pushTaskUrl = im20Root + pushTaskPath;
    // getVideoTaskRecommend
    public String getVideoTaskRecommendPath = "getVideoTaskRecommend.do";
    public String getVideoTaskRecommendUrl = im20Root + getVideoTaskRecommendPath;
    // getTaskVideo
    public String getTaskVideoPath = "getTaskVideo.do";
    public String getTaskVideoUrl = im20Root + getTaskVideoPath;
    // searchTaskVideo
    public String searchTaskVideoPath = "searchTaskVideo.do";
    public String searchTaskVideoUrl = im20Root + searchTaskVideoPath;
    // 同步学网课接口
    // getNetClassInfo
    public String getNetClassInfoPath = "getNetClassInfo.do";
    /**
     * The net-class info and unread-count handlers sit on im2.0, but getNetVideoInfoUrl sits on
     * studyImServiceRoot.
     */
    public String getNetClassInfoUrl = im20Root + getNetClassInfoPath;
    // getNetTaskUnNum
    public String getNetTaskUnNumPath = "getNetTaskUnNum.do";
    public String getNetTaskUnNumUrl = im20Root + getNetTaskUnNumPath;
    // getNetVideoInfo
    public String getNetVideoInfoPath = "getNetVideoInfo.do";
    public String getNetVideoInfoUrl = studyImServiceRoot + getNetVideoInfoPath;

    // getClassListByTask
    public String getClassListByTaskPath = "getClassListByTask.do";
    public String getClassListByTaskUrl = im20Root + getClassListByTaskPath;
    // getTeacherStudyTaskInfo2
    public String getTeacherStudyTaskInfo2Path = "getTeacherStudyTaskInfo2.do";
    public String getTeacherStudyTaskInfo2Url = im201Root + getTeacherStudyTaskInfo2Path;
    // getTeacherLittleTaskInfo2
    public String getTeacherLittleTaskInfo2Path = "getTeacherLittleTaskInfo2.do";
    public String getTeacherLittleTaskInfo2Url = im201Root + getTeacherLittleTaskInfo2Path;
    // getTaskStatistics2
    public String getTaskStatistics2Path = "getTaskStatistics2.do";
    public String getTaskStatistics2Url = im201Root + getTaskStatistics2Path;
    // getTaskStatisticsClasses
    public String getTaskStatisticsClassesPath = "getTaskStatisticsClasses.do";
    public String getTaskStatisticsClassesUrl = im201Root + getTaskStatisticsClassesPath;
    // dynamicMessageList
    public String dynamicMessageListPath = "dynamicMessageList.do";
    public String dynamicMessageListUrl = shaiRoot + shaiDynamicPath + dynamicMessageListPath;
    // getTeacherHomePageInfo
    public String getTeacherHomePageInfoPath = "getTeacherHomePageInfo.do";
    /**
     * Here debugMode picks im2.0.5 over im3.1.2, where getBookInfoUrl and getTeacherTaskListUrl
     * pick im2.0 in debug mode.
     */
    public String getTeacherHomePageInfoUrl = (DomainConfig.debugMode ? im205Root : im312Root) + getTeacherHomePageInfoPath;

    // getSubBookList
    public String getSubBookListPath = "getSubBookList.do";
    public String getSubBookListUrl = studyRoot + getSubBookListPath;
    // getChapterList
    public String getChapterListPath = "getChapterList.do";
    public String getChapterListUrl = studyRoot + getChapterListPath;
    // getStatisticsList
    public String getStatisticsListPath = "getStatisticsList.do";
    /**
     * Sub-book, chapter and statistics lists all hang off studyRoot with no "?m=".
     */
    public String getStatisticsListUrl = studyRoot + getStatisticsListPath;
    // 推广App页面
    public String propagandaPage = "propaganda.html";
    public String indexPage = "index.html";

    /**
     * This resolves to yuxiwangRoot + "/pages/payment/propaganda.html".
     */
    public String paymentPropagandaUrl = yuxiwangRoot + "/pages/payment/" + propagandaPage;

    // 获取课程列表
    public String getSubjectCourseListAltPath = "getSubjectCourseList.do";
    public String getSubjectCourseListAltUrl = im317Root + getSubjectCourseListAltPath;

    /**
     * These two pages sit under "/hbhx-app-service/app/html/" on the same getWebUrl host as
     * yuxiwangRoot.
     */
    public String questionDetailHtmlUrl = DomainConfig.getWebUrl() + "/hbhx-app-service/app/html/question_detail.html";
    public String indexHtmlUrl = DomainConfig.getWebUrl() + "/hbhx-app-service/app/html/index.html";

    // getResource
    public String getResourcePath = "getResource.do";
    /**
     * This chains recommendationRoot + "/api/" + "recommendation/" + "getResource.do"; feedbackUrl
     * and getPlayUrlUrl follow the same chain with "feedback/" and "microVideo/".
     */
    public String getResourceUrl = recommendationUrl + getResourcePath;

    // feedback
    public String feedbackPath = "feedback.do";
    public String feedbackUrl = feedbackApi + feedbackPath;
    // 回放地址
    // getPlayUrl
    public String getPlayUrlPath = "getPlayUrl.do";
    public String getPlayUrlUrl = microVideoApi + getPlayUrlPath;

    // 检测是否能登录
    // checkIMLimit
    public String checkIMLimitPath = "checkIMLimit.do";
    public String checkIMLimitUrl = studyImServiceRoot + checkIMLimitPath;

    // getSchoolInfo
    public String getSchoolInfoPath = "getSchoolInfo.do";
    /**
     * The handler name is written in literally rather than taken from getSchoolInfoPath, so
     * editing that field does not change this address. getWorkInfoUrl, getWorkInfoAltUrl,
     * getSubjectInfoUrl and getClassListBySchoolUrl are built the same way.
     */
    public String getSchoolInfoUrl = im20Root + "getSchoolInfo.do";
    // getWorkInfo
    public String getWorkInfoPath = "getWorkInfo.do";
    /**
     * In debug mode this uses im2.1, and otherwise im3.1.5. When debugMode is false it equals
     * getWorkInfoAltUrl, which always uses im3.1.5.
     */
    public String getWorkInfoUrl = (DomainConfig.debugMode ? im21Root : im315Root) + "getWorkInfo.do";
    // getWorkInfo
    public String getWorkInfoAltPath = "getWorkInfo.do";
    public String getWorkInfoAltUrl = im315Root + "getWorkInfo.do";
    // getSubjectInfo
    public String getSubjectInfoPath = "getSubjectInfo.do";
    public String getSubjectInfoUrl = im20Root + "getSubjectInfo.do";
    // addClassByInvite
    public String addClassByInvitePath = "addClassByInvite.do";
    public String addClassByInviteUrl = im204Root + addClassByInvitePath;
    // addClassById
    public String addClassByIdPath = "addClassById.do";
    public String addClassByIdUrl = im204Root + addClassByIdPath;
    // getSchoolList
    public String getSchoolListAltPath = "getSchoolList.do";
    public String getSchoolListAltUrl = im20Root + getSchoolListAltPath;
    // getClassListBySchool
    public String getClassListBySchoolPath = "getClassListBySchool.do";
    public String getClassListBySchoolUrl = im20Root + "getClassListBySchool.do";
    // getClassList
    public String getClassListAltPath = "getClassList.do";
    /**
     * This is userRoot plus the handler, so it equals getClassListUrl; the same holds for
     * getClassUserListAltUrl and getClassUserListUrl.
     */
    public String getClassListAltUrl = userRoot + getClassListAltPath;
    // getClassUserList
    public String getClassUserListAltPath = "getClassUserList.do";
    public String getClassUserListAltUrl = userRoot + getClassUserListAltPath;
    // getSubjectStat
    public String getSubjectStatPath = "getSubjectStat.do";
    public String getSubjectStatUrl = im201Root + getSubjectStatPath;
    // getTopicTaskList
    public String getTopicTaskListPath = "getTopicTaskList.do";
    /**
     * In debug mode this uses im2.0, and otherwise im3.1.8. getTopicTaskList2Url always uses
     * im3.1.8.
     */
    public String getTopicTaskListUrl = (DomainConfig.debugMode ? im20Root : im318Root) + getTopicTaskListPath;
    // getStuUnFinTaskList
    public String getStuUnFinTaskListPath = "getStuUnFinTaskList.do";
    /**
     * In debug mode this uses im2.0.5, and otherwise im3.1.8.
     */
    public String getStuUnFinTaskListUrl = (DomainConfig.debugMode ? im205Root : im318Root) + getStuUnFinTaskListPath;

    public String getUnfinishedTaskListPath = "getUnfinishedTaskList.do";
    public String getUnfinishedTaskListUrl = im20Root + getUnfinishedTaskListPath;
    // getAllSubjectList
    public String getAllSubjectListPath = "getAllSubjectList.do";
    public String getAllSubjectListUrl = userRoot + getAllSubjectListPath;
    // getLessonsBySubject
    public String getLessonsBySubjectPath = "getLessonsBySubject.do";
    public String getLessonsBySubjectUrl = userRoot + getLessonsBySubjectPath;
    // search
    public String searchAltPath = "search.do";
    public String searchAltUrl = userRoot + searchAltPath;
    // topicPlay
    public String topicPlayAltPath = "topicPlay.do";
    public String topicPlayAltUrl = userRoot + topicPlayAltPath;
    // getCollectLessons
    public String getCollectLessonsAltPath = "getCollectLessons.do";
    public String getCollectLessonsAltUrl = userRoot + getCollectLessonsAltPath;
    // clearCollect
    public String clearCollectAltPath = "clearCollect.do";
    public String clearCollectAltUrl = userRoot + clearCollectAltPath;
    // registeredParent3.0
    public String registeredParent30Path = "registeredParent3.0.do";
    /**
     * These handler names contain "3.0" before ".do", and they go through userPath like the
     * earlier registration addresses.
     */
    public String registeredParent30Url = studyImServiceRoot + userPath + registeredParent30Path;
    // otherLoginRegisterParent3.0
    public String otherLoginRegisterParent30Path = "otherLoginRegisterParent3.0.do";
    public String otherLoginRegisterParent30Url = studyImServiceRoot + userPath + otherLoginRegisterParent30Path;
    // getTopicTaskList2 主题课程列表
    public String getTopicTaskList2Path = "getTopicTaskList2.do";
    public String getTopicTaskList2Url = im318Root + getTopicTaskList2Path;

    // getStandardCourse
    public String getStandardCoursePath = "getStandardCourse.do";
    public String getStandardCourseUrl = im312Root + getStandardCoursePath;
    // prepareStudyLogin
    public String prepareStudyLoginPage = "prepareStudyLogin.jsp";
    /**
     * This is a fixed https address that is not read from DomainConfig, so domain settings and
     * debugMode leave it unchanged. prepareStudyLoginUrl below names the same page on the
     * configured host.
     */
    public String prepareStudyLoginHttpsUrl = "https://dg.school-portal.example/dg910/interface/" + prepareStudyLoginPage;

    public String prepareStudyLoginPageAlt = "prepareStudyLogin.jsp";
    public String prepareStudyLoginUrl = DomainConfig.getAixueUrl() + "dl910/interface/" + prepareStudyLoginPageAlt;

    /**
     * The two DomainConfig values are joined with no separator added, so any slash must come from
     * the getters.
     */
    public String hostWithSuffix = DomainConfig.getAixueUrl() + DomainConfig.getEcampusPath();
    // saveQueue2
    public String saveQueue2Path = "saveQueue2.do";
    /**
     * This is secondaryHost + "action-service-generalt/saveQueue2.do".
     */
    public String saveQueue2Url = secondaryHost + "action-service-generalt/" + saveQueue2Path;

    // saveVideoStorTime
    public String saveVideoStorTimePath = "saveVideoStorTime.do";
    public String saveVideoStorTimeUrl = im318Root + saveVideoStorTimePath;
    // getStatus
    public String getStatusPath = "getStatus.do";
    public String getStatusUrl = commonServiceSecureRoot + getStatusPath;

    // getGalneRexToken
    public String getGalneRexTokenPath = "getGalneRexToken.do";
    public String getGalneRexTokenUrl = im316Root + getGalneRexTokenPath;
    // getGalneRexToken2
    public String getGalneRexToken2Path = "getGalneRexToken2.do";
    public String getGalneRexToken2Url = im316Root + getGalneRexToken2Path;
    // getAuthorityConfig
    public String getAuthorityConfigPath = "getAuthorityConfig.do";
    public String getAuthorityConfigUrl = im316Root + getAuthorityConfigPath;
    // getGalneRexVersionId
    public String getGalneRexVersionIdPath = "getGalneRexVersionId.do";
    public String getGalneRexVersionIdUrl = im316Root + getGalneRexVersionIdPath;
    // getTaskState
    public String getTaskStatePath = "getTaskState.do";
    public String getTaskStateUrl = im316Root + getTaskStatePath;
    // getTaskStatus
    public String getTaskStatusPath = "getTaskStatus.do";
    /**
     * getTaskStatusUrl and getTaskConfigUrl sit on im3.1.7, while getTaskStateUrl above sits on
     * im3.1.6.
     */
    public String getTaskStatusUrl = im317Root + getTaskStatusPath;
    // getTaskConfig
    public String getTaskConfigPath = "getTaskConfig.do";
    public String getTaskConfigUrl = im317Root + getTaskConfigPath;

    /**
     * Unlike the gateway paths above, this suffix begins with a slash, and the suffix is kept in
     * its own field next to the full address.
     */
    public String answerSheetsSuffix = "/api-course/v2/aixue/answer-sheets";
    public String answerSheetsUrl = apiGateway + answerSheetsSuffix;
    public String studentTaskAuthSuffix = "api-service-auth/sing-sounds/student-task-auth";
    public String studentTaskAuthUrl = apiGateway + studentTaskAuthSuffix;

    // getAppUrl
    public String getAppUrlPath = "getAppUrl.do";
    public String getAppUrlUrl = commonServiceSecureRoot + getAppUrlPath;

    // verifyPassword
    public String verifyPasswordUrl = apiGateway + "api-service-general/users/verify-password";

    // ettPassword
    public String ettPasswordUrl = apiGateway + "api-service-general/users/ett-user/password/";

    // 第三方配置
    // projectInfo
    public String projectInfoPath = "projectInfo.do";
    /**
     * The address is apiGateway plus a fixed path and does not include projectInfoPath.
     */
    public String thirdPartyProjectUrl = apiGateway + "api-service-general/aixue/third-party-project";

    // yglink
    public String ygLinkPath = "yglink.do";
    public String ygLinkUrl = studyImServiceRoot + userPath + ygLinkPath;

    // app应用评估报告地址
    public String eduyunAppReportUrl = "http://system.eduyun.cn/bmp-web/sysAppReport/appReport" + "?appId=YOUR_APP_ID&userId=";

    /**
     * Like the report address above, this is a fixed host not read from DomainConfig and ends with
     * "userId=", so the caller appends the user id.
     */
    public String eduyunSpAppDetailUrl = "http://system.eduyun.cn/bmp-web/getSpAppDetail_index" + "?appId=YOUR_APP_ID&userId=";

    // saveDeviceInfo
    public String saveDeviceInfoPath = "saveDeviceInfo.do";
    public String saveDeviceInfoUrl = commonServiceSecureRoot + saveDeviceInfoPath;

    // 获取直播地址
    public String getLiveAddressPath = "getLiveAddress.do";
    /**
     * Live address, playback notice and saving the playback notice all sit on im3.1.7.
     */
    public String getLiveAddressUrl = im317Root + getLiveAddressPath;
    // 获取回放公告
    public String getPlaybackNoticePath = "getPlaybackNotice.do";
    public String getPlaybackNoticeUrl = im317Root + getPlaybackNoticePath;
    // 保存回放公告
    public String savePlaybackNoticePath = "savePlaybackNotice.do";
    public String savePlaybackNoticeUrl = im317Root + savePlaybackNoticePath;

    // H5通过code登录到app的弹框
    public String hLoginDialogUrl = serviceHost + "app_common_serv_h5/#/hLoginDialog?code=";
    // H5通过code登录到app的弹框-纵向
    public String vLoginDialogUrl = serviceHost + "app_common_serv_h5/#/vLoginDialog?code=";

    /*
     * The requests of ApiRequests whose handlers are not among the addresses above: each is
     * named after its request and sits on the im2.0 root, like the other im handlers.
     */
    public String belongStatusPath = "getBelongStatus.do";
    /**
     * This resolves to imRoot + "/im2.0?m=getBelongStatus.do". Every pair below follows this same
     * root-plus-Path pattern.
     */
    public String belongStatusUrl = im20Root + belongStatusPath;
    public String bookGradePath = "getBookGradeInfo.do";
    public String bookGradeUrl = im20Root + bookGradePath;
    public String checkPhonePath = "checkPhoneCode.do";
    public String checkPhoneUrl = im20Root + checkPhonePath;
    public String classLessonDetailPath = "getClassLessonDetail.do";
    public String classLessonDetailUrl = im20Root + classLessonDetailPath;
    public String classNoticePath = "getClassNotice.do";
    public String classNoticeUrl = im20Root + classNoticePath;
    public String classRecordsPath = "getClassRecords.do";
    public String classRecordsUrl = im20Root + classRecordsPath;
    public String classTaskBoxPath = "getClassTaskBox.do";
    public String classTaskBoxUrl = im20Root + classTaskBoxPath;
    public String classTaskListPath = "getClassTaskList.do";
    public String classTaskListUrl = im20Root + classTaskListPath;
    public String confirmTargetPath = "confirmTarget.do";
    public String confirmTargetUrl = im20Root + confirmTargetPath;
    public String courseBelongPath = "getCourseBelongList.do";
    public String courseBelongUrl = im20Root + courseBelongPath;
    public String courseRecordsPath = "getCourseRecords.do";
    public String courseRecordsUrl = im20Root + courseRecordsPath;
    public String dateRankPath = "getDateRank.do";
    public String dateRankUrl = im20Root + dateRankPath;
    public String gradeListPath = "getGradeList.do";
    public String gradeListUrl = im20Root + gradeListPath;
    public String gradeStatsPath = "getGradeStats.do";
    public String gradeStatsUrl = im20Root + gradeStatsPath;
    public String gradeTaskPath = "getGradeTaskStats.do";
    public String gradeTaskUrl = im20Root + gradeTaskPath;
    public String homeworkStatusPath = "getHomeworkStatus.do";
    public String homeworkStatusUrl = im20Root + homeworkStatusPath;
    public String lessonAnswersPath = "getLessonAnswers.do";
    public String lessonAnswersUrl = im20Root + lessonAnswersPath;
    public String lessonBookPath = "getLessonBookRecords.do";
    public String lessonBookUrl = im20Root + lessonBookPath;
    public String onlineTeachersPath = "getOnlineTeachers.do";
    public String onlineTeachersUrl = im20Root + onlineTeachersPath;
    public String pageListPath = "getPageList.do";
    public String pageListUrl = im20Root + pageListPath;
    public String rankTagPath = "getRankByTag.do";
    public String rankTagUrl = im20Root + rankTagPath;
    public String realClassPath = "getRealClassInfo.do";
    public String realClassUrl = im20Root + realClassPath;
    public String realClassListPath = "getTaskIdList.do";
    /**
     * The field name does not match the handler it sends, "getTaskIdList.do"; only the string
     * reaches the server.
     */
    public String realClassListUrl = im20Root + realClassListPath;
    public String schoolGradesPath = "getSchoolGrades.do";
    public String schoolGradesUrl = im20Root + schoolGradesPath;
    public String schoolMembersPath = "getSchoolMembers.do";
    public String schoolMembersUrl = im20Root + schoolMembersPath;
    public String sendToJidPath = "sendToJid.do";
    public String sendToJidUrl = im20Root + sendToJidPath;
    public String statsPagePath = "getStatsByPage.do";
    public String statsPageUrl = im20Root + statsPagePath;
    public String subjectBelongPath = "getSubjectBelong.do";
    public String subjectBelongUrl = im20Root + subjectBelongPath;
    public String subjectBelongSubmitPath = "submitSubjectBelong.do";
    public String subjectBelongSubmitUrl = im20Root + subjectBelongSubmitPath;
    public String subjectClassPath = "getSubjectClassStudents.do";
    public String subjectClassUrl = im20Root + subjectClassPath;
    public String submitVideoPath = "submitVideoPoint.do";
    public String submitVideoUrl = im20Root + submitVideoPath;
    public String targetInfoPath = "getTargetInfo.do";
    public String targetInfoUrl = im20Root + targetInfoPath;
    public String targetTasksPath = "getTargetTasks.do";
    public String targetTasksUrl = im20Root + targetTasksPath;
    public String taskBelongPath = "getTaskBelongList.do";
    public String taskBelongUrl = im20Root + taskBelongPath;
    public String taskBoxPath = "getTaskStatusByBox.do";
    /**
     * This sends "getTaskStatusByBox.do", which is a different handler from taskBoxStateUrl's
     * "getTaskBoxState.do" and taskClassBoxUrl's "getTaskClassBox.do".
     */
    public String taskBoxUrl = im20Root + taskBoxPath;
    public String taskBoxStatePath = "getTaskBoxState.do";
    public String taskBoxStateUrl = im20Root + taskBoxStatePath;
    public String taskClassBoxPath = "getTaskClassBox.do";
    public String taskClassBoxUrl = im20Root + taskClassBoxPath;
    public String taskIdsPath = "getBoxTasksByIds.do";
    /**
     * This sends "getBoxTasksByIds.do", whatever the field is called.
     */
    public String taskIdsUrl = im20Root + taskIdsPath;
    public String teacherListPath = "getTeacherList.do";
    public String teacherListUrl = im20Root + teacherListPath;
    public String topicRepliesPath = "getTopicReplies.do";
    public String topicRepliesUrl = im20Root + topicRepliesPath;
    public String userStatsPath = "getUserStats.do";
    public String userStatsUrl = im20Root + userStatsPath;
    public String videoBoxPath = "getVideoBoxStatus.do";
    public String videoBoxUrl = im20Root + videoBoxPath;
    public String videoCountPath = "submitVideoCount.do";
    /**
     * videoCountUrl submits a count while submitVideoUrl submits a video point; both go to im2.0.
     */
    public String videoCountUrl = im20Root + videoCountPath;
}
