/*
 * Declares the screen callbacks for the submit step: listing word previews, setting the current
 * index, enabling, loading or resetting submission, showing results, messages and a cached job,
 * and showing dialogs plus empty, error, start and end states.
 */
package com.galnerex.interactive.ui.view;

import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.core.network.service.practice.entity.PracticeSubmitEntity;
import com.galnerex.interactive.ui.adapter.WordPreviewItem;
import com.galnerex.mrouter.entity.JobCacheEntity;

import java.util.List;

public interface SubmitView extends IUIOption {
    void dismissDownloadDialog();

    void showClearCacheDialog();

    void setSubmitIndex(int index);

    void showSubmitDialog();

    void showSubmitResult(PracticeSubmitEntity response);

    void showSubmitEmpty();

    void showSubmitItems(List<WordPreviewItem> array);

    void showSubmitStart();

    void setSubmitEnabled(boolean canSubMit);

    void resetSubmit();

    void showSubmitMessage(String result);

    /**
     * Enables or disables the submit button.
     */
    void setSubmitLoading(boolean enabled);

    void showSubmitError();

    void showSubmitEnd();

    void showSubmitJob(JobCacheEntity offlineCache, boolean isError);

    /**
     * Refreshes the header with word, text and index together with preview and loading flags in
     * one call.
     */
    void updateSubmitHeader(String word, String text, int index, boolean preview, boolean loading);
}
