/*
 * Click handler for the stem's sound button that asks the item's presenter to play the stem's
 * audio file.
 */
package com.galnerex.interactive.ui.adapter.open.question;

import android.view.View;

class PlayClickListener implements View.OnClickListener {

  final QuestionStemAdapter outer;
  final QuestionStemItem item;

  PlayClickListener(QuestionStemAdapter outer, QuestionStemItem item) {
    this.outer = outer;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    item.playback.playAudio(item.audioPath);
  }
}
