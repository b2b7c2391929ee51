/*
 * Handler that rebinds PushShowFragment's image grid when it gets the fragment's refreshWhat
 * message. An empty or null selectedImages hides the grid. Otherwise the grid is shown, and the
 * TaskAnswerAdapter is created on first use or handed the current list.
 */
package com.fenvolio.im.v3.classes.page;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenvolio.im.frame.util.ImageCompressor.ImageInfo2;
import com.fenvolio.im.v2.adapter.TaskAnswerAdapter;

import java.util.List;

class PushShowMessageHandler extends Handler {
    final PushShowFragment fragment;

    PushShowMessageHandler(PushShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == fragment.refreshWhat) {
            List<ImageInfo2> images = fragment.selectedImages;
            if (images == null || images.size() == 0) {
                fragment.answerGridView.setVisibility(View.GONE);
            } else {
                fragment.answerGridView.setVisibility(View.VISIBLE);
                // The adapter is created on the first non-empty refresh and reused after that, so
                // setAnswers receives each new list.
                if (fragment.imageAdapter == null) {
                    fragment.imageAdapter = new TaskAnswerAdapter(fragment.selectedImages, fragment.getAppContext());
                    fragment.answerGridView.setAdapter(fragment.imageAdapter);
                } else {
                    fragment.imageAdapter.setAnswers(fragment.selectedImages);
                }
            }
        }
    }
}
