/*
 * Lazily created singleton wrapping the Fresco pipeline. It builds drawee controllers for URLs,
 * drawable resources and resized requests. Some loads attach listeners from this package,
 * FitToScreenListener or LayoutResizeListener, that call back into the loader or into the view's
 * layout params to resize the view once the image size is known. prefetch and checkDiskCache
 * subscribe their own subscribers and run them on the calling thread. Fresco must be initialized
 * before the first getInstance call, because the pipeline field is read at construction.
 */
package com.example.ui.util;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.example.ui.R;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.galnerex.mrouter.account.AppConfig;

import java.util.List;

public class ImageLoader {
    /**
     * Captured once when the singleton is built, and used only by evictFromCache and clearCaches.
     * Other methods fetch the pipeline again from Fresco.
     */
    private ImagePipeline pipeline = Fresco.getImagePipeline();
    private static ImageLoader instance;

    private ImageLoader() {
    }

    /**
     * Creates the instance on first use and returns the same object afterwards.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Passing the view's current controller lets Fresco reuse it instead of allocating a new one.
     * Tap-to-retry reloads after a failed load, and retain-on-failure keeps the last image shown
     * instead of clearing it.
     */
    public void loadUri(Uri uri, SimpleDraweeView draweeView, BaseControllerListener listener, boolean isAutoplay) {
        draweeView.setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setControllerListener(listener)
                .setTapToRetryEnabled(true)
                .setRetainImageOnFailure(true)
                .setOldController(draweeView.getController())
                .setAutoPlayAnimations(isAutoplay)
                .build());
    }

    /**
     * Any exception from parsing or loading is caught and printed, so a bad URL leaves the view's
     * controller unchanged.
     */
    public void loadUrlAutoPlay(SimpleDraweeView draweeView, String imageUrl, boolean isPlay) {
        try {
            loadUri(Uri.parse(imageUrl), draweeView, null, isPlay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadUrl(SimpleDraweeView draweeView, String imageUrl) {
        loadUrlAutoPlay(draweeView, imageUrl, true);
    }

    /**
     * Returns silently on a null URL. The URL is parsed the same way as when loading, so it must
     * be the exact string that was loaded for the cache entry to match.
     */
    public void evictFromCache(String url) {
        try {
            Uri uri;
            if (pipeline == null || url == null) {
                return;
            }
            uri = Uri.parse(url);
            pipeline.evictFromCache(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadResource(SimpleDraweeView draweeView, @DrawableRes int resourceId, boolean isAutoplay) {
        try {
            Uri uri = Uri.parse("res:///" + resourceId);
            loadUri(uri, draweeView, null, isAutoplay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearCaches() {
        try {
            if (pipeline != null) {
                pipeline.clearCaches();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The placeholder is set on the hierarchy before the URI, so it shows while the image loads.
     * setImageURI uses the view's default controller, with no listener and no autoplay settings.
     */
    public void loadWithPlaceholder(SimpleDraweeView draweeView, String imageUrl, Drawable placeholderImg) {
        try {
            GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
            hierarchy.setPlaceholderImage(placeholderImg);
            draweeView.setImageURI(Uri.parse(imageUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener keeps the layout params object read here and later writes the image's pixel
     * size into it. The view should therefore have layout params before this call.
     */
    public void loadAndAdjustSize(SimpleDraweeView draweeView, String imageUrl) {
        ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
        BaseControllerListener listener = new LayoutResizeListener(this, layoutParams, draweeView);

        draweeView.setController(Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setUri(Uri.parse(imageUrl))
                .build());
    }

    /**
     * The hierarchy is configured before the new controller is set, so the placeholder and
     * background are in place when loading starts. The same shape drawable serves as both
     * background and placeholder. The retry icon is drawn centered without scaling.
     */
    public void loadWithRetry(@NonNull String url, SimpleDraweeView draweeView) {
        Uri uri = Uri.parse(url);

        BaseControllerListener<ImageInfo> listener = new FitToScreenListener(this, draweeView);

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setCallerContext(draweeView.getContext())
                .setUri(uri)
                .setOldController(draweeView.getController())
                .build();

        GenericDraweeHierarchy imgHeiarchy = draweeView.getHierarchy();
        Drawable placeHolderImg = draweeView.getResources().getDrawable(R.drawable.shape_c2_bg_place_holder);
        imgHeiarchy.setBackgroundImage(placeHolderImg);
        imgHeiarchy.setPlaceholderImage(R.drawable.shape_c2_bg_place_holder);
        imgHeiarchy.setRetryImage(R.drawable.ic_img_reload, ScalingUtils.ScaleType.CENTER);

        draweeView.setController(controller);
    }

    /**
     * Fits the image into the display width minus 40 dp. Wider images are clamped to that width.
     * Narrower ones are scaled by an integer factor of half the width ratio. Example: a 1040 px
     * available width and a 200 px image give 1040/200/2 = 2, so 400 px wide. When the image is
     * wider than half the available width, times is raised to 1 and it keeps its own size. A zero image
     * width throws ArithmeticException.
     */
    void fitToScreen(ImageInfo imageInfo, SimpleDraweeView draweeView) {
        Application context = AppConfig.getInstance().getApplication();
        int realWidth = DeviceUtil.getDisplayWidth(context) - DensityUtil2.dpToPx(context, 40.0F);
        ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();

        int images_height = imageInfo.getHeight();
        int images_width = imageInfo.getWidth();

        // Example: with realWidth 1040 and a 2080x1000 image, the width becomes 1040 and the
        // height becomes 1000 * 0.5 = 500.
        if (images_width > realWidth) {
            layoutParams.width = realWidth;
            // Height is scaled by available width over image width, so the aspect ratio is kept.
            layoutParams.height = (int) ((float) images_height * ((float) (realWidth) / images_width));

        } else {
            int times = Math.max(1, realWidth / images_width / 2);

            layoutParams.width = images_width * times;
            layoutParams.height = images_height * times;
        }

        draweeView.setLayoutParams(layoutParams);
    }

    /**
     * Each URL gets its own decoded-image request with this loader as the caller context and its
     * own subscriber. The callback therefore fires once per URL, in any order, and an empty list
     * triggers no callback. CallerThreadExecutor runs the callback on whichever thread delivers
     * the result.
     */
    public void prefetch(@NonNull List<String> imageUrls, LoadCallback callback) {
        Uri uri;
        for (String url : imageUrls) {
            uri = Uri.parse(url);
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(uri)
                    .setProgressiveRenderingEnabled(true)
                    .build();

            DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                    .fetchDecodedImage(imageRequest, this);

            dataSource.subscribe(new BitmapCallbackSubscriber(this, callback), CallerThreadExecutor.getInstance());
        }
    }

    /**
     * Invoked once per prefetched image: onSuccess when a result arrives, onFailed when the fetch
     * fails.
     */
    public interface LoadCallback {
        void onSuccess();

        void onFailed();
    }

    /**
     * Returns nothing. The Boolean result goes only to CacheCheckSubscriber.
     */
    public void checkDiskCache(Uri uri) {
        DataSource<Boolean> result = Fresco.getImagePipeline().isInDiskCache(uri);
        result.subscribe(new CacheCheckSubscriber(this), CallerThreadExecutor.getInstance());
    }

    public void loadResized(SimpleDraweeView draweeView, String imgUrl, int width, int height) {
        // A null or empty URL leaves the view untouched.
        if ("".equals(imgUrl) || null == imgUrl) {
            return;
        }

        // ResizeOptions asks the decoder to downsample toward width x height, which reduces memory
        // use for large sources.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imgUrl))
                .setResizeOptions(new ResizeOptions(width, height))
                .build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(draweeView.getController())
                .setImageRequest(request)
                .build();

        draweeView.setController(controller);
    }
}
