/*
 * Rebuilds per-blank statuses for createTypedArrayList in the item's Parcel constructor. It reads
 * answered, answer, child id and position in the order the status entity writes them.
 */
package com.galnerex.interactive.ui.adapter.finish.sentence;

import android.os.Parcel;
import android.os.Parcelable;

final class XSInteractiveItemStatusEntityCreator implements Parcelable.Creator<XSInteractiveItemCompleteSentenceEntity
        .XSInteractiveItemStatusEntity> {
    @Override
    public XSInteractiveItemCompleteSentenceEntity.XSInteractiveItemStatusEntity createFromParcel
            (Parcel source) {
        return new XSInteractiveItemCompleteSentenceEntity.XSInteractiveItemStatusEntity(source);
    }

    @Override
    public XSInteractiveItemCompleteSentenceEntity.XSInteractiveItemStatusEntity[] newArray(int
                                                                                                    size) {
        // The array starts with null slots for the caller to fill.
        return new XSInteractiveItemCompleteSentenceEntity.XSInteractiveItemStatusEntity[size];
    }
}
