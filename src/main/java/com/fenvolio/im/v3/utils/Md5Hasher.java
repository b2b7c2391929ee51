/*
 * Computes MD5 digests of byte arrays and returns them as lowercase hex. Input goes through
 * updateRange, which buffers it into 64-byte blocks and runs transform on each full block to fold
 * it into the four state words. finish then pads the last block, appends the bit length and writes
 * the state out as 16 bytes. An instance is single-use because finish zeroes everything, so the
 * static helpers create a fresh hasher per call; they differ only in the suffix they append to the
 * UTF-8 string before hashing.
 */
package com.fenvolio.im.v3.utils;

public class Md5Hasher {
    /**
     * One RoundFunction per round, each bound to this hasher; transform uses each one for sixteen
     * consecutive steps.
     */
    private RoundFunction roundF = new RoundF(this);
    private RoundFunction roundG = new RoundG(this);
    private RoundFunction roundH = new RoundH(this);
    private RoundFunction roundI = new RoundI(this);
    /**
     * Pending bytes of the current 64-byte block; how full it is comes from bitCount and is not
     * stored separately.
     */
    byte[] buffer;
    /**
     * Total input length in bits so far; bitCount >>> 3 & 63 gives the number of bytes waiting in
     * buffer.
     */
    long bitCount;
    /**
     * The four numbers the digest is built from.
     */
    int[] state = new int[4];
    int[] words;

    private void finish(final byte[] output) {
        // Bytes waiting in the buffer, for example 3 for a 3-byte input; the 0x80 marker goes
        // right after them.
        int index = (int) (bitCount >>> 3 & 63);
        final byte[] buffer = this.buffer;
        int padStart = index + 1;
        buffer[index] = (byte) -128;
        // Free bytes after the marker; the last 8 bytes of a block are reserved for the 64-bit
        // length.
        int remaining = 63 - index;
        // With index 60, remaining is 3, so those bytes are zeroed, the block is processed, and a
        // second block of 56 zeros plus the length follows; with index 3, remaining is 60 and
        // bytes 4 to 55 are zeroed.
        if (remaining < 8) {
            // no room left for the length: pad this block, then start a fresh one
            fillBytes(buffer, padStart, remaining);
            transform();
            fillBytes(this.buffer, 0, 56);
        } else {
            fillBytes(buffer, padStart, remaining - 8);
        }
        final long bitCount = this.bitCount;
        // The length is stored little-endian, low word at byte 56 and high word at byte 60; a
        // 3-byte input writes 24 here.
        writeLeInt(this.buffer, 56, (int) bitCount);
        writeLeInt(this.buffer, 60, (int) (bitCount >>> 32));
        transform();
        // The digest is the four state words in order, each written low byte first.
        writeLeInt(output, 0, state[0]);
        writeLeInt(output, 4, state[1]);
        writeLeInt(output, 8, state[2]);
        writeLeInt(output, 12, state[3]);
        // State is zeroed rather than reset to the constructor values, so an instance serves a
        // single digest.
        clearBytes(this.buffer);
        clearWords(state);
        this.bitCount = 0L;
        clearWords(words);
    }

    private void updateFully(final byte[] input) {
        updateRange(input, 0, input.length);
    }

    private void clearBytes(final byte[] buffer) {
        fillBytes(buffer, 0, buffer.length);
    }

    private void updateRange(byte[] input, int offset, int count) {
        // Only the low bits matter for the block position, so the int cast is enough for the
        // modulo 64 below.
        int oldBitCount = (int) bitCount;
        // The total grows before any copying, so the position computed next still comes from the
        // old total.
        bitCount += count << 3;
        int bufferPos = oldBitCount >>> 3 & 63;
        // Example: with 10 bytes buffered and 100 added, freeSpace is 54, which completes and
        // processes the block and leaves 46 bytes for the final copy.
        if (bufferPos != 0) {
            int freeSpace = 64 - bufferPos;
            // Input that does not complete the block is only appended.
            if (count < freeSpace) {
                System.arraycopy(input, offset, buffer, bufferPos, count);
                return;
            }
            System.arraycopy(input, offset, buffer, bufferPos, freeSpace);
            transform();
            offset += freeSpace;
            count -= freeSpace;
        }

        // Whole blocks go through buffer one at a time because transform reads only from buffer.
        for (; count >= 64; count -= 64) {
            System.arraycopy(input, offset, buffer, 0, 64);
            transform();
            offset += 64;
        }

        // The remainder, under 64 bytes, waits at the start of buffer for the next update or
        // finish, at the position the new bitCount implies.
        System.arraycopy(input, offset, buffer, 0, count);
    }

