/*
 * Records 16-bit mono microphone audio on a background thread and passes each filled PCM buffer to
 * an Mp3EncodeThread that writes the given file. startRecord sets the target file and starts the
 * thread, which creates the AudioRecord and the encoder and loops while isStart is true.
 * stopRecord clears that flag, stops and releases the recorder, then asks the encoder to finish
 * and drops it once it reports completion. A single shared instance is reached through
 * getInstance.
 */
package zty.composeaudio.Tool.Recorder.Mp3;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.example.ui.util.Logger;

import java.io.File;

public class MP3AudioRecordManager {

    public static final String TAG = "MP3AudioRecordManager";
    private static MP3AudioRecordManager mInstance = null;
    /**
     * Minimum buffer size in bytes for 8000 Hz mono 16-bit input; the loop also uses it as the
     * count of shorts per read.
     */
    private int bufferSize;
    /**
     * Polled by the record loop on each pass; destroyThread clears it to end the loop.
     */
    private boolean isStart = false;
    private Thread recordThread;
    private AudioRecord mRecorder;
    private File mp3File;
    private Mp3EncodeThread mp3EncodeThread;

    public MP3AudioRecordManager() {
        bufferSize = AudioRecord.getMinBufferSize(8000,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    }

    /**
     * 单例对象
     */
    public static MP3AudioRecordManager getInstance() {
        // Double-checked locking, so only the first callers take the lock and at most one instance
        // is created.
        if (mInstance == null) {
            synchronized (MP3AudioRecordManager.class) {
                if (mInstance == null) {
                    mInstance = new MP3AudioRecordManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 启动录音线程
     */
    private void startThread() {
        isStart = true;
        // While a thread object is still held, another startRecord only sets the flag and does not
        // start a second thread.
        if (recordThread == null) {
            recordThread = new Thread(recordRunnable);
            recordThread.start();
        }
    }

    /**
     * 销毁录音线程
     */
    private void destroyThread() {
        try {
            isStart = false;
            // The 500 ms wait and interrupt happen only if the thread is RUNNABLE; in any other
            // state the reference is just dropped.
            if (null != recordThread && Thread.State.RUNNABLE == recordThread.getState()) {
                try {
                    Thread.sleep(500);
                    recordThread.interrupt();
                } catch (Exception e) {
                    recordThread = null;
                }
            }
            recordThread = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //防止创建线程时报错，没有赋空值
            recordThread = null;
        }
    }

    /**
     * 录音线程
     */
    Runnable recordRunnable = new Runnable() {
        public void run() {
            try {
                //设置线程优先级
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                //用来存放录音的PCM数据
                short[] byteBuffer = new short[bufferSize];
                // bufferSize * 2 bytes holds exactly bufferSize 16-bit samples, the same length as
                // the short array.
                mRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
                try {
                    // Uses the file set by startRecord; if creation fails, the error is logged and
                    // buffers are passed on only if mp3EncodeThread is non-null.
                    mp3EncodeThread = new Mp3EncodeThread(mp3File, bufferSize);
                    mp3EncodeThread.start();
                } catch (Exception e) {
                    Logger.logErrorException(e, TAG, e.getMessage());
                }
                mRecorder.startRecording();
                while (isStart) {
                    if (mRecorder != null) {
                        int read = mRecorder.read(byteBuffer, 0, bufferSize);
                        // Invalid-operation and bad-value results are skipped and the read is
                        // retried, while 0 or the generic ERROR ends recording.
                        if (read == AudioRecord.ERROR_INVALID_OPERATION || read == AudioRecord.ERROR_BAD_VALUE) {
                        } else {
                            if (read != 0 && read != AudioRecord.ERROR) {
                                //audio的原始字节数据，保存起来
                                if (mp3EncodeThread != null) {
                                    // read is the number of shorts filled, so only that many
                                    // samples of the array are handed over.
                                    mp3EncodeThread.addChangeBuffer(new Mp3EncodeThread.ChangeBuffer(byteBuffer, read));
                                }
                            } else {
                                break;
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 开始录音
     */
    public void startRecord(String mp3Path) {
        // Must be set before the thread starts, because the thread reads mp3File when it builds
        // the encoder.
        mp3File = new File(mp3Path);
        startThread();
    }

    /**
     * 停止录音
     */
    public void stopRecord() {
        try {
            // The loop is stopped before the recorder is released, and the encoder is stopped last
            // so it can finish the queued buffers.
            destroyThread();
            if (mRecorder != null) {
                mRecorder.stop();
                mRecorder.release();
                mRecorder = null;
            }
            if (mp3EncodeThread != null) {
                mp3EncodeThread.stopSafe(new Mp3EncodeThread.EncordFinishListener() {
                    @Override
                    public void onFinish() {
                        mp3EncodeThread = null;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
