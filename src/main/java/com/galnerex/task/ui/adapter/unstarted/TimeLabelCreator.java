/*
 * Rebuilds XSTimeLabelEntity objects from a Parcel through the entity's Parcel constructor, and
 * allocates typed arrays of the requested size when Android unmarshals them.
 */
package com.galnerex.task.ui.adapter.unstarted;

import android.os.Parcel;
import android.os.Parcelable;

final class TimeLabelCreator implements Parcelable.Creator<XSTimeLabelEntity> {
  @Override
  public XSTimeLabelEntity createFromParcel(Parcel source) {
    return new XSTimeLabelEntity(source);
  }

  @Override
  public XSTimeLabelEntity[] newArray(int size) {
    return new XSTimeLabelEntity[size];
  }
}