    /**
     * Writes value into the half-open range from begin to begin + size.
     */
    private void fillBytesWith(final byte[] destination, final byte value, int begin, final int size) {
        for (int i = begin, end = begin + size; i < end; i++)
            destination[i] = value;
    }

    private void clearWords(final int[] words) {
        fillWords(words, 0, words.length);
    }

    private int rotateStep(final RoundFunction f, final int a, final int b, final int c, final int d, int temp,
                           final int shift) {
        // temp arrives as a message word plus a step constant, and the round function's output and
        // a are added with wrapping int arithmetic.
        temp += a + f.apply(b, c, d);
        // Rotates left by shift, then adds b; the subtraction binds before >>>, so the right shift
        // is by 32 - shift.
        return (temp << shift | temp >>> 32 - shift) + b;
    }

    private void transform() {
        // Reads the 64-byte buffer as 16 little-endian words.
        final int[] x = new int[16];
        for (int i = 0; i < 16; i++) {
            x[i] = readLeInt(buffer, i * 4);
        }
        int a, b, c, d;
        //复制state值，赋值给当前的四个int
        a = state[0];
        b = state[1];
        c = state[2];
        d = state[3];
        // Four rounds of sixteen steps, each round with its own function, message-word order and
        // four shift amounts, while the updated register cycles through a, d, c, b.
        a = rotateStep(roundF, a, b, c, d, x[0] - 680876936, 7);
        d = rotateStep(roundF, d, a, b, c, x[1] - 389564586, 12);
        c = rotateStep(roundF, c, d, a, b, x[2] + 606105819, 17);
        b = rotateStep(roundF, b, c, d, a, x[3] - 1044525330, 22);
        a = rotateStep(roundF, a, b, c, d, x[4] - 176418897, 7);
        d = rotateStep(roundF, d, a, b, c, x[5] + 1200080426, 12);
        c = rotateStep(roundF, c, d, a, b, x[6] - 1473231341, 17);
        b = rotateStep(roundF, b, c, d, a, x[7] - 45705983, 22);
        a = rotateStep(roundF, a, b, c, d, x[8] + 1770035416, 7);
        d = rotateStep(roundF, d, a, b, c, x[9] - 1958414417, 12);
        c = rotateStep(roundF, c, d, a, b, x[10] - 42063, 17);
        b = rotateStep(roundF, b, c, d, a, x[11] - 1990404162, 22);
        a = rotateStep(roundF, a, b, c, d, x[12] + 1804603682, 7);
        d = rotateStep(roundF, d, a, b, c, x[13] - 40341101, 12);
        c = rotateStep(roundF, c, d, a, b, x[14] - 1502002290, 17);
        b = rotateStep(roundF, b, c, d, a, x[15] + 1236535329, 22);
        a = rotateStep(roundG, a, b, c, d, x[1] - 165796510, 5);
        d = rotateStep(roundG, d, a, b, c, x[6] - 1069501632, 9);
        c = rotateStep(roundG, c, d, a, b, x[11] + 643717713, 14);
        b = rotateStep(roundG, b, c, d, a, x[0] - 373897302, 20);
        a = rotateStep(roundG, a, b, c, d, x[5] - 701558691, 5);
        d = rotateStep(roundG, d, a, b, c, x[10] + 38016083, 9);
        c = rotateStep(roundG, c, d, a, b, x[15] - 660478335, 14);
        b = rotateStep(roundG, b, c, d, a, x[4] - 405537848, 20);
        a = rotateStep(roundG, a, b, c, d, x[9] + 568446438, 5);
        d = rotateStep(roundG, d, a, b, c, x[14] - 1019803690, 9);
        c = rotateStep(roundG, c, d, a, b, x[3] - 187363961, 14);
        b = rotateStep(roundG, b, c, d, a, x[8] + 1163531501, 20);
        a = rotateStep(roundG, a, b, c, d, x[13] - 1444681467, 5);
        d = rotateStep(roundG, d, a, b, c, x[2] - 51403784, 9);
        c = rotateStep(roundG, c, d, a, b, x[7] + 1735328473, 14);
        b = rotateStep(roundG, b, c, d, a, x[12] - 1926607734, 20);
        a = rotateStep(roundH, a, b, c, d, x[5] - 378558, 4);
        d = rotateStep(roundH, d, a, b, c, x[8] - 2022574463, 11);
        c = rotateStep(roundH, c, d, a, b, x[11] + 1839030562, 16);
        b = rotateStep(roundH, b, c, d, a, x[14] - 35309556, 23);
        a = rotateStep(roundH, a, b, c, d, x[1] - 1530992060, 4);
        d = rotateStep(roundH, d, a, b, c, x[4] + 1272893353, 11);
        c = rotateStep(roundH, c, d, a, b, x[7] - 155497632, 16);
        b = rotateStep(roundH, b, c, d, a, x[10] - 1094730640, 23);
        a = rotateStep(roundH, a, b, c, d, x[13] + 681279174, 4);
        d = rotateStep(roundH, d, a, b, c, x[0] - 358537222, 11);
        c = rotateStep(roundH, c, d, a, b, x[3] - 722521979, 16);
        b = rotateStep(roundH, b, c, d, a, x[6] + 76029189, 23);
        a = rotateStep(roundH, a, b, c, d, x[9] - 640364487, 4);
        d = rotateStep(roundH, d, a, b, c, x[12] - 421815835, 11);
        c = rotateStep(roundH, c, d, a, b, x[15] + 530742520, 16);
        b = rotateStep(roundH, b, c, d, a, x[2] - 995338651, 23);
        a = rotateStep(roundI, a, b, c, d, x[0] - 198630844, 6);
        d = rotateStep(roundI, d, a, b, c, x[7] + 1126891415, 10);
        c = rotateStep(roundI, c, d, a, b, x[14] - 1416354905, 15);
        b = rotateStep(roundI, b, c, d, a, x[5] - 57434055, 21);
        a = rotateStep(roundI, a, b, c, d, x[12] + 1700485571, 6);
        d = rotateStep(roundI, d, a, b, c, x[3] - 1894986606, 10);
        c = rotateStep(roundI, c, d, a, b, x[10] - 1051523, 15);
        b = rotateStep(roundI, b, c, d, a, x[1] - 2054922799, 21);
        a = rotateStep(roundI, a, b, c, d, x[8] + 1873313359, 6);
        d = rotateStep(roundI, d, a, b, c, x[15] - 30611744, 10);
        c = rotateStep(roundI, c, d, a, b, x[6] - 1560198380, 15);
        b = rotateStep(roundI, b, c, d, a, x[13] + 1309151649, 21);
        a = rotateStep(roundI, a, b, c, d, x[4] - 145523070, 6);
        d = rotateStep(roundI, d, a, b, c, x[11] - 1120210379, 10);
        c = rotateStep(roundI, c, d, a, b, x[2] + 718787259, 15);
        b = rotateStep(roundI, b, c, d, a, x[9] - 343485551, 21);
        // Adding the block result to the previous state chains each block onto all earlier ones.
        state[0] += a;
        state[1] += b;
        state[2] += c;
        state[3] += d;
    }

