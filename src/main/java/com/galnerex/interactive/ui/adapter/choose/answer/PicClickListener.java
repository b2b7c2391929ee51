/*
 * On a click, opens the router's image preview for a single picture by wrapping its URL in a
 * one-item list. QuestionTitleDelegate attaches it to the title image.
 */
package com.galnerex.interactive.ui.adapter.choose.answer;

import android.view.View;

import com.galnerex.mrouter.CoreRouter;

import java.util.ArrayList;

class PicClickListener implements View.OnClickListener {
   final QuestionTitleDelegate delegate;
   final String picUrl;

   PicClickListener(QuestionTitleDelegate delegate, String picUrl) {
      this.delegate = delegate;
      this.picUrl = picUrl;
   }

   public void onClick(View v) {
      ArrayList<String> picList = new ArrayList<>();
      picList.add(this.picUrl);
      CoreRouter.getInstance().openPreview(picList);
   }
}
