/*
 * Opens the full-screen preview for the stem picture, passing its URL as a one-element list; the
 * adapter only attaches it when the URL is non-empty.
 */
package com.galnerex.interactive.ui.adapter.open.question;

import android.view.View;

import com.galnerex.mrouter.CoreRouter;

import java.util.ArrayList;

class StemPreviewClickListener implements View.OnClickListener {

  final QuestionStemAdapter outer;
  final String url;

  StemPreviewClickListener(QuestionStemAdapter outer, String url) {
    this.outer = outer;
    this.url = url;
  }

  @Override
  public void onClick(View v) {
    ArrayList<String> urls = new ArrayList<>();
    urls.add(url);
    CoreRouter.getInstance().openPreview(urls);
  }
}