    private void fillBytes(final byte[] buffer, final int begin, final int size) {
        fillBytesWith(buffer, (byte) 0, begin, size);
    }

    /**
     * Sets up the initial state.
     */
    public Md5Hasher() {
        // Fixed starting words; finish overwrites them with zeros, so they hold only until the
        // first digest.
        state[0] = 1732584193;
        state[1] = -271733879;
        state[2] = -1732584194;
        state[3] = 271733878;
        bitCount = 0L;
        // Exactly one block in size.
        buffer = new byte[64];
        words = new int[16];
    }

    private void fillWordRange(final int[] destination, final int value, int begin, final int size) {
        for (int i = begin, end = begin + size; i < end; i++)
            destination[i] = value;
    }

    private void fillWords(final int[] words, final int begin, final int size) {
        // Always fills with zero.
        fillWordRange(words, 0, begin, size);
    }

    private int readLeInt(final byte[] buffer, final int off) {
        // Assembles four bytes, lowest first; & 0xff stops negative bytes from sign-extending into
        // higher bits.
        return (buffer[off + 0] & 0xff) << 0 |
                (buffer[off + 1] & 0xff) << 8 |
                (buffer[off + 2] & 0xff) << 16 |
                (buffer[off + 3] & 0xff) << 24;
    }

