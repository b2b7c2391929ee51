/*
 * Rebuilds sentence items from a Parcel through the item's package-visible constructor, which also
 * decodes the sentence from its JSON.
 */
package com.galnerex.interactive.ui.adapter.finish.sentence;

import android.os.Parcel;
import android.os.Parcelable;

final class XSInteractiveItemCompleteSentenceEntityCreator implements
        Parcelable.Creator<XSInteractiveItemCompleteSentenceEntity> {
    @Override
    public XSInteractiveItemCompleteSentenceEntity createFromParcel(Parcel source) {
        return new XSInteractiveItemCompleteSentenceEntity(source);
    }

    @Override
    public XSInteractiveItemCompleteSentenceEntity[] newArray(int size) {
        // Entries start null for the caller to fill.
        return new XSInteractiveItemCompleteSentenceEntity[size];
    }
}
