/*
 * Tells from a file's first two bytes, not from its name, whether the file holds JPEG data.
 */
package com.fenvolio.im.frame.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image file checks.
 */
public final class ImageUtil {
    private ImageUtil() {
    }

    /**
     * True when the file starts with the JPEG start-of-image marker (FF D8), whatever its name.
     * A missing or unreadable file is not a JPEG.
     */
    public static boolean isJpeg(String path) {
        if (path == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(path)) {
            // The second byte is read only when the first one matched. An empty or one-byte file
            // gets -1 from read and fails the check.
            return in.read() == 0xFF && in.read() == 0xD8;
        } catch (IOException e) {
            return false;
        }
    }
}
