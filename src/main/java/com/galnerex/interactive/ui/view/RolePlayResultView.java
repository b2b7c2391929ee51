/*
 * Declares the screen callbacks for role-play results: listing items, updating one item's score,
 * state, highlight, text, audio or JSON by index, opening a preview or dialog, showing title and
 * messages, and signalling re-evaluation completion.
 */
package com.galnerex.interactive.ui.view;

import android.os.Parcelable;

import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.galnerex.interactive.ui.adapter.roleplay.RolePlayItem;
import com.galnerex.mrouter.entity.PreviewCacheEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public interface RolePlayResultView extends IUIOption {

    void showResultDialog();

    /**
     * Passes everything a preview needs in one call: the cache entry, participle list, vip flag,
     * word, text and duration.
     */
    void showResultPreview(PreviewCacheEntity cache, ArrayList<? extends Parcelable> participles, boolean isVip, String word, String text, long duration);

    void showResultTitle(String result);

    void showResultItems(List<RolePlayItem> items);

    void setResultItemScore(int index, RolePlayItem rolePlayItem);

    void setResultItemState(int index, RolePlayItem clickItem);

    void showResultMessage(String message);

    /**
     * Unlike the other methods, this one answers a query instead of pushing a change to the
     * screen.
     */
    boolean isResultReady();

    void updateResultText(int playIndex, int visibleIndex, String text);

    void updateResultScore(int playIndex, int playScore);

    void updateResultAudio(String url, int index, int code);

    void updateResultItem(int index, RolePlayItem item);

    void updateResultItemJson(int findIndex, RolePlayItem rolePlayItem, JSONObject jsonObject);

    void setResultItemHighlight(int participleIndex, RolePlayItem rolePlayItem);

    void reEvalComplete();
}
