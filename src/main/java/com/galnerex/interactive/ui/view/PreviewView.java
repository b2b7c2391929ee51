/*
 * Declares the screen callbacks for a preview player: setting its source, duration and index,
 * showing cached data and text, reporting progress with play state, and showing start and end.
 */
package com.galnerex.interactive.ui.view;

import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.galnerex.mrouter.entity.PreviewCacheEntity;

public interface PreviewView extends IUIOption {
    void showPreviewEnd();

    void showPreviewStart();

    void showPreviewCache(PreviewCacheEntity cache);

    void setPreviewSource(String source, boolean opening);

    void setPreviewDuration(long duration);

    void setPreviewIndex(int lastIndex);

    void showPreviewText(String text);

    void updatePreviewProgress(int progress, int index, boolean playing);
}
