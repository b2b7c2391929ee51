/*
 * Opens the full-screen preview for a tip picture as a one-element URL list; TipItemAdapter
 * creates it only for non-empty URLs.
 */
package com.galnerex.interactive.ui.adapter.open.question;

import android.view.View;

import com.galnerex.mrouter.CoreRouter;

import java.util.ArrayList;

class TipPreviewClickListener implements View.OnClickListener {

  final TipItemAdapter owner;
  final String url;

  TipPreviewClickListener(TipItemAdapter owner, String url) {
    this.owner = owner;
    this.url = url;
  }

  @Override
  public void onClick(View v) {
    ArrayList<String> urls = new ArrayList<>();
    urls.add(url);
    CoreRouter.getInstance().openPreview(urls);
  }
}
