/*
 * Stands in for the ComposeAudio library's DecodeEngine (served by no registry): decodes an MP3
 * file into raw 16-bit little-endian PCM of its first channel, handing on to jump3r's decoder (the
 * Java port of LAME). The sample rate stays the MP3's own.
 */
package zty.composeaudio.Tool.Decode;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;

import de.sciss.jump3r.lowlevel.LameDecoder;
import zty.composeaudio.Tool.Interface.DecodeOperateInterface;

public class DecodeEngine {

    /** More samples than one MP3 frame holds. */
    private static final int FRAME_BYTES = 2 * 4608;

    private static final DecodeEngine INSTANCE = new DecodeEngine();

    public static DecodeEngine getInstance() {
        return INSTANCE;
    }

    /**
     * Writes the PCM of the part from startSecond to endSecond of mp3Path into pcmPath, on the
     * calling thread, and reports to the callback.
     */
    public void beginDecodeMusicFile(String mp3Path, String pcmPath, int startSecond, int endSecond,
                                     DecodeOperateInterface callback) {
        LameDecoder decoder = null;
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(pcmPath))) {
            decoder = new LameDecoder(mp3Path);
            // The decoder writes each frame to the start of the buffer and keeps the running
            // sample count in its field wavsize; the count tells how much of a frame there is.
            Field decoded = LameDecoder.class.getDeclaredField("wavsize");
            decoded.setAccessible(true);
            int sampleRate = -1;
            long position = 0;
            int lastProgress = -1;
            ByteBuffer buffer = ByteBuffer.allocate(FRAME_BYTES);
            while (true) {
                int before = decoded.getInt(decoder);
                decoder.decode(buffer, true);
                int samples = decoded.getInt(decoder) - before;
                if (samples <= 0) {
                    break;
                }
                if (sampleRate < 0) {
                    sampleRate = sampleRateOf(mp3Path);
                }
                long from = (long) startSecond * sampleRate;
                long to = (long) endSecond * sampleRate;
                long first = Math.max(position, from);
                long last = Math.min(position + samples, to);
                if (first < last) {
                    out.write(buffer.array(), (int) (first - position) * 2, (int) (last - first) * 2);
                }
                position += samples;
                if (position >= to) {
                    break;
                }
                int progress = (int) Math.min(100, position / Math.max(1, sampleRate));
                if (progress != lastProgress) {
                    lastProgress = progress;
                    callback.updateDecodeProgress(progress);
                }
            }
        } catch (IOException | ReflectiveOperationException | RuntimeException e) {
            callback.decodeFail();
            return;
        } finally {
            if (decoder != null) {
                decoder.close();
            }
        }
        callback.decodeSuccess();
    }

    /** The sample rate in the first MPEG audio frame header of the file. */
    static int sampleRateOf(String mp3Path) throws IOException {
        try (java.io.InputStream in = new java.io.BufferedInputStream(new java.io.FileInputStream(mp3Path))) {
            int prev = -1;
            int b;
            while ((b = in.read()) >= 0) {
                if (prev == 0xff && (b & 0xe0) == 0xe0) {
                    int version = (b >> 3) & 3;
                    int third = in.read();
                    int index = (third >> 2) & 3;
                    int[] base = {44100, 48000, 32000};
                    if (index < 3 && version != 1) {
                        int rate = base[index];
                        return version == 3 ? rate : version == 2 ? rate / 2 : rate / 4;
                    }
                }
                prev = b;
            }
        }
        throw new IOException("no MP3 frame in " + mp3Path);
    }
}
