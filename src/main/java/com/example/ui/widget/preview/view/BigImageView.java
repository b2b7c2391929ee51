/*
 * Implements ImageLoader.Callback. showImage adds an optional thumbnail and starts a load keyed by
 * index on BigImageViewer's loader, which then calls onStart, onProgress, onFinish, onCacheHit or
 * onCacheMiss, and onSuccess or onFail. A progress indicator appears only if one was set before
 * the load starts, because onStart creates it. The ViewFactory builds the main view from the image
 * file and its type, and that view sits beneath the thumbnail and indicator, which fade away on
 * success. The optional ImageLoadCallback hears about success and failure.
 */
package com.example.ui.widget.preview.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.example.ui.widget.bigimage.BigImageViewer;
import com.example.ui.widget.bigimage.factory.BigImageViewFactory;
import com.example.ui.widget.bigimage.loader.ImageLoader;

import java.io.File;

/**
 * Shows one large image through BigImageViewer's loader: a thumbnail and a progress indicator
 * while it loads, then the full image (zoomable, or the ViewFactory's own view for GIFs and
 * animated WebP), fading the thumbnail out.
 */
public class BigImageView extends FrameLayout implements ImageLoader.Callback {

    private static final int FADE_MS = 300;

    /**
     * These are null when not shown, and clearThumbnailAndProgressIndicator sets both back to
     * null.
     */
    View mThumbnailView;
    View mProgressIndicatorView;
    private View mMainView;

    private ViewFactory viewFactory = new ViewFactory();
    private BigImageViewFactory progressIndicator;
    private ImageLoadCallback loadCallback;
    /**
     * Handed to ViewFactory.createView with every main view.
     */
    private int scaleTypeIndex = 3;
    /**
     * The request key shared with the loader; cancel() uses the index from the last showImage
     * call.
     */
    private int index;

    public BigImageView(Context context) {
        this(context, null);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewFactory(ViewFactory viewFactory) {
        this.viewFactory = viewFactory;
    }

    public void setProgressIndicator(BigImageViewFactory progressIndicator) {
        this.progressIndicator = progressIndicator;
    }

    public void setImageLoaderCallback(ImageLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    /**
     * Loads the image of uri as image number index, with an optional thumbnail shown meanwhile.
     */
    public void showImage(int index, Uri thumbnail, Uri uri) {
        this.index = index;
        if (thumbnail != null) {
            // The thumbnail is built with createViewForUri, not createView. A null result means no
            // thumbnail is shown.
            mThumbnailView = viewFactory.createViewForUri(getContext(), thumbnail, null);
            if (mThumbnailView != null) {
                addView(mThumbnailView, matchParent());
            }
        }
        BigImageViewer.getImageLoader().load(index, uri, this);
    }

    public void cancel() {
        // Cancels the loader's request for the index given to the last showImage call.
        BigImageViewer.getImageLoader().cancel(index);
    }

    private static ViewGroup.LayoutParams matchParent() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onCacheHit(int imageType, File image) {
        showMain(imageType, image);
    }

    @Override
    public void onCacheMiss(int imageType, File image) {
        showMain(imageType, image);
    }

    private void showMain(int imageType, File image) {
        // A second cache hit or miss replaces the earlier main view rather than stacking another
        // one.
        if (mMainView != null) {
            removeView(mMainView);
        }
        mMainView = viewFactory.createView(getContext(), imageType, image, scaleTypeIndex);
        if (mMainView == null) {
            return;
        }
        // Only the zoomable view receives the file here; any other view type gets it only through
        // createView.
        if (mMainView instanceof SubsamplingScaleImageView) {
            ((SubsamplingScaleImageView) mMainView).setImage(ImageSource.uri(Uri.fromFile(image)));
        }
        // Index 0 places the main view at the bottom of the frame, under the thumbnail and
        // indicator, so those stay visible until they fade.
        addView(mMainView, 0, matchParent());
    }

    @Override
    public void onStart() {
        if (progressIndicator != null) {
            // A new indicator view is created on every start. If the factory returns null, only
            // the factory's own onStart runs.
            mProgressIndicatorView = progressIndicator.createView(this);
            if (mProgressIndicatorView != null) {
                addView(mProgressIndicatorView);
            }
            progressIndicator.onStart();
        }
    }

    @Override
    public void onProgress(int progress) {
        if (progressIndicator != null) {
            progressIndicator.onProgress(progress);
        }
    }

    @Override
    public void onFinish() {
        if (progressIndicator != null) {
            progressIndicator.onFinish();
        }
    }

    /**
     * Fades out the thumbnail and the indicator; ThumbnailAnimationListener removes them after.
     */
    @Override
    public void onSuccess(File image) {
        // The fade runs on the thumbnail when there is one, otherwise on the indicator. With
        // neither present, nothing fades.
        if (mThumbnailView != null || mProgressIndicatorView != null) {
            AlphaAnimation fade = new AlphaAnimation(1f, 0f);
            fade.setDuration(FADE_MS);
            fade.setAnimationListener(new ThumbnailAnimationListener(this));
            (mThumbnailView != null ? mThumbnailView : mProgressIndicatorView).startAnimation(fade);
        }
        if (loadCallback != null) {
            // The callback receives the file's absolute path, not the File itself.
            loadCallback.onSuccess(image.getAbsolutePath());
        }
    }

    @Override
    public void onFail(Exception error) {
        if (loadCallback != null) {
            loadCallback.onError(error);
        }
    }

    /**
     * Removes both overlay views and clears their fields, so a later onSuccess finds nothing to
     * fade.
     */
    void clearThumbnailAndProgressIndicator() {
        if (mThumbnailView != null) {
            removeView(mThumbnailView);
            mThumbnailView = null;
        }
        if (mProgressIndicatorView != null) {
            removeView(mProgressIndicatorView);
            mProgressIndicatorView = null;
        }
    }
}
