/*
 * Compact video player that plays one URL through the shared MediaManager player and shows a cover
 * image until a seek completes. play registers this view as the VideoPlayerManager listener,
 * installs a fresh texture view, requests transient audio focus and starts preparation. Once the
 * texture becomes available, its Surface is handed to the player. When preparation finishes,
 * onPrepared pauses the player before notifying PreparedListener, so playback proceeds only after
 * a later start call, and onSeekComplete then hides the cover and spinner. The player and texture
 * view live in MediaManager statics rather than in this view.
 */
package com.ixnevel.dubbing.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixnevel.corelib.utils.ImageLoaderUtils;
import com.ixnevel.mod_dub.R;

import fm.manager.MediaManager;
import fm.manager.VideoPlayerManager;
import fm.video.PlayerListener;
import fm.video.ResizeTextureView;
import fm.video.VideoPlayerLayout;

import java.util.HashMap;
import java.util.Map;

public class MiniVideoView extends FrameLayout implements TextureView.SurfaceTextureListener, PlayerListener {
    private static final String TAG = "MiniVideoView";
    public ViewGroup surfaceContainer;
    public ImageView videoBack;
    public SimpleDraweeView cover;
    /**
     * Headers are read only by play and passed to prepare, so they must be filled in before play
     * is called.
     */
    public Map<String, String> headers = new HashMap<>();
    /**
     * Also read only in play, so it has to be set beforehand to affect that preparation.
     */
    public boolean looping = false;

    /**
     * Spinner shown by seekTo and hidden by onSeekComplete. Both places null-check it because
     * findViewById returns null when the id is absent.
     */
    public ProgressBar progressBar;
    protected PreparedListener preparedListener;
    protected SeekCompleteListener seekCompleteListener;
    protected VideoBackListener videoBackListener;
    /**
     * Recreated each time a texture becomes available, and that Surface is what the player draws
     * into.
     */
    public Surface surface;
    private LinearLayout topContainer;

