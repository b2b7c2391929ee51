/*
 * Reads up to 21 bytes from the start of a file and matches them against the GIF and animated WebP
 * signatures. Anything else, including a file that cannot be read, counts as a still image.
 */
package com.example.ui.widget.bigimage.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Tells the kind of a cached image file from its first bytes: 0 a still image, 1 a GIF, 2 an
 * animated WebP. ViewFactory shows kinds 1 and 2 with its custom view.
 */
public final class CacheKeys {

    public static final int TYPE_STILL_IMAGE = 0;
    public static final int TYPE_GIF = 1;
    public static final int TYPE_ANIMATED_WEBP = 2;

    private CacheKeys() {
    }

    public static int getIndex(File file) {
        byte[] header = new byte[21];
        int read;
        try (InputStream in = new FileInputStream(file)) {
            // A single read may return fewer bytes than asked, or -1 for an empty file. The length
            // checks below then let such a short header fall through to a still image.
            read = in.read(header);
        } catch (IOException e) {
            return TYPE_STILL_IMAGE;
        }
        if (read >= 6 && header[0] == 'G' && header[1] == 'I' && header[2] == 'F' && header[3] == '8') {
            return TYPE_GIF;
        }
        // RIFF....WEBPVP8X with the animation flag (bit 1) in the first byte of the VP8X data.
        if (read >= 21 && header[0] == 'R' && header[1] == 'I' && header[2] == 'F' && header[3] == 'F'
                && header[8] == 'W' && header[9] == 'E' && header[10] == 'B' && header[11] == 'P'
                && header[12] == 'V' && header[13] == 'P' && header[14] == '8' && header[15] == 'X'
                && (header[20] & 0x02) != 0) {
            return TYPE_ANIMATED_WEBP;
        }
        return TYPE_STILL_IMAGE;
    }
}
