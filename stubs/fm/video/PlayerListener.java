/*
 * Stands in for the fm video player library's PlayerListener (served by no registry): the view
 * that MediaManager reports its player's events to.
 */
package fm.video;

public interface PlayerListener {

    void onPrepared();

    void onAutoCompletion();

    void onCompletion();

    void onBufferingUpdate(int percent);

    void onSeekComplete();

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onVideoSizeChanged();

    void autoFullscreenLeft();

    void autoFullscreenRight();

    void autoQuitFullscreen();

    boolean goToOtherListener();

    void goBackThisListener();
}