    public MiniVideoView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MiniVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public MiniVideoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors funnel here. The layout must contain these ids, because setting the
     * click listener on a missing videoBack would throw.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.view_mini_video, this);
        surfaceContainer = (RelativeLayout) findViewById(R.id.surface_container);
        videoBack = (ImageView) findViewById(R.id.video_back);
        cover = (SimpleDraweeView) findViewById(R.id.cover);
        topContainer = (LinearLayout) findViewById(R.id.id_top_container);
        videoBack.setOnClickListener(MiniVideoBackClickListener.create(this));
        progressBar = (ProgressBar) findViewById(R.id.progress);
    }

    public void play(String url, String coverPath) {
        // Makes this view the PlayerListener whose callbacks below react to preparation and
        // seeking.
        VideoPlayerManager.setListener(this);
        // The texture view is installed before prepare so its surface can be passed to the player
        // as soon as it exists.
        addTextureView();
        AudioManager mAudioManager2 = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Requests transient audio focus for the music stream, using the shared listener from
        // VideoPlayerLayout.
        mAudioManager2.requestAudioFocus(VideoPlayerLayout.audioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        MediaManager.instance().prepare(url, headers, looping);
        ImageLoaderUtils.loadImage(cover, coverPath);
    }

    public void start() {
        // Any exception from the shared player is caught and dropped, so callers get no signal
        // when start fails; pause below behaves the same way.
        try {
            MediaManager.instance().mediaPlayer.start();
        } catch (Exception e) {
        }

    }

    public void pause() {
        try {
            MediaManager.instance().mediaPlayer.pause();
        } catch (Exception e) {
        }

    }

    public void addTextureView() {
        Log.d(TAG, "addTextureView [" + this.hashCode() + "] ");

        // Removing old children keeps exactly one texture view in the container.
        if (surfaceContainer.getChildCount() > 0) {
            surfaceContainer.removeAllViews();
        }
        // The static texture view is replaced by a new one that reports surface events to this
        // view.
        MediaManager.textureView = null;
        MediaManager.textureView = new ResizeTextureView(getContext());
        MediaManager.textureView.setSurfaceTextureListener(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        surfaceContainer.addView(MediaManager.textureView, layoutParams);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Log.i(TAG, "onSurfaceTextureAvailable [" + this.hashCode() + "] ");
        // Wraps each newly available texture in a fresh Surface and gives it to the player through
        // setDisplay.
        surface = new Surface(surfaceTexture);
        MediaManager.instance().setDisplay(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true tells TextureView that nothing renders into this texture after the
        // callback.
        surfaceTexture.release();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    /**
     * Looks up the platform status_bar_height dimension by name. getIdentifier returns 0 when the
     * name is unknown, and the method then returns 0.
     */
    public int getStatusBarHeight() {
        Resources resources = getContext().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    @Override
    protected void onFinishInflate() {
        // This runs only when this view is itself inflated from XML. Landscape changes nothing,
        // while portrait on KitKat or later grows the top container and pads it down by the status
        // bar height.
        super.onFinishInflate();
        int currentOrientation = getResources().getConfiguration().orientation;
        //竖屏时给顶部栏加上状态栏的高度和上内边距
        //但只适用于android 4.4以上版本
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            // Example: a 48px top bar with a 24px status bar becomes 72px tall with 24px top
            // padding, so its content sits below the status bar. This needs a fixed pixel height,
            // since MATCH_PARENT and WRAP_CONTENT are negative constants.
            int marginBottom = getStatusBarHeight();
            ViewGroup.LayoutParams topLP = topContainer.getLayoutParams();
            topLP.height += marginBottom;
            topContainer.setLayoutParams(topLP);
            topContainer.setPadding(0, marginBottom, 0, 0);
        }
    }

    public void setOnPreparedListener(PreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setOnSeekCompleteListener(SeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }

    @Override
    public void onPrepared() {
        Log.w(TAG, "onPrepared 视频准备完成");
        // Pausing at once holds playback until a caller starts it. The PreparedListener is
        // notified only after the pause.
        MediaManager.instance().mediaPlayer.pause();

        if (preparedListener != null) {
            preparedListener.onPrepared();
        }
    }

    @Override
    public void onAutoCompletion() {

    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onSeekComplete() {
        // The cover is hidden here rather than on prepare, so it covers the video until the first
        // seek completes.
        this.cover.setVisibility(GONE);
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
        if (seekCompleteListener != null) {
            seekCompleteListener.onSeekComplete();
        }
        Log.w(TAG, "onSeekComplete 定位完成");
    }

    @Override
    public void onError(int what, int what1) {

    }

    @Override
    public void autoFullscreenLeft() {

    }

    @Override
    public void autoFullscreenRight() {

    }

    @Override
    public void onInfo(int what, int extra) {

    }

    @Override
    public void onVideoSizeChanged() {

    }

    @Override
    public void autoQuitFullscreen() {

    }

    @Override
    public boolean goToOtherListener() {
        return false;
    }

    @Override
    public void goBackThisListener() {

    }

    /**
     * Called after this view has paused the freshly prepared player.
     */
    public interface PreparedListener {
        void onPrepared();
    }

    /**
     * Called after the cover and spinner have been hidden on seek completion.
     */
    public interface SeekCompleteListener {
        void onSeekComplete();
    }

    public interface VideoBackListener {
        void onVideoBack();
    }

    /**
     * Shows the spinner, which stays until onSeekComplete hides it.
     */
    public void seekTo(long time) {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
        // The time value goes unchanged to the shared player's seekTo.
        MediaManager.instance().mediaPlayer.seekTo(time);
    }

    public void setVolume(float left, float right) {
        MediaManager.instance().mediaPlayer.setVolume(left, right);
    }

    public void setOnVideoBackListener(VideoBackListener videoBackListener) {
        this.videoBackListener = videoBackListener;
    }
}
