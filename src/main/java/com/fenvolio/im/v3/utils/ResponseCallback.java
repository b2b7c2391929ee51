/*
 * Turns an OkHttp response into a typed result and delivers it on the main thread.
 * dispatchResponse runs parseResponse on the calling thread. A RuntimeException from it goes to
 * dispatchFailure; otherwise the result is posted as a SuccessRunnable. Subclasses parse to the
 * raw response, a string, a bitmap scaled to a target size, or a file written to disk with
 * progress posts. Each wraps its IOExceptions in RuntimeException so they reach onFailure.
 */
package com.fenvolio.im.v3.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class ResponseCallback<T> {
    /**
     * One handler on the main looper is shared by every callback, so onSuccess, onFailure and
     * onProgress all run on the UI thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public void dispatchFailure(final okhttp3.Call request, final Exception error) {
        mainHandler.post(new FailureRunnable(this, request, error));
    }

    public void dispatchResponse(final okhttp3.Call call, final okhttp3.Response response) {
        // 执行parseResponse()之后, 走到了onSuccess()
        final T parsedResponse;
        try {
            parsedResponse = parseResponse(call, response);
        } catch (RuntimeException e) {
            // Checked exceptions cannot escape parseResponse, so subclasses wrap them as
            // RuntimeException to land here.
            dispatchFailure(call, e);
            return;
        }

        // Dispatch to main thread.
        mainHandler.post(new SuccessRunnable(this, parsedResponse));
    }

    /**
     * {@link #onFailure(okhttp3.Call, Exception)} 和{@link #onSuccess(Object)}将执行在UI线程
     * <p>可以重写此方法，并在此方法提供上送下载进度</p>
     */
    public void onProgress(float progress, long total) {
    }

    public abstract void onFailure(okhttp3.Call request, Exception error);

    public abstract T parseResponse(okhttp3.Call call, okhttp3.Response response);

    public abstract void onSuccess(T response);

    public static abstract class RawCallback extends ResponseCallback<okhttp3.Response> {
        @Override
        public okhttp3.Response parseResponse(okhttp3.Call call, okhttp3.Response response) {
            return response;
        }

    }

    public static abstract class StringCallback extends ResponseCallback<String> {
        @Override
        public String parseResponse(okhttp3.Call call, okhttp3.Response response) {
            String body = "";
            try {
                // If reading fails, a RuntimeException is thrown and reported through onFailure.
                body = response.body().string();
            } catch (IOException e) {
                throw new RuntimeException("failure", e);
            }
            return body;
        }
    }

    public static abstract class BitmapCallback extends ResponseCallback<Bitmap> {
        private int width;
        private int height;

        public BitmapCallback() {

        }

        public BitmapCallback(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public Bitmap parseResponse(okhttp3.Call call, okhttp3.Response response) {
            // A zero width or height, as left by the no-argument constructor, decodes the image at
            // full size.
            if (width == 0 || height == 0) {
                return BitmapFactory.decodeStream(response.body().byteStream());
            } else {
                return decodeScaled(response);
            }
        }


        /**
         * Takes the view's laid-out size; before layout both are 0 and the constructor throws.
         */
        public BitmapCallback(ImageView imageView) {
            int width = imageView.getWidth();
            int height = imageView.getHeight();
            if (width > 0 && height > 0) {
                this.width = width;
                this.height = height;
            } else {
                throw new RuntimeException( "无法获取ImageView的width或height");
            }
        }

        private Bitmap decodeScaled(okhttp3.Response response) {
            Bitmap bitmap = null;
            byte[] data = null;
            try {
                // The whole body is read into memory because the bytes are decoded twice, once for
                // bounds and once for pixels.
                data = response.body().bytes();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Reads only the bounds, without allocating pixels.
            BitmapFactory.decodeByteArray(data, 0, data.length, options);

            // bitmap原始尺寸
            int imageOutWidth = options.outWidth;
            int imageOutHeight = options.outHeight;

            // 计算inSampleSize
            int widthRatio = (int) Math.floor((imageOutWidth / ((float) width)));
            // Example: a 1000x800 image for a 300x200 target gives ratios 3 and 4, so inSampleSize
            // is 4 and the bitmap is 250x200. Images smaller than the target give ratios of 0 and
            // stay at 1, so they are never upscaled.
            int heightRatio = (int) Math.floor((imageOutHeight / ((float) height)));

            int inSampleSize = 1;
            if (widthRatio > 1 || heightRatio > 1) {
                inSampleSize = Math.max(widthRatio, heightRatio);
            }

            // BitmapFactory rounds this down to a power of two, so a ratio of 3 samples by 2.
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;

            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);

            if (bitmap == null) {
                // Thrown on the calling thread. dispatchResponse catches it and reports it
                // through onFailure.
                throw new RuntimeException("Failed to decode stream.");
            }

            return bitmap;
        }

    }

    public static abstract class FileDownloadCallback extends ResponseCallback<File> {
        private final String targetDir;
        private final String fileName;

        /**
         * @param targetDir 目标文件夹
         */
        public FileDownloadCallback(String targetDir, String fileName) {
            this.targetDir = targetDir;
            this.fileName = fileName;
        }

        @Override
        public File parseResponse(okhttp3.Call call, okhttp3.Response response) {
            InputStream is = null;
            byte[] buf = new byte[8 * 1024];
            int len = 0;
            FileOutputStream fos = null;

            long total = 0;
            long current = 0;

            try {
                is = response.body().byteStream();
                total = response.body().contentLength();
                // Missing parent folders are created; FileOutputStream then replaces any existing
                // file of the same name rather than appending.
                File dir = new File(targetDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                final File file = new File(dir, fileName);
                fos = new FileOutputStream(file);
                // Writes in 8 KiB chunks and posts a ProgressRunnable after each one. The success
                // post comes later on the same handler, so onSuccess runs after every progress
                // update.
                while ((len = is.read(buf)) != -1) {
                    current += len;
                    fos.write(buf, 0, len);
                    mainHandler.post(new ProgressRunnable(this, current, total));
                }
                fos.flush();

                return file;
            } catch (Exception e) {
                // Any failure is rethrown and reported through onFailure.
                throw new RuntimeException(e);
            } finally {
                // Closing the body and both streams is attempted on success and on failure. Close
                // errors are ignored so they do not replace the result or the original error.
                try {
                    response.body().close();
                    if (is != null) is.close();
                } catch (IOException e) {
                }
                try {
                    if (fos != null) fos.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
