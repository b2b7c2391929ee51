/*
 * Stands in for the ComposeAudio library's CommonFunction (served by no registry): reading and
 * mixing 16-bit PCM samples.
 */
package com.Tool.Function;

public class CommonFunction {

    /** The 16-bit sample made of two bytes in the given order. */
    public static short GetShort(byte first, byte second, boolean bigEndian) {
        return bigEndian
                ? (short) (((first & 0xff) << 8) | (second & 0xff))
                : (short) (((second & 0xff) << 8) | (first & 0xff));
    }

    /** Two samples mixed by their weights, limited to the 16-bit range. */
    public static short WeightShort(byte a1, byte a2, byte b1, byte b2, float weightA, float weightB, boolean bigEndian) {
        float mixed = GetShort(a1, a2, bigEndian) * weightA + GetShort(b1, b2, bigEndian) * weightB;
        return (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, mixed));
    }
}
