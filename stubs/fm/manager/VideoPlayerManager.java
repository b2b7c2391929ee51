/*
 * Stands in for the fm video player library's VideoPlayerManager (served by no registry): which
 * view currently hears the shared player's events.
 */
package fm.manager;

import fm.video.PlayerListener;

public class VideoPlayerManager {

    private static PlayerListener listener;

    public static void setListener(PlayerListener playerListener) {
        listener = playerListener;
    }

    public static PlayerListener listener() {
        return listener;
    }
}