    private void writeLeInt(final byte[] dst, final int offset, final int value) {
        // Inverse of readLeInt: the lowest byte goes at offset.
        dst[offset + 0] = (byte) (value >> 0 & 0xff);
        dst[offset + 1] = (byte) (value >> 8 & 0xff);
        dst[offset + 2] = (byte) (value >> 16 & 0xff);
        dst[offset + 3] = (byte) (value >> 24 & 0xff);
    }

    private void update(final byte[] input, final int count) {
        updateRange(input, 0, count);
    }

    abstract class RoundFunction {
        abstract int apply(final int x, final int y, final int z);
    }

    private static String toHex(byte[] bytes) {
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Starts a new line every 32 bytes; digestToHex always passes 16 bytes, so its output
            // is one line of 32 characters.
            if (i % 32 == 0 && i != 0) {
                buff.append("\n");
            }
            // Integer.toHexString sign-extends a negative byte, so (byte) 0x80 gives ffffff80,
            // which the trim below cuts to its last two characters; values 0 to 15 give one
            // character and get a leading zero.
            String str = Integer.toHexString(bytes[i]);
            //补零，负数只取末两位
            if (str.length() < 2)
                str = "0" + str;
            if (str.length() > 2) {
                str = str.substring(str.length() - 2);
            }
            buff.append(str);
        }
        return buff.toString();
    }

    public static String digestToHex(byte[] input) {
        // One hasher per call: feed all the input, finish into a 16-byte array, render as hex.
        Md5Hasher md5Hasher = new Md5Hasher();

        final byte[] digest1 = new byte[16];
        md5Hasher.updateFully(input);
        md5Hasher.finish(digest1);

        return toHex(digest1);
    }

    /**
     * 计算字符串的md5
     *
     * @param st 需要处理的字符串
     * @return 十六进制摘要，输入为null或出错时返回null
     */
    public static String md5(String st) {
        if (st == null) {
            return null;
        }
        String md5Out = null;
        try {
            // getBytes can throw for an unsupported charset name; any exception is printed and
            // null is returned.
            byte[] in = st.getBytes("utf-8");
            md5Out = digestToHex(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5Out;
    }


    /**
     * 拼接 im_api_code 后计算md5
     *
     * @param st 需要处理的字符串
     * @return 十六进制摘要，输入为null或出错时返回null
     */
    public static String md5ImApi(String st) {
        if (st == null) {
            return null;
        }
        String md5Out = null;
        try {
            // Appends the fixed suffix before encoding, so the result differs from md5(st).
            byte[] in = (st + "im_api_code").getBytes("utf-8");
            md5Out = digestToHex(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5Out;
    }

    /**
     * 拼接 ett_api_code 后计算md5
     *
     * @param st 需要处理的字符串
     * @return 十六进制摘要，输入为null或出错时返回null
     */
    public static String md5EttApi(String st) {
        if (st == null) {
            return null;
        }
        String md5Out = null;
        try {
            // Same steps as md5ImApi with a different fixed suffix.
            byte[] in = (st + "ett_api_code").getBytes("utf-8");
            md5Out = digestToHex(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5Out;
    }


    /**
     * 拼接 SZ_SCHOOL_LZX 后计算md5
     *
     * @param st 需要处理的字符串
     * @return 十六进制摘要，输入为null或出错时返回null
     */
    public static String md5SchoolLzx(String st) {
        if (st == null) {
            return null;
        }
        String md5Out = null;
        try {
            // Same steps as md5ImApi with a different fixed suffix.
            byte[] in = (st + "SZ_SCHOOL_LZX").getBytes("utf-8");
            md5Out = digestToHex(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5Out;
    }

    public static String md5Salted(String st, String salt) {
        // Null when either part is null; otherwise hashes st followed directly by salt with no
        // separator.
        if (st == null || salt == null) {
            return null;
        }
        String md5Out = null;
        try {
            byte[] in = (st + salt).getBytes("utf-8");
            md5Out = digestToHex(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5Out;
    }

    public static void main(String[] agrs) {
        // Prints a salted hash, then the hash of the input joined with that first hash under the
        // same salt.
        String md5Salted = md5Salted("510281457316864881","1234567812345678");
        System.out.println(md5Salted);
        System.out.println(md5Salted(String.valueOf("510281457316864881"+md5Salted),"1234567812345678"));
    }
}
