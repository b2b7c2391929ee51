/*
 * Declares the screen callbacks for text evaluation: showing title, progress, index, count, time
 * and playback range, updating a line's text, styled spans and score, opening a preview or dialog,
 * and showing loading, start, end, reset and completion.
 */
package com.galnerex.interactive.ui.view;

import android.text.Spanned;

import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.galnerex.mrouter.entity.PreviewCacheEntity;

public interface TextEvalView extends IUIOption {

    void showTextEvalTitle(String title);

    void showTextEvalDialog();

    void hideTextEvalDialog();

    void reEvalComplete();

    void setTextEvalProgress(int index);

    void setTextEvalEnabled(boolean enable);

    void showTextEvalMessage(String message);

    void setTextEvalIndex(int index);

    void showTextEvalStart();

    void showTextEvalEnd();

    void showTextEvalLoading();

    void showTextEvalPreview(PreviewCacheEntity cache);

    void resetTextEval();

    void updateTextEvalText(int index, int lineIndex, String result, String pinyinText);

    /**
     * Carries the styled line text, a separate span for empty lines and the pinyin string
     * together.
     */
    void updateTextEvalSpan(String result, int index, Spanned info, Spanned emptyLineSpan, String pinyin);

    void updateTextEvalScore(int textIndex, int textScore);

    void setTextEvalTime(long duration, int lastPlayIndex);

    void setTextEvalCount(int count);

    /**
     * The range is given as a start and end pair of long values, matching the long duration taken
     * by setTextEvalTime.
     */
    void setTextEvalRange(long start, long end);

}
