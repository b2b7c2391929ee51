/*
 * Wraps one not-started task bean for the list adapter, turns its fields into display strings
 * through app string resources, and parcels itself by writing the wrapped bean as a nested
 * Parcelable.
 */
package com.galnerex.task.ui.adapter.unstarted;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnevel.corelib.core.network.service.task.entity.XSUnFinishAppWorkListEntity;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.task.R;

public class XSUnStartedTaskEntity implements Parcelable {

  /**
   * The text getters dereference this directly, so it must be non-null before any of them runs.
   */
  private XSUnFinishAppWorkListEntity.NoStartBean.DataBean dataBean;

  public XSUnStartedTaskEntity(XSUnFinishAppWorkListEntity.NoStartBean.DataBean dataBean) {
    this.dataBean = dataBean;
  }

  public String getEndTimeText() {
    // The bean's end date fills the placeholder in the end-time string resource.
    return XSResourceUtil.getString(R.string.txt_task_job_end_time, this.dataBean.getEnd_date());
  }

  public String getNotStartedText() {
    return XSResourceUtil.getString(R.string.txt_task_not_started);
  }

  public String getDisplayText() {
    return this.dataBean.getAstring();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.dataBean, flags);
  }

  protected XSUnStartedTaskEntity(Parcel in) {
    // Reads back the single value writeToParcel wrote, using the bean class's own class loader so
    // the nested type can be resolved.
    this.dataBean = in.readParcelable(XSUnFinishAppWorkListEntity.NoStartBean.DataBean.class.getClassLoader());
  }

  public static final Creator<XSUnStartedTaskEntity> CREATOR =
      new UnStartedCreator();
}
