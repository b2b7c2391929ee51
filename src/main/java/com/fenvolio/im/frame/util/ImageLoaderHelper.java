/*
 * Wraps the Universal Image Loader singleton with display presets for URLs, local files and cached
 * images, plus helpers that collect drawables already shown in views. Most display methods turn a
 * null path into an empty string, pick options from buildOptions, buildRgbOptions or
 * buildDrawableOptions, and call ImageLoader.displayImage. Several first ask the loader's disk
 * cache whether a file exists under the exact key they will load. If one does, no loading image is
 * set; if not, a loading icon or drawable is shown while the image is fetched.
 */
package com.fenvolio.im.frame.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.fenvolio.im.R;

import java.util.ArrayList;
import java.util.List;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoaderHelper {

	public static DisplayImageOptions defaultOptions(){
		// Loading icon while fetching, the fail icon for both an empty URI and a failed load, and
		// square corners.
		return buildOptions(R.drawable.base_frame_img_loading_icon, R.drawable.base_frame_img_loading_fail_icon, R.drawable.base_frame_img_loading_fail_icon, 0);
	}
	public static void displayFile(String path,ImageView imageView){
		if(path==null) path="";
		ImageLoader.getInstance().displayImage(com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(path), imageView, simpleOptions(R.drawable.base_frame_img_loading_fail_icon));
	}
	public static void displayFileSized(String path,ImageView imageView,int size){
		if(path==null) path="";
		// RGB_565 options store two bytes per pixel instead of four and drop alpha.
		ImageLoader.getInstance().displayImage(com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(path), imageView,  buildRgbOptions(size, size, size, 0));
	}
	public static void displayCached(String path,ImageView imageView){
		if(path==null) path="";
		// Passing false turns off the library's measuring of the view's actual size.
		ImageViewAware viewAware=new ImageViewAware(imageView, false);
		// The disk cache is keyed by the same string displayImage receives; a cached image gets no
		// loading image, otherwise the loading icon shows while fetching.
		if(ImageLoader.getInstance().getDiskCache().get(path).exists()){
			ImageLoader.getInstance().displayImage(path, viewAware, simpleOptions(R.drawable.base_frame_img_loading_fail_icon));
		}else{
			ImageLoader.getInstance().displayImage(path, viewAware, defaultOptions());
		}
	}
	public static void displayUrl(String url,ImageView imageView){
		// A null URL becomes empty, which the loader answers with the empty-URI image, here the
		// fail icon.
		if(url==null) url="";
		ImageLoader.getInstance().displayImage(url , imageView, ImageLoaderHelper.simpleOptions(R.drawable.base_frame_img_loading_fail_icon));
	}
	public static DisplayImageOptions simpleOptions(int res){
		// res serves for both empty URI and failed loads; showRes 0 leaves out any loading image.
		return buildOptions(0, res, res, 0);
	}
	public static void displayFileWithIcon(String path,ImageView imageView,int icon){
		if(path==null) path="";
		ImageLoader.getInstance().displayImage(com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(path), imageView,  optionsWithIcons(icon, icon));
	}
	public static void displayFileDefault(String path,ImageView imageView){
		ImageLoader.getInstance().displayImage(com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(path), imageView, defaultOptions());
	}
	public static DisplayImageOptions drawableOptions(Drawable d){
		return buildDrawableOptions(d,R.drawable.base_frame_img_loading_icon, R.drawable.base_frame_img_loading_fail_icon, 0);
	}
	/**
	 * showImageForEmptyUri first gets loadingRes; with a null drawable it is overwritten by the
	 * loading icon, otherwise the drawable becomes the image shown while loading.
	 */
	public static DisplayImageOptions buildDrawableOptions(Drawable drawable,int loadingRes,int failRes,int cornerRadius){
		DisplayImageOptions.Builder builder=new DisplayImageOptions.Builder()
		.showImageForEmptyUri(loadingRes)
		.showImageOnFail(failRes)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.ARGB_8888);
		
		if(drawable!=null){
			builder=builder.showImageOnLoading(drawable);
		}else{
			builder=builder.showImageForEmptyUri(R.drawable.base_frame_img_loading_icon);
		}
		// A non-zero radius switches to RoundedBitmapDisplayer, rounding the corners by that many
		// pixels.
		if(cornerRadius!=0)
			builder=builder.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(cornerRadius));
		return builder.build();
	}
	
	public static void displayCachedSized(String path,ImageView imageView,int cornerRadius){
		if(path==null) path="";
		// Same cache-aware choice as displayCached, with the radius passed to both branches.
		if(ImageLoader.getInstance().getDiskCache().get(path).exists()){
			ImageLoader.getInstance().displayImage(path, imageView,buildOptions(0, R.drawable.base_frame_img_loading_fail_icon, R.drawable.base_frame_img_loading_fail_icon,cornerRadius));
		}else{
			ImageLoader.getInstance().displayImage(path, imageView, buildOptions(R.drawable.base_frame_img_loading_icon, R.drawable.base_frame_img_loading_fail_icon, R.drawable.base_frame_img_loading_fail_icon,cornerRadius));
		}
	}
	public static void displayWithDrawable(String path,Drawable d,ImageView imageView){
		if(path==null) path="";
		ImageViewAware viewAware=new ImageViewAware(imageView, false);
		if(ImageLoader.getInstance().getDiskCache().get(path).exists()){
			ImageLoader.getInstance().displayImage(path, viewAware, simpleOptions(R.drawable.base_frame_img_loading_fail_icon));
		}else{
			ImageLoader.getInstance().displayImage(path, viewAware, drawableOptions(d));
		}
	}
	public static DisplayImageOptions optionsWithIcons(int loadingRes,int errorRes){
		return buildOptions(loadingRes,errorRes,errorRes,0);
	}
	public static void displayCachedFile(String path,ImageView imageView){
		if(path==null) path="";
		if(ImageLoader.getInstance().getDiskCache().get(com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(path)).exists()){
			ImageLoader.getInstance().displayImage(com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(path), imageView, simpleOptions(R.drawable.base_frame_img_loading_fail_icon));
		}else{
			ImageLoader.getInstance().displayImage(com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(path), imageView, defaultOptions());
		}
	}
	/**
	 * Go by the calls, not the names: showRes is the image shown while loading and is skipped when
	 * 0, loadingRes is the empty-URI image, failRes the load-error image. Both this and
	 * buildRgbOptions cache in memory and on disk, honour EXIF orientation and subsample by an
	 * integer factor.
	 */
	public static DisplayImageOptions buildOptions(int showRes,int loadingRes,int failRes,int cornerRadius){
		DisplayImageOptions.Builder builder=new DisplayImageOptions.Builder().showImageForEmptyUri(loadingRes)
		.showImageOnFail(failRes).cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.ARGB_8888);
		if(showRes!=0)
			builder=builder.showImageOnLoading(showRes);
		if(cornerRadius!=0)
			builder=builder.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(cornerRadius));
		return builder
		.build();
	}
	/**
	 * Identical to buildOptions apart from RGB_565 bitmaps.
	 */
	public static DisplayImageOptions buildRgbOptions(int showRes,int loadingRes,int failRes,int cornerRadius){
		DisplayImageOptions.Builder builder=new DisplayImageOptions.Builder().showImageForEmptyUri(loadingRes)
		.showImageOnFail(failRes).cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565);
		if(showRes!=0)
			builder=builder.showImageOnLoading(showRes);
		if(cornerRadius!=0)
			builder=builder.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(cornerRadius));
		return builder
		.build();
	}
	public static void displayFileWithSize(String path,ImageView imageView,int size){
		if(path==null) path="";
		// showRes is 0, so nothing is shown while loading; the third argument is used as both the
		// empty-URI and the fail resource.
		ImageLoader.getInstance().displayImage(com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(path), imageView, optionsWithIcons(0,size));
	}
	public static void displayWithOptions(String path,Drawable d,ImageView imageView,ImageLoadingListener listener){
		if(path==null) path="";
		if(ImageLoader.getInstance().getDiskCache().get(path).exists()){
			ImageLoader.getInstance().displayImage(path, imageView, simpleOptions(R.drawable.base_frame_img_loading_fail_icon),listener);
		}else{
			// Like displayWithListener, except that an uncached image shows d while loading.
			ImageLoader.getInstance().displayImage(path, imageView, drawableOptions(d), listener);
		}
	}
	public static void displayWithSizes(String path,ImageView imageView,int loadingRes,int errorRes){
		if(path==null) path="";
		ImageViewAware viewAware=new ImageViewAware(imageView, false);
		// errorRes also serves as the empty-URI image; loadingRes appears only when the image is
		// not cached.
		if(ImageLoader.getInstance().getDiskCache().get(path).exists()){
			ImageLoader.getInstance().displayImage(path, viewAware, simpleOptions(errorRes));
		}else{
			ImageLoader.getInstance().displayImage(path, viewAware, optionsWithIcons(loadingRes, errorRes));
		}
	}
	public static void displayWithListener(String path,ImageView imageView,ImageLoadingListener listener){
		if(path==null) path="";
		if(ImageLoader.getInstance().getDiskCache().get(path).exists()){
			ImageLoader.getInstance().displayImage(path, imageView, simpleOptions(R.drawable.base_frame_img_loading_fail_icon),listener);
		}else{
			ImageLoader.getInstance().displayImage(path, imageView, defaultOptions(), listener);
		}
	}
	public static void displayWithCallbacks(String path,ImageView imageView,ImageLoadingListener listener,com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener viewAware){
		if(path==null) path="";
		if(ImageLoader.getInstance().getDiskCache().get(path).exists()){
			// The last parameter, despite its name, is a progress listener handed to displayImage
			// for download progress callbacks.
			ImageLoader.getInstance().displayImage(path, imageView, simpleOptions(R.drawable.base_frame_img_loading_fail_icon),listener,viewAware);
		}else{
			ImageLoader.getInstance().displayImage(path, imageView, defaultOptions(), listener,viewAware);
		}
	}
	public static void displayFileWithDrawable(String path,Drawable drawable,ImageView imageView){
		if(path==null) path="";
		if(ImageLoader.getInstance().getDiskCache().get(com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(path)).exists()){
			ImageLoader.getInstance().displayImage(com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(path), imageView, simpleOptions(R.drawable.base_frame_img_loading_fail_icon));
		}else{
			ImageLoader.getInstance().displayImage(com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(path), imageView, drawableOptions(drawable));
		}
	}
	public static void displayFileCached(String path,ImageView imageView,int cornerRadius){
		if(path==null) path="";
		if(ImageLoader.getInstance().getDiskCache().get(com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(path)).exists()){
			ImageLoader.getInstance().displayImage(com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(path), imageView,buildOptions(0, R.drawable.base_frame_img_loading_fail_icon, R.drawable.base_frame_img_loading_fail_icon,cornerRadius));
		}else{
			ImageLoader.getInstance().displayImage(com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(path), imageView, buildOptions(R.drawable.base_frame_img_loading_icon, R.drawable.base_frame_img_loading_fail_icon, R.drawable.base_frame_img_loading_fail_icon,cornerRadius));
		}
	}
	public static void displayCachedUrl(String path,ImageView imageView){
		if(path==null) path="";
		// Same cache-aware choice as displayCachedSized with the radius fixed at 0.
		if(ImageLoader.getInstance().getDiskCache().get(path).exists()){
			ImageLoader.getInstance().displayImage(path, imageView,buildOptions(0, R.drawable.base_frame_img_loading_fail_icon, R.drawable.base_frame_img_loading_fail_icon,0));
		}else{
			ImageLoader.getInstance().displayImage(path, imageView, buildOptions(R.drawable.base_frame_img_loading_icon, R.drawable.base_frame_img_loading_fail_icon, R.drawable.base_frame_img_loading_fail_icon,0));
		}
	}
	public static List<Drawable> collectDrawables(View view,int id){
		List<Drawable> ds=new ArrayList<Drawable>();
		// For an AbsListView only its attached children, the rows on screen, are visited, each
		// giving the drawable of its view with the given id, which must be an ImageView; entries
		// are null where an ImageView has no drawable. Any other view type throws
		// IllegalArgumentException.
		if(view instanceof AbsListView){
			for(int i=0;i<((AbsListView)view).getChildCount();i++){
				View child=((AbsListView)view).getChildAt(i);
				Drawable d=((ImageView)child.findViewById(id)).getDrawable();
				ds.add(d);
			}
		}else if(view instanceof ImageView){
			ds.add(((ImageView)view).getDrawable());
		}else{
			throw new IllegalArgumentException("参数必须是AbsListView 或者ImageView");
		}
		return ds;
	}
	public static List<Drawable> collectDrawablesByIds(View parent,int...ids){
		List<Drawable> ds=new ArrayList<Drawable>();
		// Each direct child is searched for every id in turn, so results are ordered by child
		// first and id second. A visible ImageView adds its drawable; a matching AbsListView is
		// searched again with the same ids, entering this ViewGroup branch since a list is a
		// ViewGroup; anything else is skipped.
		if (parent instanceof ViewGroup) {
			ViewGroup viewGroup=(ViewGroup) parent;
			Log.d("getThumbs child count", viewGroup.getChildCount()+"");
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				for (int j = 0; j < ids.length; j++) {
					// findViewById also matches the child itself when its own id equals ids[j].
					View v = viewGroup.getChildAt(i).findViewById(ids[j]);
					if (v == null)
						continue;
					// Only VISIBLE counts; INVISIBLE and GONE image views are left out.
					if (v instanceof ImageView&&v.getVisibility()==View.VISIBLE) {
						Drawable drawable = ((ImageView) v).getDrawable();
						ds.add(drawable);
					}
					else if(v instanceof AbsListView){
						List<Drawable> subList=collectDrawablesByIds(v, ids);
						ds.addAll(subList);
					}
				}
			}
		}else if(parent instanceof ImageView){
			ds.add(((ImageView)parent).getDrawable());
		}
		else{
			throw new IllegalArgumentException("参数必须是ViewGroup 或者ImageView");
		}
		return ds;
	}
}
