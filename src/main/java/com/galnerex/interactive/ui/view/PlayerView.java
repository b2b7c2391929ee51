/*
 * Declares the screen callbacks for an audio player list: enabling it, setting items and the
 * current index, showing play state, loading, text and messages, and resetting or starting it.
 */
package com.galnerex.interactive.ui.view;

import com.ixnevel.corelib.core.base.uioption.IUIOption;

import java.util.List;

public interface PlayerView extends IUIOption {
    void setPlayerEnabled(boolean canPlay);

    void setPlayerItems(List items, boolean evaluating);

    void updatePlayerState(boolean playing, boolean highlighted, boolean visible);

    void resetPlayer();

    void showPlayerText(String text);

    void showPlayerLoading();

    void hidePlayerLoading();

    void setPlayerIndex(int lastPlayIndex);

    void showPlayerMessage(String s);

    void showPlayerStart();
}
