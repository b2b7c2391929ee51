/*
 * Acts as a Fresco data subscriber. Progress updates become whole percentages through onProgress,
 * and the finished result is copied from the pooled byte buffer into a new file under the cache
 * directory before onSuccess receives it. Subclasses supply the three callbacks. Failures from the
 * pipeline and failures during the copy both end in onFail, and onSuccess does not follow either
 * kind.
 */
package com.example.ui.widget.bigimage.loader.impl;

import android.content.Context;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Receives an encoded image from Fresco's pipeline and writes it to a file in the app's cache
 * folder, reporting progress in percent, then the file or the failure.
 */
abstract class BaseLoadTask extends BaseDataSubscriber<CloseableReference<PooledByteBuffer>> {

    private final File tempFile;

    BaseLoadTask(Context context) {
        // The nanoTime suffix gives tasks created at different moments different files.
        tempFile = new File(context.getCacheDir(), "big_image_" + System.nanoTime());
    }

    @Override
    public void onProgressUpdate(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        if (!dataSource.isFinished()) {
            // For example, a progress of 0.42 becomes 42. The final 100 is sent only after the
            // file has been written.
            onProgress((int) (dataSource.getProgress() * 100));
        }
    }

    @Override
    protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        // Intermediate results are skipped, so only the finished result is written.
        if (!dataSource.isFinished()) {
            return;
        }
        CloseableReference<PooledByteBuffer> reference = dataSource.getResult();
        if (reference == null) {
            onFail(new IOException("no image data"));
            return;
        }
        try (InputStream in = new PooledByteBufferInputStream(reference.get());
             OutputStream out = new FileOutputStream(tempFile)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            onFail(e);
            return;
        } finally {
            // The reference is closed on every path, after a good copy or a failed one, which
            // returns the buffer to Fresco's pool.
            CloseableReference.closeSafely(reference);
        }
        onProgress(100);
        onSuccess(tempFile);
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        Throwable cause = dataSource.getFailureCause();
        onFail(cause instanceof Exception ? cause : new IOException(String.valueOf(cause), cause));
    }

    protected abstract void onProgress(int progress);

    protected abstract void onSuccess(File cache);

    protected abstract void onFail(Throwable error);
}
