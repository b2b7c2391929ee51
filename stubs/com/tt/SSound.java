/*
 * Stands in for the speech-evaluation SDK's native engine com.tt.SSound (served by no registry; the
 * real one is a device-bound cloud scorer). It recognises no speech. It answers each evaluation in
 * the result format the app parses, for the reference text of the start config, with scores computed
 * from the audio fed to it: each word gets the voiced share of its part of the recording. As the
 * cloud's would, each answer names its request and connection and comes on the engine's own thread
 * a round trip after the stop.
 */
package com.tt;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SSound {

    public static final int SSOUND_MESSAGE_TYPE_JSON = 1;

    /**
     * A 20 ms frame counts as voiced when its RMS level is above this, about -30 dBFS of 16-bit PCM.
     */
    static final double VOICED_RMS = 1000;

    /**
     * Error id answered for a start config without a reference text.
     */
    public static final int ERR_NO_REF_TEXT = 40092;

    /**
     * How long an answer takes to come back after the stop, about a round trip to the scoring server.
     */
    static final long ANSWER_DELAY_MS = 100;

    private static final Map<Long, Engine> ENGINES = new HashMap<>();
    private static final ScheduledExecutorService ANSWERS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "SSound");
        thread.setDaemon(true);
        return thread;
    });
    private static long nextHandle = 1;

    public interface ssound_callback {
        int run(byte[] id, int type, byte[] data, int size);
    }

    private static class Engine {
        final String appKey;
        final String connectId = UUID.randomUUID().toString().replace("-", "");
        JSONObject start;
        String tokenId;
        ssound_callback callback;
        ByteArrayOutputStream audio;

        Engine(String appKey) {
            this.appKey = appKey;
        }
    }

    /**
     * Returns the engine handle, or 0 when the config is not JSON.
     */
    public static synchronized long ssound_new(String cfg, Context context) {
        try {
            JSONObject config = new JSONObject(cfg);
            long handle = nextHandle++;
            ENGINES.put(handle, new Engine(config.optString("appKey")));
            return handle;
        } catch (JSONException e) {
            return 0;
        }
    }

    /**
     * Starts an evaluation and writes its token id into tokenId.
     */
    public static synchronized int ssound_start(long handle, String cfg, byte[] tokenId, ssound_callback callback,
                                                Context context) {
        Engine engine = ENGINES.get(handle);
        if (engine == null) {
            return -1;
        }
        try {
            engine.start = new JSONObject(cfg);
        } catch (JSONException e) {
            return -1;
        }
        engine.tokenId = UUID.randomUUID().toString().replace("-", "");
        byte[] token = engine.tokenId.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(token, 0, tokenId, 0, Math.min(token.length, tokenId.length));
        engine.callback = callback;
        engine.audio = new ByteArrayOutputStream();
        return 0;
    }

    public static synchronized int ssound_feed(long handle, byte[] data, int size) {
        Engine engine = ENGINES.get(handle);
        if (engine == null || engine.audio == null) {
            return -1;
        }
        engine.audio.write(data, 0, size);
        return 0;
    }

    /**
     * Ends the evaluation; its result comes through the start's callback after ANSWER_DELAY_MS.
     */
    public static synchronized int ssound_stop(long handle) {
        Engine engine = ENGINES.get(handle);
        if (engine == null || engine.audio == null) {
            return -1;
        }
        byte[] answer = evaluate(engine).toString().getBytes(StandardCharsets.UTF_8);
        byte[] token = engine.tokenId.getBytes(StandardCharsets.US_ASCII);
        ssound_callback callback = engine.callback;
        engine.audio = null;
        ANSWERS.schedule(() -> callback.run(token, SSOUND_MESSAGE_TYPE_JSON, answer, answer.length), ANSWER_DELAY_MS,
                TimeUnit.MILLISECONDS);
        return 0;
    }

    public static synchronized int ssound_cancel(long handle) {
        Engine engine = ENGINES.get(handle);
        if (engine == null) {
            return -1;
        }
        engine.audio = null;
        return 0;
    }

    public static synchronized int ssound_delete(long handle) {
        return ENGINES.remove(handle) == null ? -1 : 0;
    }

    public static void ssound_log(long handle, String msg) {
        android.util.Log.w("SSound", msg);
    }

    private static JSONObject evaluate(Engine engine) {
        JSONObject answer = new JSONObject();
        try {
            JSONObject request = new JSONObject(engine.start.optJSONObject("request") == null ? "{}"
                    : engine.start.optJSONObject("request").toString());
            request.put("request_id", engine.tokenId);
            String refText = request.optString("refText");
            answer.put("tokenId", engine.tokenId);
            answer.put("recordId", engine.tokenId);
            answer.put("applicationId", engine.appKey);
            answer.put("refText", refText);
            JSONObject app = new JSONObject(engine.start.optJSONObject("app") == null ? "{}"
                    : engine.start.optJSONObject("app").toString());
            app.put("applicationId", engine.appKey);
            app.put("connect_id", engine.connectId);
            answer.put("params", new JSONObject().put("request", request).put("app", app)
                    .put("audio", engine.start.optJSONObject("audio")));
            if (refText.trim().isEmpty()) {
                answer.put("errId", ERR_NO_REF_TEXT);
                answer.put("error", "request.refText is empty");
                return answer;
            }
            answer.put("errId", 0);
            answer.put("result", score(request.optString("coreType"), refText,
                    voicedFrames(engine.audio.toByteArray(), engine.start.optJSONObject("audio"))));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return answer;
    }

    /**
     * Splits 16-bit little-endian mono PCM into 20 ms frames and marks each voiced or not. A WAV
     * header at the start is skipped.
     */
    static boolean[] voicedFrames(byte[] pcm, JSONObject audio) {
        int sampleRate = audio == null ? 16000 : audio.optInt("sampleRate", 16000);
        int offset = pcm.length >= 44 && pcm[0] == 'R' && pcm[1] == 'I' && pcm[2] == 'F' && pcm[3] == 'F' ? 44 : 0;
        int frameSamples = sampleRate / 50;
        int frames = (pcm.length - offset) / 2 / frameSamples;
        boolean[] voiced = new boolean[frames];
        for (int f = 0; f < frames; f++) {
            double sum = 0;
            for (int s = 0; s < frameSamples; s++) {
                int i = offset + (f * frameSamples + s) * 2;
                short sample = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
                sum += (double) sample * sample;
            }
            voiced[f] = Math.sqrt(sum / frameSamples) > VOICED_RMS;
        }
        return voiced;
    }

    /**
     * The words of the reference text share the recording evenly, in order; each scores the voiced
     * share of its part (0 to 100). Overall is their mean. A paragraph ("en.pred.score") lists its
     * sentences with their words in "snt_details"; other kinds list the words.
     */
    static JSONObject score(String coreType, String refText, boolean[] voiced) throws JSONException {
        List<List<String>> sentences = new ArrayList<>();
        boolean paragraph = "en.pred.score".equals(coreType);
        for (String sentence : paragraph ? refText.split("(?<=[.!?])\\s+") : new String[]{refText}) {
            List<String> words = new ArrayList<>();
            for (String word : sentence.trim().split("\\s+")) {
                if (!word.isEmpty()) {
                    words.add(word);
                }
            }
            if (!words.isEmpty()) {
                sentences.add(words);
            }
        }
        int wordCount = 0;
        for (List<String> words : sentences) {
            wordCount += words.size();
        }
        JSONArray details = new JSONArray();
        int index = 0;
        int total = 0;
        for (int s = 0; s < sentences.size(); s++) {
            JSONArray sentenceDetails = new JSONArray();
            int sentenceTotal = 0;
            for (String word : sentences.get(s)) {
                int from = voiced.length * index / wordCount;
                int to = voiced.length * (index + 1) / wordCount;
                int count = 0;
                for (int f = from; f < to; f++) {
                    count += voiced[f] ? 1 : 0;
                }
                int wordScore = to > from ? Math.round(100f * count / (to - from)) : 0;
                sentenceDetails.put(new JSONObject().put("char", word).put("score", wordScore));
                sentenceTotal += wordScore;
                index++;
            }
            total += sentenceTotal;
            if (paragraph) {
                details.put(new JSONObject().put("text", String.join(" ", sentences.get(s)))
                        .put("score", Math.round((float) sentenceTotal / sentences.get(s).size()))
                        .put("snt_details", sentenceDetails));
            } else {
                for (int i = 0; i < sentenceDetails.length(); i++) {
                    details.put(sentenceDetails.get(i));
                }
            }
        }
        return new JSONObject().put("overall", Math.round((float) total / wordCount)).put("details", details);
    }
}
