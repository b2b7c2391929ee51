/*
 * Mixes a background MP3 track with a list of timed voice fragments into one MP3 file. Decoding
 * and mixing run on worker threads, and all callbacks are posted to the main looper.
 * decodeDrySoundFile stores every input in fields, then decodes the MP3 to PCM. On success,
 * PrivateDecodeOperate starts composeSecondAudio, which reads the decoded PCM once, front to back.
 * For each fragment it first writes any background gap, then the fragment mixed with background,
 * and at the end writes the rest of the background. Progress adds up to 100: 5 when decoding
 * starts, 5 when it succeeds, the fragments share what is left minus 10, and the closing step adds
 * 10.
 */
package com.Tool.Function;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.Tool.Global.Variable;
import com.czt.mp3recorder.util.LameUtil;
import com.ixnevel.corelib.entity.ComposeEntity;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import zty.composeaudio.Tool.Decode.DecodeEngine;
import zty.composeaudio.Tool.Interface.ComposeAudioCallback;
import zty.composeaudio.Tool.Interface.DecodeOperateInterface;

//合成视频
public class ComposeVideoManager {

    private static final String TAG = "ComposeVideoManager";

    //合成完成后的音频地址
    private String mComposePath;

    //背景音乐地址
    private String mDrySoundPathMP3;
    /**
     * Same path as mDrySoundPathMP3, but with every "mp3" swapped for "pcm". The decoder writes
     * here and composeSecondAudio reads from here.
     */
    private String mDrySoundPathPCM;

    //片段音频地址
    private List<ComposeEntity> mFragmentVideoPaths;

    //片段权重
    private float mFragmentWeight;
    //背景权重音乐
    private float mDrySoundWeight;


    /**
     * Running total of progress sent so far. It changes only inside runnables posted to the main
     * looper, so updates happen there in the order they were posted.
     */
    private int mComposeProgress = 0;

    /**
     * Built in decodeDrySoundFile. Until then it is null and the three notify methods do nothing.
     */
    private Handler mUpdateHandler;
    //合成音频回调
    private ComposeAudioCallback mComposeAudioCallback;

