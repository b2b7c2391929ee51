/*
 * Stands in for the ComposeAudio library's Mp3EncodeThread (served by no registry): encodes the
 * recorded 16 kHz mono PCM chunks it is handed into an MP3 file, through LameUtil.
 */
package zty.composeaudio.Tool.Recorder.Mp3;

import com.czt.mp3recorder.util.LameUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class Mp3EncodeThread extends Thread {

    /** One chunk of recorded samples, copied so the recorder may reuse its array. */
    public static class ChangeBuffer {
        final short[] data;
        final int readSize;

        public ChangeBuffer(short[] data, int readSize) {
            this.data = data.clone();
            this.readSize = readSize;
        }
    }

    public interface EncordFinishListener {
        void onFinish();
    }

    private final LinkedBlockingQueue<ChangeBuffer> queue = new LinkedBlockingQueue<ChangeBuffer>();
    private final FileOutputStream out;
    private final byte[] mp3Buffer;
    private volatile boolean stopping;
    private volatile EncordFinishListener finishListener;

    public Mp3EncodeThread(File mp3File, int bufferSize) throws IOException {
        out = new FileOutputStream(mp3File);
        mp3Buffer = new byte[(int) (7200 + bufferSize * 2 * 1.25)];
        LameUtil.init(16000, 1, 16000, 32, 7);
    }

    public void addChangeBuffer(ChangeBuffer buffer) {
        queue.add(buffer);
    }

    /**
     * Encodes what is queued, closes the file and calls the listener on this thread, and returns
     * only then, so the caller finds the file complete (the open question uploads it next).
     */
    public void stopSafe(EncordFinishListener listener) {
        finishListener = listener;
        stopping = true;
        try {
            join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void run() {
        try {
            while (!stopping || !queue.isEmpty()) {
                ChangeBuffer buffer = queue.poll(100, TimeUnit.MILLISECONDS);
                if (buffer != null && buffer.readSize > 0) {
                    int length = LameUtil.encode(buffer.data, buffer.data, buffer.readSize, mp3Buffer);
                    out.write(mp3Buffer, 0, length);
                }
            }
            int length = LameUtil.flush(mp3Buffer);
            out.write(mp3Buffer, 0, length);
        } catch (IOException | InterruptedException e) {
            // the file stays as far as it was written
        } finally {
            try {
                out.close();
            } catch (IOException ignored) {
                // nothing more to write
            }
            LameUtil.close();
            if (finishListener != null) {
                finishListener.onFinish();
            }
        }
    }
}
