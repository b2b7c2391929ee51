/*
 * Loads a paged task list for one topic, using the same paging scheme as TopicListLoader. refresh
 * sets pageCount to 1 and loadMore increments it. Each sends a signed GET to the session's
 * topic-task URL with a TopicTaskListCallback, which receives this loader and the loadMore flag.
 * This loader keeps its own pageCount, separate from TopicListLoader's.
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
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.http.HttpRequest;
import com.lidroid.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.List;

public class TopicTaskLoader {
    private final String tag = TopicTaskLoader.class.getSimpleName();
    /** 设置加载器的单例对象 **/
    private static TopicTaskLoader instance;
    /**
     * Last requested page. It is 0 before any refresh, so a first loadMore requests page 1.
     */
    int pageCount = 0;
    private TopicTaskLoader(){

    }
    /** 获取加载器的单例对象 **/
    public static TopicTaskLoader getInstance(){
        // The instance is created lazily on the first call and shared afterwards.
        if(instance == null){
            instance = new TopicTaskLoader();
        }
        return instance;
    }
    /** 进行加载  **/
    public void refresh(Activity act, String topicId, int type){
        pageCount = 1;
        this.requestTopicTasks(act, topicId, pageCount, false, type);
    }

    public void loadMore(Activity act, String topicId, int type){
        pageCount++;
        this.requestTopicTasks(act, topicId, pageCount, true, type);
    }
    /** 请求任务列表 **/
    private void requestTopicTasks(Activity act, String topicId, int page, final boolean b, int type) {
        final String schoolId = String.valueOf(PreferenceUtils.getInt2(act,
                "schoolId", 0));
        final String userId = UserInfoUtil.getJid(C2HW_Application.getAppContext());
        final String timeStamp = String.valueOf(System.currentTimeMillis());

        // sign
        HashMap<String, String> signParams = new HashMap<String, String>();
        signParams.put("jid", userId);
        signParams.put("topicId", topicId);
        // belongType is added to both the signed map and the query only when type is non-zero.
        if(type != 0)
            signParams.put("belongType", String.valueOf(type));
        signParams.put("schoolId", schoolId);
        signParams.put("pageNum", String.valueOf(page));
        signParams.put("time", timeStamp);

        // The query carries the same keys as the signed map. The sign parameter, computed over
        // jid, topicId, belongType, schoolId, pageNum and time, is appended last.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("jid", userId);
        params.addQueryStringParameter("schoolId", schoolId);
        params.addQueryStringParameter("topicId", topicId);
        if(type != 0)
            params.addQueryStringParameter("belongType", String.valueOf(type));
        params.addQueryStringParameter("pageNum", String.valueOf(page));
        params.addQueryStringParameter("time", timeStamp);
        String sign = SignUtil.sign(SessionManager.getSession(act.getApplicationContext()).getTopicTaskListPath, signParams);
        params.addQueryStringParameter("sign", sign);

        HttpRequest.get(act, SessionManager.getSession(act.getApplicationContext()).getTopicTaskListUrl, params, new TopicTaskListCallback(this,b , act));

    }

    /**
     * Event 11 carries a loadMore page and event 10 a refresh. Unlike notifyTopics, there is no
     * separate empty-first-page event, so an empty refresh still arrives as 10. The flag is copied
     * to the event's flagged field.
     */
    final void notifyTasks(boolean b, List<TaskItemData> list, boolean flag) {
        Event event = new Event();
        if (b) {
            event.setType(11);
        }else {
            event.setType(10);
        }
        event.setData(list);
        event.setFlagged(flag);
        EventBus2.getInstance().dispatch(event);
    }
}