    /**
     * Posts the failure callback to the main thread, so the listener never runs on the decode or
     * mix thread.
     */
    private void composeAudioComposeFail() {
        if (mUpdateHandler != null) {
            mUpdateHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mComposeAudioCallback != null) {
                        mComposeAudioCallback.composeFail();
                    }
                }
            });
        }
    }

    /**
     * Reads mComposePath when the runnable runs on the main thread, not when it is posted.
     */
    private void composeAudioComposeSuccess() {
        if (mUpdateHandler != null) {
            mUpdateHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mComposeAudioCallback != null) {
                        mComposeAudioCallback.composeSuccess(mComposePath);
                    }
                }
            });
        }
    }

    /**
     * The progress argument is a step, not a total. The runnable adds it to mComposeProgress and
     * reports the new total.
     */
    private void composeAudioUpdateComposeProgress(final int progress) {
        if (mUpdateHandler != null) {
            mUpdateHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.w("secondAudioByteBuffer", "-- composeProgress: " + progress);
                    if (mComposeAudioCallback != null) {
                        // The += sits inside the callback null check, so with no callback the
                        // total does not grow.
                        mComposeAudioCallback.updateComposeProgress(mComposeProgress += progress);
                    }
                }
            });
        }
    }

    //解码PCM成功后合成音频
    private void composeSecondAudio(List<ComposeEntity> fragmentPath, String drySoundPathPCM, String composeFilePath, float fragmentWeight, float drySoundWeight) {
        //写入音频
        FileFunction.IsFileExists(drySoundPathPCM);
        // The dry PCM stream is only ever read forward. Gaps and fragments must be written in
        // timeline order because each write takes the next bytes after the last one.
        FileFunction.IsFileExists(composeFilePath);
        FileInputStream drySoundFileInputStream = FileFunction.GetFileInputStreamFromFile(drySoundPathPCM);
        FileOutputStream composeFileOutputStream = FileFunction.GetFileOutputStreamFromFile(composeFilePath);
        //初始化lame
        LameUtil.init(16000, 1, 16000, 128, 7);
        //计算每个片段合成后的进度
        //预留10进度给收尾
        int remainingComposeProgress = surplusComposeProgress() - 10;
        // For example, if the two 5-point steps have already landed, 100 - 10 - 10 = 80 points are
        // split over the fragments. Three fragments get 26 each, because integer division drops
        // the remainder. An empty list gets 0.
        int currentComposeProgress = 0;
        if (fragmentPath.size() != 0) currentComposeProgress = remainingComposeProgress / fragmentPath.size();

        //上一个片段的结束时间
        double currentTime = 0.0f;
        // Fragments are taken in list order, so they are expected to be sorted by startOffset. If
        // a fragment starts before the previous endOffset, no gap is written before it.
        for (int i = 0; i < fragmentPath.size(); i++) {
            ComposeEntity fragmentItem = fragmentPath.get(i);
            String currentVideoPath = fragmentItem.path;
            //相对于开始的时间
            double startOffset = fragmentItem.startOffset;
            //相对于开始的时间+配音时间
            double endOffset = fragmentItem.endOffset;

            if (i == 0) {//第一个时
                //开始时间大于0时，把0~startOffset时间的干音写入
                if (startOffset > 0) {
                    writeBackgroundAudio(drySoundFileInputStream, composeFileOutputStream, calculationOffset(0), calculationOffset(startOffset), drySoundWeight);
                }
                //合成配音
                writeComposeAudio(currentVideoPath, drySoundFileInputStream, composeFileOutputStream, fragmentWeight, drySoundWeight);
            } else {//不是第一个时
                //如果当前时间小于开始时间
                if (currentTime < startOffset) {
                    //写入currentTime~startOffset时间的干音
                    writeBackgroundAudio(drySoundFileInputStream, composeFileOutputStream, calculationOffset(currentTime), calculationOffset(startOffset), drySoundWeight);
                }
                //合成配音
                writeComposeAudio(currentVideoPath, drySoundFileInputStream, composeFileOutputStream, fragmentWeight, drySoundWeight);
            }
            //更新进度
            composeAudioUpdateComposeProgress(currentComposeProgress);
            //记录当前片段的结束时间
            currentTime = endOffset;
        }
        //读取剩余的音频
        writeDrySoundCloseoutAudio(drySoundFileInputStream, composeFileOutputStream, drySoundWeight);
        //通知合成成功
        composeAudioComposeSuccess();
    }

    /**
     * Reads the total that the main thread has applied so far. Steps still waiting in the queue
     * are not counted.
     */
    private int surplusComposeProgress() {
        return 100 - mComposeProgress;
    }

    //写入startPosition~endPosition之间的干音
    private void writeBackgroundAudio(FileInputStream dryFileInputStream, FileOutputStream composeFileOutputStream, int startPosition, int endPosition, float amp) {
        // 1024 bytes is 512 16-bit samples, which exactly fills pcmRecodeBuffer.
        byte[] readPcmAudioByte = new byte[1024];
        byte[] encodeAudioBytes = new byte[8480];

        short[] pcmRecodeBuffer = new short[512];
        int readshortsize = 0;

        while (true) {
            try {
                // startPosition and endPosition only count bytes to read; the stream is never
                // seeked. The gap's audio is simply the next endPosition - startPosition bytes of
                // the stream.
                if (startPosition < endPosition) {
                    int currentReadPCMByteCount = dryFileInputStream.read(readPcmAudioByte);
                    readshortsize = currentReadPCMByteCount / 2;
                    for (int i = 0; i < readshortsize; i++) {
                        pcmRecodeBuffer[i] = (short) (CommonFunction.GetShort(readPcmAudioByte[i * 2], readPcmAudioByte[i * 2 + 1], Variable.isBigEnding) * amp);
                    }
                    // Reads come in whole 1024-byte blocks, so the gap can run past endPosition by
                    // less than one block. At end of file, read returns -1, so -1 / 2 is 0 and no
                    // samples were converted.
                    startPosition += currentReadPCMByteCount;
                    //文件读取为空时结束
                    if (currentReadPCMByteCount < 0) {
                        Log.w(TAG, "writeBackgroundAudio");
                        return;
                    }
                } else {
                    Log.w(TAG, "writeBackgroundAudio");
                    return;
                }
                //发送数据到编码器
                if (readshortsize > 0) {
                    // The same mono buffer is passed for both channel arguments. The encoder may
                    // keep samples back, so encodesize can be 0 for a while.
                    int encodesize = LameUtil.encode(pcmRecodeBuffer, pcmRecodeBuffer, readshortsize, encodeAudioBytes);
                    if (encodesize > 0) {
                        composeFileOutputStream.write(encodeAudioBytes, 0, encodesize);
                    }
                }
            } catch (IOException e) {
                //更新合成失败
                composeAudioComposeFail();
                Log.w(TAG, "writeBackgroundAudio: " + e.getLocalizedMessage());
                break;
            }
        }
    }

    //将片段音频与干音按权重混合后写入
    private void writeComposeAudio(String currentVideoPath, FileInputStream dryFileInputStream, FileOutputStream composeFileOutputStream, float fragmentWeight, float drySoundWeight) {
        // Both 1024-byte buffers step through the fragment and the background together, one block
        // at a time, so the two stay aligned sample by sample.
        byte[] compose_fragment_pcm = new byte[1024];
        byte[] dry_FileInputStream = new byte[1024];
        byte[] encodeAudioBytes = new byte[8480];

        short[] pcmRecodeBuffer = new short[512];

        boolean isRead = false;
        int readSize = 0;


        FileInputStream fragmentFileInputStream = FileFunction.GetFileInputStreamFromFile(currentVideoPath);

        while (!isRead) {
            try {

                int readCurrentChar = fragmentFileInputStream.read(compose_fragment_pcm);
                // The byte count of this read is ignored. Once the background runs out, the old
                // buffer contents are mixed again.
                dryFileInputStream.read(dry_FileInputStream);
                //跳过前两次读取的数据
                if (readSize > 1) {
                    // The block that hits end of file gives len 0, so the loop ends after this
                    // pass with nothing encoded.
                    if (readCurrentChar < 0) {//文件读取为空时通知编码器
                        isRead = true;
                    }

                    int len = readCurrentChar / 2;
                    for (int i = 0; i < len; i++) {
                        // Each output sample is built from the fragment byte pair and the
                        // background byte pair, using the two weights and the shared byte-order
                        // flag.
                        pcmRecodeBuffer[i] = CommonFunction.WeightShort(compose_fragment_pcm[i * 2], compose_fragment_pcm[i * 2 + 1], dry_FileInputStream[i * 2], dry_FileInputStream[i * 2 + 1], fragmentWeight, drySoundWeight, Variable.isBigEnding);
                    }


                    if (len > 0) {
                        int encodesize = LameUtil.encode(pcmRecodeBuffer, pcmRecodeBuffer, len, encodeAudioBytes);
                        if (encodesize > 0) {
                            composeFileOutputStream.write(encodeAudioBytes, 0, encodesize);
                        }
                    }
                } else {
                    // The first two passes still use up 2048 bytes from each stream. That is 64 ms
                    // of background (at 32000 bytes per second) that never reaches the output.
                    readSize += 1;
                }

            } catch (IOException e) {
                //更新合成失败
                composeAudioComposeFail();
                Log.w(TAG, "writeComposeAudio: " + e.getLocalizedMessage());
                break;
            }
        }
        Log.w(TAG, "writeComposeAudio");
    }

    //写入剩余的干音并结束编码
    private void writeDrySoundCloseoutAudio(FileInputStream dryFileInputStream, FileOutputStream composeFileOutputStream, float amp) {
        byte[] readPcmAudioByte = new byte[1024];
        byte[] encodeAudioBytes = new byte[8480];

        boolean isRead = false;

        short[] pcmRecodeBuffer = new short[512];
        int readshortsize;

        // Uses the rest of the background after the last fragment. With no fragments, this writes
        // the whole track.
        while (!isRead) {
            try {
                int currentReadPCMByteCount = dryFileInputStream.read(readPcmAudioByte);
                if (currentReadPCMByteCount < 0) {//文件读取为空时通知编码器
                    isRead = true;
                }
                readshortsize = currentReadPCMByteCount / 2;
                for (int i = 0; i < readshortsize; i++) {
                    // The scaled value is cast back to short. If amp is above 1 and the product
                    // leaves the 16-bit range, the value wraps instead of being clipped.
                    pcmRecodeBuffer[i] = (short) (CommonFunction.GetShort(readPcmAudioByte[i * 2], readPcmAudioByte[i * 2 + 1], Variable.isBigEnding) * amp);
                }
                if (readshortsize > 0) {
                    int encodesize = LameUtil.encode(pcmRecodeBuffer, pcmRecodeBuffer, readshortsize, encodeAudioBytes);
                    if (encodesize > 0) {
                        composeFileOutputStream.write(encodeAudioBytes, 0, encodesize);
                    }
                }
            } catch (IOException e) {
                //更新合成失败
                composeAudioComposeFail();
                Log.w(TAG, "writeDrySoundCloseoutAudio: " + e.getLocalizedMessage());
                break;
            }
        }
        // The last 10 points held back in composeSecondAudio.
        composeAudioUpdateComposeProgress(10);
        try {
            // flush returns the frames the encoder was still holding. Skipping it would cut off
            // the end of the MP3.
            int flushResult = LameUtil.flush(encodeAudioBytes);
            if (flushResult > 0) {
                composeFileOutputStream.write(encodeAudioBytes, 0, flushResult);
            }
        } catch (Exception e) {
            //更新合成失败
            composeAudioComposeFail();
            Log.w(TAG, "LameUtil异常" + e);
        } finally {
            try {
                composeFileOutputStream.close();
            } catch (Exception e) {
                Log.w(TAG, "关闭合成输出音频流异常" + e);
            }
            // Runs even if the flush fails. After this, LameUtil needs init again before another
            // encode.
            LameUtil.close();
        }
        Log.w(TAG, "writeDrySoundCloseoutAudio");
    }

    //解码干音
    public void decodeDrySoundFile(List<ComposeEntity> fragmentVideoPaths, String drySoundPath, String composePath, ComposeAudioCallback composeAudioCallback) {
        // Weights of 1.0 mix both sources at full level.
        decodeDrySoundFile(fragmentVideoPaths, drySoundPath, composePath, 1.0f, 1.0f, composeAudioCallback);
    }

    //解码干音
    public void decodeDrySoundFile(List<ComposeEntity> fragmentVideoPaths, final String drySoundPath, String composePath, float fragmentWeight, float drySoundWeight, ComposeAudioCallback composeAudioCallback) {
        // Only checks that "mp3" appears somewhere in the path, not that it is the extension. The
        // path must not be null.
        if (!drySoundPath.contains("mp3"))
            throw new RuntimeException("目前只支持MP3编解码");

        mDrySoundPathMP3 = drySoundPath;
        //替换路径后缀
        mDrySoundPathPCM = drySoundPath.replaceAll("mp3", "pcm");

        // These fields are the only way the inputs reach the worker threads. A second call before
        // the first finishes overwrites them.
        mFragmentVideoPaths = fragmentVideoPaths;
        mComposePath = composePath;
        mFragmentWeight = fragmentWeight;
        mDrySoundWeight = drySoundWeight;
        mComposeAudioCallback = composeAudioCallback;

        //获取主线线程Handler
        mUpdateHandler = new Handler(Looper.getMainLooper());

        //在子线程中解码
        new Thread() {
            // Decoding runs off the calling thread. When it finishes, DecodeEngine calls back into
            // a new PrivateDecodeOperate.
            @Override
            public void run() {
                //5%代表解码进度
                composeAudioUpdateComposeProgress(5);
                //解码干音
                DecodeEngine.getInstance().beginDecodeMusicFile(mDrySoundPathMP3, mDrySoundPathPCM, 0, 10002, new PrivateDecodeOperate());
            }
        }.start();
    }

    //计算字节偏移
    private int calculationOffset(double offsetSecond) {
        // The *2.0/2.0 cancels out, leaving seconds × 32000. That is 16000 samples per second × 2
        // bytes of mono 16-bit PCM, matching the LameUtil.init input. For example, 1.5 s gives
        // 48000 bytes.
        return (int) (offsetSecond * 2.0 / 2.0 * 32000.0);
    }

    /**
     * Connects the decoder's results to the mix step, using the outer instance's fields.
     */
    private class PrivateDecodeOperate implements DecodeOperateInterface {

        /**
         * Starts mixing on a new thread, so whatever thread the decoder calls back on is not
         * blocked.
         */
        @Override
        public void decodeSuccess() {
            //5%代表解码进度
            composeAudioUpdateComposeProgress(5);
            //在子线程中合成
            new Thread() {
                @Override
                public void run() {
                    //合成音频
                    composeSecondAudio(mFragmentVideoPaths, mDrySoundPathPCM, mComposePath, mFragmentWeight, mDrySoundWeight);
                }
            }.start();
        }

        /**
         * The only failure reported before mixing starts. No PCM file is read in this case.
         */
        @Override
        public void decodeFail() {
            //更新合成失败
            composeAudioComposeFail();
            Log.w(TAG, "PrivateDecodeOperate");
        }

        @Override
        public void updateDecodeProgress(int progress) {
            // Decoder progress is only logged and is not added to mComposeProgress.
            Log.w(TAG, "PrivateDecodeOperate:" + progress);
        }

    }
}
