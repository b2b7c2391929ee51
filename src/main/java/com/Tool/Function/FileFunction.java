/*
 * Wraps java.io file access: an existence check and opening streams for reading or writing, where
 * a failure to open gives null instead of an exception, so callers must check the result and close
 * the stream.
 */
package com.Tool.Function;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * The files that composing audio reads and writes.
 */
public class FileFunction {

    /** Whether the file at path exists. */
    public static boolean IsFileExists(String path) {
        // A null path gives false instead of an exception.
        return path != null && new File(path).exists();
    }

    /** A stream reading the file at path, or null when it cannot be opened. */
    public static FileInputStream GetFileInputStreamFromFile(String path) {
        try {
            return new FileInputStream(path);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /** A stream writing the file at path (its folder made when missing), or null when it cannot be opened. */
    public static FileOutputStream GetFileOutputStreamFromFile(String path) {
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked; if the folder still cannot be made, opening the
            // stream below fails and null is returned.
            parent.mkdirs();
        }
        try {
            // Opens in overwrite mode, so an existing file is truncated.
            return new FileOutputStream(path);
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
