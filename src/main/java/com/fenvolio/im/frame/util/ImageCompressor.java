/*
 * Shrinks images for upload and reads their dimensions. compressToCache derives a cache path,
 * hands the source file to ImageCompressor2, then reports the bounds of whatever ends up at that
 * path. decodeScaled works in memory instead: it subsamples to a size box, lowers JPEG quality
 * through compressToSize until a KB budget fits, then applies the EXIF rotation.
 */
package com.fenvolio.im.frame.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageCompressor {
	public static ImageInfo2 compressForUpload(Context ctx,String filePath){
		// Upload preset: a 960 by 1280 box and a 300 KB budget.
		return compressToCache(ctx, filePath, 960, 1280, 300);
	}
	public static ImageInfo2 compressToCache(Context ctx,String filePath,float maxWidth,float maxHeight,int maxKb){
		String targetPath=FileUtils.getDirPath(ctx, "cache")+"simple_"+new File(filePath).getName();
		// A simple_ target that does not exist yet gets a .jpg extension, e.g. simple_photo.png
		// becomes simple_photo.jpg; one that already exists keeps its name.
		if(!new File(targetPath).exists()){
			targetPath=targetPath.substring(0, targetPath.lastIndexOf("."))+".jpg";
		}
		try {
			new ImageCompressor2(filePath,new File(targetPath)).compressToFileOrNull();
		} catch (IOException e) {
			// Logger's methods are empty, so only the stack trace records the failure, and bounds
			// are still read from the target path afterwards.
			Logger.verbose("上传图片找不到："+e.toString());
			e.printStackTrace();
		}
		
		ImageInfo2 info=readImageInfo(targetPath);
		info.path=targetPath;
		return info;
	}
	private static Bitmap compressToSize(Bitmap bitmap,int maxKb){
		ByteArrayOutputStream curbaos=new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, curbaos);
		byte[] curdata=curbaos.toByteArray();
		int curKB=Math.max(1, curdata.length/1024);
		
		// Quality is the target size as a percentage of the PNG size, e.g. 300 KB wanted from 1200
		// KB gives 25. A PNG under 1 KB counts as 1 KB.
		int scaleSize=(maxKb*100)/curKB;
		// At 100 or more the PNG already fits the budget, so the bitmap comes back untouched.
		if(scaleSize>=100){
			return bitmap;
		}
		if(scaleSize==0) scaleSize=1;
		curbaos.reset();
		bitmap.compress(Bitmap.CompressFormat.JPEG, scaleSize,curbaos);
		// Sizes compare in whole KB after integer division, so 300.9 KB passes a 300 KB budget;
		// quality drops by 5 per pass, e.g. 25, 20, 15, and stops at 5 or below even if still too
		// large.
		while(curbaos.toByteArray().length/1024>maxKb){
			if(scaleSize<=5) break;
			scaleSize-=5;
			curbaos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, scaleSize, curbaos);
		}
		
		
		// Decoding the JPEG bytes back makes the returned bitmap carry the compression loss.
		InputStream fis=new ByteArrayInputStream(curbaos.toByteArray());
		BitmapFactory.Options newOpts=new BitmapFactory.Options();
		newOpts.inPurgeable=true;//同时设置才会有效
		newOpts.inInputShareable=true;//当系统内存不够时候图片自动被回收
		
		bitmap = BitmapFactory.decodeStream(fis, null, newOpts);
		try {
			fis.close();
			curbaos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	/**
	 * When the file already exists createNewFile is false, so nothing is written and that file is
	 * returned; an IOException returns null.
	 */
	public static File saveBitmap(String path,Bitmap bitmap){
		File file=new File(path);
		FileOutputStream fos;
		try {
			if(file.createNewFile()){
				fos = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			}
		} catch (IOException e) {
			file=null;
			e.printStackTrace();
		}
		return file;
	}
	public static class ImageInfo2{
		public int width;
		public int height;
		public Drawable drawable;
		public String path;
		public boolean ready;
	}
	public static ImageInfo2 readImageInfo(String path){
		BitmapFactory.Options options=new BitmapFactory.Options();
		options.inJustDecodeBounds=true;
		BitmapFactory.decodeFile(path,options);
		ImageInfo2 info=new ImageInfo2();
		info.width=options.outWidth;
		info.height=options.outHeight;
		return info;
	}
	public static Bitmap decodeScaled(Context ctx,String filePath,float maxWidth,float maxHeight,int maxKb){
		BitmapFactory.Options options=new BitmapFactory.Options();
		options.inJustDecodeBounds=true;
		BitmapFactory.decodeFile(filePath,options);
		int iw=options.outWidth;
		int ih=options.outHeight;
		int scaleSize=1;
		// Only a side strictly past its limit subsamples, so a square image keeps factor 1; 4000
		// by 3000 with maxWidth 960 gives (int)4.16 = 4.
		if(iw>ih&&iw>maxWidth){//设备横着拍摄的
			scaleSize=(int) ((float)iw/maxWidth);
		}else if(iw<ih&&ih>maxHeight){
			scaleSize=(int) ((float)options.outHeight/maxHeight);
		}
		if(scaleSize<=0) scaleSize=1;
		options.inSampleSize=scaleSize;
		options.inJustDecodeBounds=false;
		Bitmap bitmap=BitmapFactory.decodeFile(filePath,options);
		bitmap=compressToSize(bitmap, maxKb);
		try {
			ExifInterface exif=new ExifInterface(filePath);
			// Only the 90, 180 and 270 degree tags rotate, applied after compression; other tags
			// or an EXIF read failure return the bitmap unrotated.
			int orientation=exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			Matrix matrix=new Matrix();
			if(orientation==ExifInterface.ORIENTATION_ROTATE_180){
				matrix.postRotate(180);
				bitmap=Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			}else if(orientation==ExifInterface.ORIENTATION_ROTATE_90){
				matrix.postRotate(90);
				bitmap=Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			}else if(orientation==ExifInterface.ORIENTATION_ROTATE_270){
				matrix.postRotate(270);
				bitmap=Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
