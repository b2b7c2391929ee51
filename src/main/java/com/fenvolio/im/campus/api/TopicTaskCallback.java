/*
 * Parses a topic-task page for TopicListLoader and groups its tasks under topic titles. Results 1
 * and 2 build TaskItemData objects from lastTaskList and fold consecutive tasks with the same
 * topicName into one TopicBean. The list then goes to notifyTopics with a flag that is true on the
 * last or an empty page. Result 3 reports an empty list, result 0 only toasts the server message,
 * and an HTTP failure reports a null list.
 */
package com.fenvolio.im.campus.api;

import android.app.Activity;

import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.v2.campus.bean.TopicBean;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TopicTaskCallback extends RequestCallback {
    final TopicListLoader outer;

    /**
     * Holds the loader's b flag: true for loadMore, false for refresh.
     */
    final boolean refresh;

    final Activity activity;

    TopicTaskCallback(TopicListLoader outer, boolean refresh, Activity activity) {
        this.outer = outer;
        this.refresh = refresh;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String jsonStr) {
        Logger.warn("jsonStr" + jsonStr);
        try {
            JSONObject response = new JSONObject(jsonStr);
            int result = response.getInt("result");
//            0，失败 1，有数据 2，最后一页 3，空列表
            if (result == 1 || result == 2) {

                JSONObject jsonData = response.getJSONObject("data");
                JSONArray topicArr = jsonData.getJSONArray("lastTaskList");

                List<TopicBean> topicBeanList = new ArrayList<TopicBean>();
                for (int i = 0; i < topicArr.length(); i++) {
                    JSONObject task = topicArr.getJSONObject(i);

                    // Each of these keys is required; a missing one throws JSONException and the
                    // whole page is dropped without an event.
                    String taskId = task.getString("taskId");
                    String taskName = task.getString("taskName");
                    int taskType = task.getInt("taskType");
                    int taskSubType = task.getInt("taskSubType");
                    int isDone = task.getInt("isDone");
                    String dateHint = task.getString("dateHint");
                    String scaleHint = task.getString("scaleHint");
                    String jspUrl = task.getString("jspUrl");
                    String topicName = task.getString("topicName");

                    TaskItemData d = new TaskItemData();
                    // taskDescribe is optional and is set only when present.
                    if (task.has("taskDescribe")) {
                        d.setTaskDescribe(task.getString("taskDescribe"));
                    }
                    d.setTaskId(taskId);
                    d.setTaskName(taskName);
                    d.setTaskType(taskType);
                    // isDone becomes true only for the value 1.
                    d.setIsDone(1 == isDone);
                    d.setTaskSubType(taskSubType);
                    d.setDateHint(dateHint);
                    d.setScaleHint(scaleHint);
                    d.setJspUrl(jspUrl);

                    // Only adjacent tasks merge: a new TopicBean starts whenever topicName differs
                    // from the last bean's title. Topics A, A, B, A give three beans: A with two
                    // tasks, B with one and A with one.
                    if (topicBeanList.size() == 0) {
                        TopicBean bean = new TopicBean();
                        bean.setTitle(topicName);
                        bean.getTaskList().add(d);
                        topicBeanList.add(bean);
                    }else { // 不为0
                        TopicBean bean = topicBeanList.get(topicBeanList.size() - 1);
                        String tiltle = bean.getTitle();
                        if (tiltle.equals(topicName)) {
                            bean.getTaskList().add(d);
                        }else {
                            bean = new TopicBean();
                            bean.setTitle(topicName);
                            bean.getTaskList().add(d);
                            topicBeanList.add(bean);
                        }
                    }

                }
                // A non-empty page is flagged only when result is 2; an empty page is flagged
                // true.
                if (topicBeanList.size() > 0) {
                    outer.notifyTopics(refresh, topicBeanList, 2 == result);
                }else {
                    outer.notifyTopics(refresh, topicBeanList, true);
                }

            } else if (result == 0) {
                // Result 0 toasts and dispatches nothing, so pageCount stays where the request
                // left it.
                String message = response.getString("msg");
                ToastUtils2.showShortToast(activity, message);
            } else if (result == 3) {
                // Result 3 sends an empty list flagged true; result values outside 0 to 3 send
                // nothing.
                outer.notifyTopics(refresh, new ArrayList<TopicBean>(), true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException error, String message) {
        // A failed next page is asked for again on the next loadMore.
        if (refresh) {
            // For example, if loadMore moved pageCount from 2 to 3 and the request fails, the
            // count drops back to 2, so the next loadMore asks for page 3 again.
            outer.pageCount--;
        }
        // A null list with flag false maps in notifyTopics to type 8 for loadMore or type 6 for
        // refresh.
        outer.notifyTopics(refresh, null, false);
    }

    @Override
    public void onProgress(long current, long total, boolean isDownloading) {
    }


}
