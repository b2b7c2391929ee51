/*
 * Item-click listener for a spinner, passed to it by TextValidator.buildLabelText; on a click it
 * reads the clicked item's string from the spinner.
 */
package com.fenvolio.im.v3.utils;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
  final AppCompatSpinner spinner;

  SpinnerItemClickListener(AppCompatSpinner spinner) {
    this.spinner = spinner;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    String str = spinner.getItemAtPosition(position).toString();
  }
}
