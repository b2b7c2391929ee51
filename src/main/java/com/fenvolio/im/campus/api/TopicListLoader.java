/*
 * Loads a paged list of topics for a subject and reports each page on EventBus2. refresh resets
 * pageCount to 1 and loadMore increments it. Both send a signed GET whose response
 * TopicTaskCallback parses and hands back to notifyTopics. pageCount is shared with that callback,
 * which lowers it again when a loadMore request fails.
 */
package com.fenvolio.im.campus.api;

import android.app.Activity;

import app.codec.SignUtil;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.http.HttpRequest;
import com.fenvolio.im.v2.campus.bean.TopicBean;
import com.lidroid.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.List;

public class TopicListLoader {
    private String tag = TopicListLoader.class.getSimpleName();
    /** 设置加载器的单例对象 **/
    private static TopicListLoader instance;
    /**
     * Page number of the latest request. It is 0 until the first refresh and package-visible so
     * TopicTaskCallback can roll it back.
     */
    int pageCount = 0;
    private TopicListLoader(){

    }
    /** 获取加载器的单例对象 **/
    public static TopicListLoader getInstance(){
        if(instance == null){
            instance = new TopicListLoader();
        }
        return instance;
    }
    /** 进行加载  **/
    public void refresh(Activity act, String subjectId, int type, int jobType){
        pageCount = 1;
        this.requestTopics(act, subjectId, pageCount, false, type, jobType);
    }

    public void loadMore(Activity act, String subjectId, int type, int jobType){
        // Called before any refresh, this asks for page 1, since pageCount starts at 0.
        pageCount++;
        this.requestTopics(act, subjectId, pageCount, true, type, jobType);
    }
    /** 请求主题列表 **/
    private void requestTopics(Activity act, String subjectId, int page, final boolean b, int type, int jobType) {
        // The flag b is true only for loadMore; it is carried to the callback, which passes it
        // back to notifyTopics.
        final String schoolId = String.valueOf(PreferenceUtils.getInt2(act,
                "schoolId", 0));
        final String userId = UserInfoUtil.getJid(C2HW_Application.getAppContext());
        final String timeStamp = String.valueOf(System.currentTimeMillis());

        // sign
        HashMap<String, String> signParams = new HashMap<String, String>();
        signParams.put("jid", userId);
        signParams.put("subjectId", subjectId);
        // orderType is fixed at "1" in both the signed map and the query.
        signParams.put("orderType", "1");
        signParams.put("schoolId", schoolId);
        signParams.put("jobType", String.valueOf(jobType));
        // belongType is sent and signed only for a non-zero type; type 0 leaves it out of both
        // maps.
        if(type != 0)
            signParams.put("belongType", String.valueOf(type));
        signParams.put("pageNum", String.valueOf(page));
        signParams.put("time", timeStamp);

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("jid", userId);
        params.addQueryStringParameter("schoolId", schoolId);
        params.addQueryStringParameter("orderType", "1");
        params.addQueryStringParameter("subjectId", subjectId);
        params.addQueryStringParameter("jobType", String.valueOf(jobType));
        if(type != 0)
            params.addQueryStringParameter("belongType", String.valueOf(type));
        params.addQueryStringParameter("pageNum", String.valueOf(page));
        params.addQueryStringParameter("time", timeStamp);
        String sign = SignUtil.sign(SessionManager.getSession(act.getApplicationContext()).getSubjectCourseListPath, signParams);
        params.addQueryStringParameter("sign", sign);

        HttpRequest.get(act, SessionManager.getSession(act.getApplicationContext()).getSubjectCourseListUrl, params, new TopicTaskCallback(this,b , act));

    }

    /**
     * Picks the event type: 8 for a loadMore page. For a refresh it picks 23 when page 1 came back
     * as a non-null empty list, otherwise 6. Example: a refresh answered with result 3 gives an
     * empty list on page 1, so type 23 with flagged true. A failed refresh passes null, so type 6
     * with flagged false. The flag is true when the server reported the last page or an empty
     * page.
     */
    final void notifyTopics(boolean b, List<TopicBean> topicList, boolean flag) {
         Event event = new Event();
        if (b) {
            event.setType(8);
        }else {
            if (pageCount == 1 && topicList != null && topicList.size() <= 0) {
                event.setType(23);
            }else {
                event.setType(6);
            }
        }
        event.setData(topicList);
        event.setFlagged(flag);
        EventBus2.getInstance().dispatch(event);
    }
}
