/*
 * Recreates XSUnStartedTaskEntity objects from a Parcel through the entity's protected Parcel
 * constructor, reachable here because both classes share a package, and supplies sized arrays.
 */
package com.galnerex.task.ui.adapter.unstarted;

import android.os.Parcel;
import android.os.Parcelable;

final class UnStartedCreator implements Parcelable.Creator<XSUnStartedTaskEntity> {
  @Override
  public XSUnStartedTaskEntity createFromParcel(Parcel source) {
    return new XSUnStartedTaskEntity(source);
  }

  @Override
  public XSUnStartedTaskEntity[] newArray(int size) {
    return new XSUnStartedTaskEntity[size];
  }
}
