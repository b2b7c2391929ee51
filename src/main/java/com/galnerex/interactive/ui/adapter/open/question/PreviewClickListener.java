/*
 * Opens the full-screen preview with a one-element list holding the URL. An empty or null URL
 * makes the click do nothing, which happens for image rows with no picture yet.
 */
package com.galnerex.interactive.ui.adapter.open.question;

import android.text.TextUtils;
import android.view.View;

import com.galnerex.mrouter.CoreRouter;

import java.util.ArrayList;

final class PreviewClickListener implements View.OnClickListener {

  public static View.OnClickListener create(String url) {
    return new PreviewClickListener(url);
  }

  @Override
  public void onClick(View v) {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    ArrayList<String> urls = new ArrayList<>();
    urls.add(url);
    CoreRouter.getInstance().openPreview(urls);
  }

  private final String url;

  private PreviewClickListener(String url) {
    this.url = url;
  }
}
