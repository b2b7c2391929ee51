/*
 * Shrinks an image file into a JPEG written to a given output file. The constructor reads only the
 * bounds and, for JPEG sources, the EXIF data. calculateSampleSize turns those dimensions into a
 * subsample factor, and the decoded bitmap is turned upright from the EXIF orientation before
 * compression. compressToFile uses quality 85, while compressToFileOrNull uses 90 and returns null
 * when rotation yields no bitmap.
 */
package com.fenvolio.im.frame.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.fenvolio.im.frame.C2HW_Application;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class ImageCompressor2 {
    private String sourcePath;
    private File outputFile;
    private int width;
    private int height;

    /**
     * Stays null for non-JPEG sources, which makes rotateBitmap return its input unchanged.
     */
    private ExifInterface exif = null;

    ImageCompressor2(String sourcePath, File outputFile) throws IOException {
        if (ImageUtil.isJpeg(sourcePath)) {
            exif = new ExifInterface(sourcePath);
        }
        this.outputFile = outputFile;
        this.sourcePath = sourcePath;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(sourcePath, options);
        width = options.outWidth;
        height = options.outHeight;
    }

    private Bitmap rotateBitmap(final Bitmap unrotatedBitmap) {
        if (exif == null) {
            return unrotatedBitmap;
        }
        Matrix matrix = new Matrix();
        int orientationType = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        // Only the 90, 180 and 270 degree orientations rotate; any other value leaves the matrix
        // as identity.
        switch (orientationType) {
            case ExifInterface.ORIENTATION_NORMAL:
                break;
            case ExifInterface.ORIENTATION_UNDEFINED:
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
        }
        Bitmap rotatedBitmap = null;
        try {
            rotatedBitmap = Bitmap.createBitmap(
                    unrotatedBitmap, 0, 0, unrotatedBitmap.getWidth(), unrotatedBitmap.getHeight(),matrix, true);
        } catch (Exception e) {
            ToastUtils2.showShortToast(C2HW_Application.getAppContext(),"图片未找到");
            Logger.verbose("图片未找到222："+e.toString());
        }
        return rotatedBitmap;
    }

    private int calculateSampleSize() {
        // Odd dimensions are rounded up to even in the stored fields, so later calls see the same
        // even values.
        width = width % 2 == 1 ? width + 1 : width;
        height = height % 2 == 1 ? height + 1 : height;

        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        float scale = ((float) shortSide / longSide);

        // Near-square images use bands of the long side; for example, 3000 by 4000 has scale 0.75
        // and long side 4000, giving 2.
        if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) {
                return 1;
            } else if (longSide >= 1664 && longSide < 4990) {
                return 2;
            } else if (longSide > 4990 && longSide < 10240) {
                return 4;
            } else {
                int is_2 =  longSide / 1280;
                return is_2 == 0 ? 1 : is_2;
            }
        }else if (scale <= 0.5625 && scale > 0.5) {
            int is_2 =  longSide / 1280;
            return is_2 == 0 ? 1 : is_2;
        } else {
            // longSide times scale equals shortSide, so this is ceil of the short side over 1280;
            // 2000 by 6000 gives ceil(1.5625) = 2.
            return (int) Math.ceil(longSide / (1280.0 / scale));
        }
    }

    File compressToFile() throws IOException {


        BitmapFactory.Options options = new BitmapFactory.Options();
        // BitmapFactory rounds inSampleSize down to a power of two, so a factor of 3 decodes at
        // half size.
        options.inSampleSize = calculateSampleSize();
        Bitmap tagetBitmap = BitmapFactory.decodeFile(sourcePath, options);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        Bitmap resultBitmap = rotateBitmap(tagetBitmap);

        resultBitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
        resultBitmap.recycle();
        FileOutputStream fos = new FileOutputStream(outputFile);
        fos.write(stream.toByteArray());
        fos.flush();
        fos.close();
        stream.close();
        return outputFile;
    }
    File compressToFileOrNull() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = calculateSampleSize();
        Bitmap tagetBitmap = BitmapFactory.decodeFile(sourcePath, options);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        Bitmap resultBitmap = rotateBitmap(tagetBitmap);

        // rotateBitmap gives null when creating the rotated copy failed, and no output file is
        // written then.
        if (resultBitmap == null){
            return null;
        }else {
            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            resultBitmap.recycle();
            FileOutputStream fos = new FileOutputStream(outputFile);
            fos.write(stream.toByteArray());
            fos.flush();
            fos.close();
            stream.close();
            return outputFile;
        }

    }
}
