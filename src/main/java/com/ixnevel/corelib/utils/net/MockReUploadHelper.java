/*
 * Keeps a saved list of mock-exam upload tasks and drives their re-upload through EvalHelper; each
 * task holds its evaluation parameter sets and a state. The whole list is stored as one JSON
 * string in PreferenceStore. Every read parses it into fresh objects, and every change is written
 * back by serializing the full list, so edits to a returned list take effect only after
 * saveMockData. startUploadMock moves failed tasks to uploading and queues their parameters once
 * EvalHelper is ready. Its callbacks later mark a task failed again when the upload limit is
 * reached, or remove it and post a true event when its queue completes.
 */
package com.ixnevel.corelib.utils.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.entity.MockReUploadEvalParamsEntity;
import com.ixnevel.corelib.utils.LogUtils;
import com.ixnevel.corelib.utils.UIThreadUtil;
import com.ixnevel.corelib.utils.net.EvalHelper.EvalParamsEntity;
import com.galnerex.mrouter.account.PreferenceStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MockReUploadHelper {

    private static final String TAG = MockReUploadHelper.class.getSimpleName();

    /**
     * Process-wide instance; the Context passed on the first getInstance call is the one kept for
     * all PreferenceStore access.
     */
    private static MockReUploadHelper helper;

    private Context mContext;
    private Gson gson;
    private boolean isActive;

    private MockReUploadHelper(Context context) {
        this.mContext = context;
        this.gson = new Gson();
    }

    /**
     * Creation is guarded by the class lock so two threads cannot both build an instance; later
     * calls ignore their context argument.
     */
    public static MockReUploadHelper getInstance(Context context) {
        synchronized (MockReUploadHelper.class) {
            if (helper == null) {
                helper = new MockReUploadHelper(context);
            }
        }
        return helper;
    }

    /**
     * Removes only the first entry whose task id equals the given one; TextUtils.equals also
     * treats two null ids as equal. An id that is not found leaves the list unchanged.
     */
    final void removeMockData(List<MockReUploadEvalParamsEntity> list, MockReUploadEvalParamsEntity mockDate) {
        String taskId = mockDate.getTaskId();
        for (MockReUploadEvalParamsEntity item : list) {
            if (TextUtils.equals(taskId, item.getTaskId())) {
                // Breaking right after remove is required, because continuing a for-each over a
                // list just modified throws ConcurrentModificationException.
                list.remove(item);
                break;
            }
        }
    }

    /**
     * Saves at once, so position must be a valid index into the list, which is then written back
     * in full.
     */
    final void setTaskState(List<MockReUploadEvalParamsEntity> list, int position, int state) {
        list.get(position).setState(state);
        saveMockData(list);
    }

    /**
     * Builds a tip from the uploading and failed counts. For example, 2 failed and 0 uploading
     * gives the failed text plus the 4G advice, while 2 failed and 1 uploading gives both counts
     * with the shorter suffix. With 0 and 0 it returns an empty string without logging.
     */
    public String getErrorTip() {
        Pair<Integer, Integer> mockStateNum = getMockStateNum();
        int uploadingNum = mockStateNum.first;
        int failNum = mockStateNum.second;
        String errorTip = "";
        if (uploadingNum == 0 && failNum == 0) {
            return "";
        } else {
            String failTip = failNum == 0 ? "" : failNum + "份记录上传失败, ";
            String uploadingTip = uploadingNum == 0 ? "" : uploadingNum + "份记录上传中, ";
            if (failNum == 0 || uploadingNum == 0) {
                if (failNum != 0 && uploadingNum == 0) {
                    errorTip = failTip + "请优先用4G网上传,点击查看";
                } else if (failNum == 0 && uploadingNum != 0) {
                    errorTip = uploadingTip + "请优先用4G网上传,点击查看";
                }
            } else {
                errorTip = failTip + uploadingTip + "点击查看";
            }
        }
        Log.e(TAG, errorTip);
        return errorTip;
    }

    /**
     * @return 模考中待上传的数据列表
     */
    public List<MockReUploadEvalParamsEntity> getMockReUploadList() {
        // Null or empty stored data gives a new empty ArrayList. After Gson parses the list, each
        // parameter set's evalParams is rebuilt from its evalParamsStr. A string that fails to
        // parse keeps whatever Gson produced and only prints the stack trace.
        String mockData = PreferenceStore.getInstance(mContext).getMockReUploadData();
        Type listType = new TypeToken<List<MockReUploadEvalParamsEntity>>() {
        }.getType();
        if (!TextUtils.isEmpty(mockData)) {
            List<MockReUploadEvalParamsEntity> entities = gson.fromJson(mockData, listType);

            for (MockReUploadEvalParamsEntity reUploadEvalParamsEntity : entities) {
                List<EvalParamsEntity> paramsEntities = reUploadEvalParamsEntity.getEvalParamsEntities();
                for (EvalParamsEntity entity : paramsEntities) {
                    try {
                        if (!TextUtils.isEmpty(entity.evalParamsStr))
                            entity.evalParams = new JSONObject(entity.evalParamsStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return entities;
        } else {
            return new ArrayList<>();
        }
    }

    public List<String> getMockReUploadTaskIds() {
        List<MockReUploadEvalParamsEntity> mockReUploadList = getMockReUploadList();
        List<String> ids = new ArrayList<>();
        for (MockReUploadEvalParamsEntity entity : mockReUploadList) {
            ids.add(entity.getTaskId());
        }
        return ids;
    }

    /**
     * first is the number of tasks in state 0 and second the number in state 1; any other state
     * counts toward neither.
     */
    public Pair<Integer, Integer> getMockStateNum() {
        List<MockReUploadEvalParamsEntity> mockReUploadList = getMockReUploadList();
        int uploadingNum = 0, failNum = 0;
        for (MockReUploadEvalParamsEntity item : mockReUploadList) {
            switch (item.getState()) {
                case 0: // uploading
                    ++uploadingNum;
                    break;
                case 1: // upload failed
                    ++failNum;
                    break;
                default:
                    break;
            }
        }
        Pair<Integer, Integer> pair = Pair.create(uploadingNum, failNum);
        return pair;
    }

    /**
     * In-memory flag only; it is not saved with the task list, and no other method in this class
     * reads it.
     */
    public boolean isActive() {
        return isActive;
    }

    /**
     * Marking every stored task as state 1 makes all of them eligible for the next startUploadMock
     * call, which only starts tasks in that state.
     */
    public void resetDataState() {
        List<MockReUploadEvalParamsEntity> mockReUploadList = getMockReUploadList();
        for (MockReUploadEvalParamsEntity entity : mockReUploadList) {
            entity.setState(1);
        }
        saveMockData(mockReUploadList);
    }

    /**
     * The new task is appended only if List.contains finds no equal entry, which depends on the
     * entity's equals. The list is saved even when nothing was added.
     */
    public void saveMockData(String uuid, String mockName, String paperId, String mockId, List<EvalParamsEntity> evalParamsEntities) {
        List<MockReUploadEvalParamsEntity> mockReUploadList = getMockReUploadList();
        if (mockReUploadList != null) {
            MockReUploadEvalParamsEntity entity = MockReUploadEvalParamsEntity.create(uuid, mockName, paperId, mockId, evalParamsEntities);
            if (mockReUploadList != null && !mockReUploadList.contains(entity)) {
                mockReUploadList.add(entity);
            }
            saveMockData(mockReUploadList);
        }
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    /**
     * An empty task id makes the two-argument overload consider every stored task.
     */
    public void startUploadMock(int uploadNum) {
        startUploadMock(uploadNum, "");
    }

    /**
     * One list read serves the whole loop. A task is picked when taskId is empty or its id equals
     * taskId, so with taskId "a" only task "a" is considered. Only tasks in state 1 start; others
     * are just logged.
     */
    public void startUploadMock(int uploadNum, String taskId) {
        final List<MockReUploadEvalParamsEntity> mockReUploadList = getMockReUploadList();
        for (int j = 0; j < mockReUploadList.size(); j++) {
            MockReUploadEvalParamsEntity entity = mockReUploadList.get(j);
            final int position = j;
            final MockReUploadEvalParamsEntity mockData = entity;
            String id = mockData.getTaskId();
            if (TextUtils.isEmpty(taskId) || !TextUtils.isEmpty(taskId) && TextUtils.equals(id, taskId)) {
                int state = mockData.getState();
                Log.e(TAG, mockData.getMockName() + "的当前状态为: " + state);
                if (state == 1) {
                    final EvalHelper helper = EvalHelper.instance();
                    // The uploading state is saved before anything is queued, so getMockStateNum
                    // and getErrorTip already count the task as uploading while EvalHelper
                    // prepares.
                    setTaskState(mockReUploadList, position, 0);
                    // Nothing is queued until EvalHelper calls onReady; uploadNum and mockData are
                    // captured by the callbacks for use then.
                    helper.setOnReadyListener(new EvalHelper.OnReadyListener() {
                        @Override
                        public void onReady() {

                            // uploadNum serves both as EvalHelper's limit and as the threshold
                            // checked in onUploadNumChange.
                            helper.setUploadLimitNum(uploadNum);
                            List<EvalParamsEntity> evalParamsEntities = mockData.getEvalParamsEntities();
                            helper.setOnQueueComplete(new EvalHelper.OnQueueComplete() {
                                @Override
                                public void onQueueSizeChange(int size) {

                                }

                                @Override
                                public void onUploadNumChange(final int num) {
                                    UIThreadUtil.ensureRunOnMainThread(new UIThreadUtil.OnMainAction() {
                                        @Override
                                        public void action() {
                                            LogUtils.error("mock upload num: " + num);
                                            // Reaching the upload limit puts the task back in the
                                            // failed state, so it can be retried, and posts false.
                                            // A fresh read is used and the task is found by its id.
                                            if (num >= uploadNum) {
                                                List<MockReUploadEvalParamsEntity> freshList = getMockReUploadList();
                                                for (int i = 0; i < freshList.size(); i++) {
                                                    if (TextUtils.equals(mockData.getTaskId(), freshList.get(i).getTaskId())) {
                                                        setTaskState(freshList, i, 1);
                                                        break;
                                                    }
                                                }
                                                EventBusManager.getInstance().post(new EventBusManager.MessageEvent(60000101, false));
                                            }
                                        }
                                    });
                                }


                                @Override
                                public void onComplete() {
                                    UIThreadUtil.ensureRunOnMainThread(new UIThreadUtil.OnMainAction() {
                                        @Override
                                        public void action() {
                                            LogUtils.error("mock data upload success");
                                            // The list is read again here instead of reusing the
                                            // one from startUploadMock, so state saved since then
                                            // for other tasks survives when this task is removed
                                            // by id and the list is rewritten.
                                            List<MockReUploadEvalParamsEntity> mockReUploadList = getMockReUploadList();
                                            removeMockData(mockReUploadList, mockData);
                                            saveMockData(mockReUploadList);
                                            EventBusManager.getInstance().post(new EventBusManager.MessageEvent(60000101, true));
                                        }
                                    });
                                }
                            });
                            // Each parameter set of the task goes to EvalHelper as its own
                            // runnable; onComplete above runs when EvalHelper reports its queue
                            // done.
                            for (EvalParamsEntity paramsEntity : evalParamsEntities) {
                                helper.addEvalRunnable(paramsEntity);  //链到这个方法，goto到EvalHelper.java
                            }
                        }
                    });
                }
            }

        }
    }

    /**
     * The only write to PreferenceStore in this class: the full list replaces the stored JSON, and
     * that JSON is logged in full.
     */
    final void saveMockData(List<MockReUploadEvalParamsEntity> datas) {
        String json = gson.toJson(datas);
        Log.e(TAG, "saveMockData   模考中的待上传数据: " + json);
        PreferenceStore.getInstance(mContext).setMockReUploadData(json);
    }
}
