/*
 * Multi-type adapter whose getItems returns the inherited mTList itself.
 */
package com.galnerex.interactive.ui.adapter.open.question;

import com.example.ui.adapterv1.MultiItemAdapter;

import java.util.List;

public class XSOpenQuestionAdapter extends MultiItemAdapter {

  public List getItems() {
    return mTList;
  }
}
