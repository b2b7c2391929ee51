/*
 * Holds a section label for the not-started list and can be passed as a Parcelable. Only the label
 * is written to and read from a Parcel; noStartList is never parcelled, so an entity rebuilt from
 * a Parcel has it null.
 */
package com.galnerex.task.ui.adapter.unstarted;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnevel.corelib.core.network.service.task.entity.XSUnFinishAppWorkListEntity;

import java.util.List;

public class XSTimeLabelEntity implements Parcelable {
  public static final Creator<XSTimeLabelEntity> CREATOR = new TimeLabelCreator();

  public String label;

  public List<XSUnFinishAppWorkListEntity.NoStartBean> noStartList;

  public XSTimeLabelEntity(String label) {
    this.label = label;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(this.label);
  }

  public XSTimeLabelEntity(Parcel parcel) {
    this.label = parcel.readString();
  }
}
