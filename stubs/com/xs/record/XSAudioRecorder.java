/*
 * Stands in for the speech-evaluation SDK's com.xs.record.XSAudioRecorder (served by no registry):
 * records 16 kHz 16-bit mono audio with the platform's AudioRecord, hands each buffer on while
 * recording and saves the recording as recordId plus ".wav" (audio type 1) or ".pcm", making its
 * folder when missing.
 */
package com.xs.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class XSAudioRecorder {

    private static final int SAMPLE_RATE = 16000;
    private static final int STOP = 1;
    private static final int CANCEL = 2;
    private static final int CANCEL_QUIET = 3;
    private static final XSAudioRecorder INSTANCE = new XSAudioRecorder();

    private volatile boolean recording;
    private volatile int ending;
    private boolean recordMute;

    public static XSAudioRecorder getInstance() {
        return INSTANCE;
    }

    /**
     * Starts recording on a thread of its own; false when a recording is running already or the
     * microphone cannot be opened.
     */
    public synchronized boolean start(String recordId, int audioType, OnAudioDataCallback callback) {
        if (recording) {
            return false;
        }
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 10 * 2);
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            record.startRecording();
        } catch (RuntimeException e) {
            callback.onError(70005, "record start error: " + e.getMessage());
            return false;
        }
        recording = true;
        ending = 0;
        String path = recordId + (audioType == 1 ? ".wav" : ".pcm");
        new Thread(() -> record(record, bufferSize, path, audioType == 1, callback), "XSAudioRecorder").start();
        return true;
    }

    private void record(AudioRecord record, int bufferSize, String path, boolean wav, OnAudioDataCallback callback) {
        callback.onBeginRecorder();
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        byte[] buffer = new byte[bufferSize];
        while (ending == 0) {
            int read = record.read(buffer, 0, buffer.length);
            if (read > 0) {
                pcm.write(buffer, 0, read);
                callback.onAudioData(buffer, read);
            }
        }
        record.stop();
        record.release();
        int end = ending;
        recording = false;
        if (end == STOP) {
            File folder = new File(path).getParentFile();
            if (folder != null) {
                folder.mkdirs();
            }
            try (OutputStream out = new FileOutputStream(path)) {
                if (wav) {
                    out.write(wavHeader(pcm.size()));
                }
                pcm.writeTo(out);
            } catch (IOException e) {
                callback.onError(70011, "record save error: " + e.getMessage());
            }
            callback.onRecordStop();
        } else if (end == CANCEL) {
            callback.onCancel();
        } else {
            callback.onCancelQuiet();
        }
    }

    private static byte[] wavHeader(int dataSize) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put(new byte[]{'R', 'I', 'F', 'F'}).putInt(36 + dataSize).put(new byte[]{'W', 'A', 'V', 'E'});
        header.put(new byte[]{'f', 'm', 't', ' '}).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        header.put(new byte[]{'d', 'a', 't', 'a'}).putInt(dataSize);
        return header.array();
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Ends the recording; the file is saved and onRecordStop follows.
     */
    public void stop() {
        if (recording) {
            ending = STOP;
        }
    }

    /**
     * Drops the recording; onCancel follows. False when nothing was recording.
     */
    public boolean cancel() {
        if (!recording) {
            return false;
        }
        ending = CANCEL;
        return true;
    }

    /**
     * Drops the recording; onCancelQuiet follows.
     */
    public void deleteSafe() {
        if (recording) {
            ending = CANCEL_QUIET;
        }
    }

    /**
     * Whether the recording start is to be silent; this recorder plays no start sound either way.
     */
    public void setRecordMute(boolean mute) {
        recordMute = mute;
    }

    public interface OnAudioDataCallback {
        void onAudioData(byte[] data, int size);

        void onRecordStop();

        void onCancelQuiet();

        void onCancel();

        void onBeginRecorder();

        void onError(int errId, String errorMsg);
    }
}
