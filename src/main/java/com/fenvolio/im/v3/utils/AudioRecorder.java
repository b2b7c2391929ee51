/*
 * Records microphone audio into an AAC-encoded MPEG-4 file in the app's cache directory, then
 * hands the result back as a path, raw bytes or a duration. startRecording checks the RECORD_AUDIO
 * permission first; if it is denied it asks for it with request code 102 and returns without
 * recording. The instance holds the output path, the MediaRecorder, a recording flag and
 * start/duration times, so the expected order is startRecording, then stopRecording, then
 * getDurationSeconds or readBytes. release2 discards a recorder in any state.
 */
package com.fenvolio.im.v3.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.media.MediaRecorder;
import android.util.Log;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.PermissionUtils2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 录音工具类
 */
public class AudioRecorder {

    private final static String TAG = "RecorderUtil";

    /**
     * Suffix added after the millisecond timestamp, so each start gets a new file name.
     */
    public final static String FINAL_AUDIO_NAME = "FinalAudio.m4a";
    private String outputPath = null;
    private MediaRecorder recorder = null;
    /**
     * Set to true only after both prepare() and start() succeed.
     */
    private boolean recording;

    private long recordStartTime;
    private long recordDuration;//录音时长

    public synchronized void startRecording(Activity activity) {
        if (PermissionUtils2.isPermissionDenied((Context) activity, Manifest.permission.RECORD_AUDIO)) {
            PermissionUtils2.requestMissingPermissions(activity, 102, new String[]{Manifest.permission.RECORD_AUDIO});
            return;
        }
        // The path is replaced before any preparation, so after a failed prepare it still names a
        // file that may not exist.
        outputPath = FileUtils.getDirPath(C2HW_Application.getAppContext(), "cache") + System.currentTimeMillis() + FINAL_AUDIO_NAME;

        // When a recording is still running, its recorder is released and its file is left on disk
        // before the new one is set up.
        if (recording) {
            //重置录制器
            recorder.release();
            recorder = null;
        }
        //创建录制对象
        recorder = new MediaRecorder();

        //指定音频来源（麦克风）
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        //指定文件的输出格式
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);//aac格式
        //指定输出文件路径
        recorder.setOutputFile(outputPath);
        //指定编码格式
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        //记录录音开始时间
        recordStartTime = System.currentTimeMillis();
        // The start time is taken before prepare(), so the measured duration includes preparation
        // time. Any exception here is only logged and recording stays false.
        try {
            //调用prepare方法准备开始录音
            recorder.prepare();
            //开始录音
            recorder.start();
            recording = true;
        } catch (Exception e) {
            Log.e(TAG, "prepare() failed");
        }
    }

    /**
     * Returns null when startRecording never got past the permission check or when reading fails;
     * otherwise returns the whole file.
     */
    public byte[] readBytes() {
        if (outputPath == null) {
            return null;
        }

        try {
            byte[] bVoice = readFile(new File(outputPath));
            return bVoice;
        } catch (IOException e) {
            Log.e(TAG, "read file error" + e);
        }

        return null;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public long getDurationSeconds() {
        // Milliseconds are truncated to seconds with a floor of one. For example, 2500 ms gives 2
        // and 400 ms gives 1.
        return Math.max(recordDuration / 1000, 1);
    }

    public String getDurationText() {
        return CommonUtils.formatDuration(getDurationSeconds());
    }

    public void stopRecording() {
        // A null path means no recording was ever set up, so there is nothing to stop.
        if (outputPath == null) return;

        recordDuration = System.currentTimeMillis() - recordStartTime;
        try {
            // Recordings of one second or less skip stop() and are only released.
            if(recordDuration > 1000){
                recorder.stop();
            }
            recorder.release();
            recorder = null;
            recording = false;
        } catch (Exception e) {
            Log.e(TAG, "release() failed");
        }
    }

    /**
     * Unlike stopRecording, this does not stop first or measure time. Only when a recorder exists
     * is the file also marked to be deleted when the VM exits.
     */
    public synchronized void release2() {
        if (recorder != null) {
            try{
                recorder.release();
                recorder = null;
            }catch(Exception e){
                e.printStackTrace();
            }

            //删除文件
            new File(outputPath).deleteOnExit();
        }
        recording = false;
    }

    /**
     * 读取文件
     */
    private static byte[] readFile(File file) throws IOException {
        RandomAccessFile f = new RandomAccessFile(file, "r");
        try {
            long longlength = f.length();
            final int length = (int) longlength;
            // The cast truncates lengths of 2 GB and over, so a mismatch is reported instead of
            // allocating a wrong-sized array.
            if (length != longlength) throw new IOException("File size >= 2 GB");
            byte[] data = new byte[length];
            f.readFully(data);
            return data;
        } finally {
            // The file is closed in finally, so a failing readFully does not leak the handle.
            f.close();
        }
    }
}
