/*
 * Stands in for the MP3 recorder library's LameUtil (com.czt.mp3recorder, native LAME, served by no
 * registry): the same calls handed on to jump3r, the Java port of LAME. One encoder at a time, as
 * with the native library; input is 16-bit PCM.
 */
package com.czt.mp3recorder.util;

import javax.sound.sampled.AudioFormat;

import de.sciss.jump3r.lowlevel.LameEncoder;

public class LameUtil {

    private static LameEncoder encoder;

    /** outSampleRate is taken to be inSampleRate: the encoder does not resample. */
    public static void init(int inSampleRate, int inChannel, int outSampleRate, int outBitrate, int quality) {
        close();
        AudioFormat format = new AudioFormat(inSampleRate, 16, inChannel, true, false);
        encoder = new LameEncoder(format, outBitrate,
                inChannel == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO, quality, false);
    }

    /**
     * Encodes samples frames; bufferRight is used for the second channel only when there is one.
     * Returns the number of MP3 bytes written into mp3buf.
     */
    public static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        boolean stereo = encoder.getSourceFormat().getChannels() == 2;
        int channels = stereo ? 2 : 1;
        byte[] pcm = new byte[samples * 2 * channels];
        int i = 0;
        for (int s = 0; s < samples; s++) {
            pcm[i++] = (byte) bufferLeft[s];
            pcm[i++] = (byte) (bufferLeft[s] >> 8);
            if (stereo) {
                pcm[i++] = (byte) bufferRight[s];
                pcm[i++] = (byte) (bufferRight[s] >> 8);
            }
        }
        return encoder.encodeBuffer(pcm, 0, pcm.length, mp3buf);
    }

    /** Writes the last MP3 frames into mp3buf and returns their length. */
    public static int flush(byte[] mp3buf) {
        return encoder.encodeFinish(mp3buf);
    }

    public static void close() {
        if (encoder != null) {
            encoder.close();
            encoder = null;
        }
    }
}
