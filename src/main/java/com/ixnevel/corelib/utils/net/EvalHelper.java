/*
 * Runs a per-instance queue of mock-exam answers on a single worker thread. addEvalRunnable
 * appends an answer and starts work() when the worker is idle. work() peeks at the head, evaluates
 * its recording when needed and blocks on a latch that the engine callbacks release. It then
 * submits the answer and removes it only on success. The queue, the running flag and the listeners
 * are guarded by the instance lock, while evaluation and upload run outside it, so callers are not
 * held up.
 */
package com.ixnevel.corelib.utils.net;

import android.text.TextUtils;

import com.galnerex.mrouter.account.AppConfig;
import com.ixnevel.corelib.core.evaluation.XSSoundEngineHelper;
import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.entity.BaseEntity;
import com.ixnevel.corelib.utils.LogUtils;
import com.constraint.ResultBody;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The queue of mock-exam answers still to hand in, worked through one at a time on a thread of its
 * own: an answer whose recording has no evaluation yet is evaluated first, then the answer is
 * submitted. A failed submission stays at the head of the queue and counts as one more upload; after
 * the upload limit the queue stops and keeps what is left.
 */
public class EvalHelper implements XSSoundEngineHelper.XSSoundCallBack {

    /**
     * Limits the wait for an evaluation callback. When the time passes, the answer counts as a
     * failed upload.
     */
    private static final long EVAL_TIMEOUT_SECONDS = 30;

    /**
     * The head stays in the queue while it is processed, so copies from getEvalCollection include
     * the answer in flight.
     */
    private final LinkedList<EvalParamsEntity> queue = new LinkedList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final XSSoundEngineHelper engine;
    private OnQueueComplete onQueueComplete;
    private OnReadyListener onReadyListener;
    /**
     * A negative limit, the default, means failures never stop the queue.
     */
    private int uploadLimitNum = -1;
    /**
     * Counts failures over the instance's whole life and is never reset. With a limit of 3, the
     * loop stops after the third failure across all answers.
     */
    private int uploadNum;
    private boolean running;
    private boolean ready;
    /**
     * Replaced for each evaluation and released by onResult, onError or an onEnd with a non-zero
     * code.
     */
    private CountDownLatch evalLatch;
    private JSONObject evalResult;

    private EvalHelper() {
        engine = XSSoundEngineHelper.newInstance();
        engine.setSoundCallBack(this);
    }

    public static EvalHelper instance() {
        return new EvalHelper();
    }

    public void setOnQueueComplete(OnQueueComplete onQueueComplete) {
        this.onQueueComplete = onQueueComplete;
    }

    /**
     * Told once the evaluation engine is ready to take answers; at once when it already is, as the
     * engine starts on a thread of its own and may be ready before the listener is set.
     */
    public synchronized void setOnReadyListener(OnReadyListener onReadyListener) {
        this.onReadyListener = onReadyListener;
        if (ready && onReadyListener != null) {
            onReadyListener.onReady();
        }
    }

    public void setUploadLimitNum(int uploadLimitNum) {
        this.uploadLimitNum = uploadLimitNum;
    }

    public synchronized void addEvalRunnable(EvalParamsEntity entity) {
        queue.add(entity);
        // Called on the caller's thread here but on the worker thread from work(), so listeners
        // cannot assume one thread.
        if (onQueueComplete != null) {
            onQueueComplete.onQueueSizeChange(queue.size());
        }
        // Only one loop runs at a time. Both sides hold the lock, so a running loop sees the new
        // entry on its next peek.
        if (!running) {
            running = true;
            worker.execute(this::work);
        }
    }

    public synchronized List<EvalParamsEntity> getEvalCollection() {
        return new ArrayList<>(queue);
    }

    public synchronized int getEvalQueueSize() {
        return queue.size();
    }

    public synchronized boolean isEmptyQueue() {
        return queue.isEmpty();
    }

    public void destroy() {
        // shutdownNow interrupts a worker blocked in evaluate, and that wait then ends as a
        // failure.
        worker.shutdownNow();
        engine.deleteEngine();
    }

    private void work() {
        while (true) {
            EvalParamsEntity entity;
            synchronized (this) {
                entity = queue.peek();
                // The loop stops on an empty queue, the only case that reports onComplete, or when
                // the failure limit is reached, which leaves the head and the rest queued.
                if (entity == null || (uploadLimitNum >= 0 && uploadNum >= uploadLimitNum)) {
                    running = false;
                    if (entity == null && onQueueComplete != null) {
                        onQueueComplete.onComplete();
                    }
                    return;
                }
            }
            // Only answers that have an evaluation request and no record id yet are evaluated.
            // Since evaluate stores recordId, a retry after a failed submit goes straight to
            // submit.
            if (entity.evalParams != null && TextUtils.isEmpty(entity.recordId) && !evaluate(entity)) {
                uploadFailed();
                continue;
            }
            if (submit(entity)) {
                synchronized (this) {
                    queue.remove(entity);
                    if (onQueueComplete != null) {
                        onQueueComplete.onQueueSizeChange(queue.size());
                    }
                }
            } else {
                uploadFailed();
            }
        }
    }

    private void uploadFailed() {
        uploadNum++;
        if (onQueueComplete != null) {
            onQueueComplete.onUploadNumChange(uploadNum);
        }
    }

    /**
     * Evaluates the answer's recording and keeps the ids of the result on the answer.
     */
    private boolean evaluate(EvalParamsEntity entity) {
        // The latch and result are reset before the engine starts, so a fast callback from this
        // run cannot reach a previous latch or leave a stale result.
        evalLatch = new CountDownLatch(1);
        evalResult = null;
        try {
            if (!engine.startEvalWithLocalAudio(entity.evalParams, entity.audioPath)
                    || !evalLatch.await(EVAL_TIMEOUT_SECONDS, TimeUnit.SECONDS) || evalResult == null) {
                return false;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
        // Reads params.request.request_id and params.app.connect_id. A missing object gives an
        // empty id instead of a failure.
        JSONObject params = evalResult.optJSONObject("params");
        JSONObject request = params == null ? null : params.optJSONObject("request");
        JSONObject app = params == null ? null : params.optJSONObject("app");
        entity.requestId = request == null ? "" : request.optString("request_id");
        entity.connectId = app == null ? "" : app.optString("connect_id");
        entity.recordId = evalResult.optString("recordId");
        return true;
    }

    private boolean submit(EvalParamsEntity entity) {
        Map<String, String> params = new HashMap<>();
        // The token is read when each upload is sent, not when the answer was queued.
        params.put("access-token", AppConfig.getInstance().getAccessToken());
        params.put("task_id", entity.taskId);
        params.put("time", entity.evalFinishTime);
        params.put("completed", entity.lastFlag);
        params.put("request_id", entity.requestId);
        params.put("record_id", entity.recordId);
        params.put("connection_id", entity.connectId);
        params.put("result_id", entity.resultId);
        try {
            BaseEntity<String> answer = Api.instance().getMockExamService().startTestTask(params, entity.answers)
                    .blockingFirst();
            // Only a status of "1000" counts as accepted. Any other status leaves the answer at
            // the head.
            return "1000".equals(answer.status);
        } catch (RuntimeException e) {
            LogUtils.error("mock exam answer upload failed: " + e);
            return false;
        }
    }

    @Override
    public void onResult(JSONObject result) {
        evalResult = result;
        evalLatch.countDown();
    }

    @Override
    public void onEnd(ResultBody msg) {
        if (msg.getCode() != 0 && evalLatch != null) {
            evalLatch.countDown();
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        if (evalLatch != null) {
            evalLatch.countDown();
        }
    }

    @Override
    public synchronized void onReady() {
        ready = true;
        if (onReadyListener != null) {
            onReadyListener.onReady();
        }
    }

    @Override
    public void onStartRecord() {
    }

    @Override
    public void onRecordStop() {
    }

    @Override
    public void onRecordingBuffer(byte[] data, int size) {
    }

    @Override
    public void onUpdateVolume(int volume) {
    }

    /**
     * One answer to hand in: the answers of its questions, when it was finished, whether it ends the
     * exam ("1", else "-1") and its task and result; an answer still to be evaluated also has the
     * evaluation request and its recording, and the ids of the evaluation once it has them.
     */
    public static class EvalParamsEntity {
        /**
         * Marked transient, so serializers that honour the modifier drop it and keep only
         * evalParamsStr. An entry whose evalParams is null is submitted without being evaluated.
         */
        public transient JSONObject evalParams;
        public String evalParamsStr;
        public String audioPath;
        public Map<String, String> answers;
        public String evalFinishTime;
        public String lastFlag;
        public String taskId;
        public String resultId;
        public String requestId;
        public String connectId;
        public String recordId;
        public boolean lastQuestion;

        /**
         * evalParams must not be null, because its text form is taken at once. The ids start
         * empty, so the work loop evaluates this answer before submitting it.
         */
        public static EvalParamsEntity create(JSONObject evalParams, String audioPath, Map<String, String> answers,
                                              String evalFinishTime, String lastFlag, String taskId, String resultId) {
            EvalParamsEntity entity = createSubmitTask(answers, evalFinishTime, lastFlag, taskId, resultId, "", "", "");
            entity.evalParams = evalParams;
            entity.evalParamsStr = evalParams.toString();
            entity.audioPath = audioPath;
            return entity;
        }

        /**
         * Builds an answer whose evaluation is already done. evalParams stays null, so the loop
         * only submits it.
         */
        public static EvalParamsEntity createSubmitTask(Map<String, String> answers, String evalFinishTime,
                                                        String lastFlag, String taskId, String resultId, String requestId,
                                                        String connectId, String recordId) {
            EvalParamsEntity entity = new EvalParamsEntity();
            entity.answers = answers;
            entity.evalFinishTime = evalFinishTime;
            entity.lastFlag = lastFlag;
            entity.taskId = taskId;
            entity.resultId = resultId;
            entity.requestId = requestId;
            entity.connectId = connectId;
            entity.recordId = recordId;
            return entity;
        }

        public void setLastQuestion(boolean lastQuestion) {
            this.lastQuestion = lastQuestion;
        }
    }

    public interface OnQueueComplete {
        void onQueueSizeChange(int size);

        void onUploadNumChange(int num);

        void onComplete();
    }

    public interface OnReadyListener {
        void onReady();
    }
}
