/*
 * Lets Parcel rebuild cards by calling the card's protected Parcel constructor, which is reachable
 * here because both classes share a package.
 */
package com.galnerex.interactive.ui.adapter.finish.sentence;

import android.os.Parcel;
import android.os.Parcelable;

final class XSInteractiveCompleteSentenceEntityCreator implements
        Parcelable.Creator<XSInteractiveCompleteSentenceEntity> {
    @Override
    public XSInteractiveCompleteSentenceEntity createFromParcel(Parcel source) {
        return new XSInteractiveCompleteSentenceEntity(source);
    }

    @Override
    public XSInteractiveCompleteSentenceEntity[] newArray(int size) {
        // Slots start null and are filled by the caller.
        return new XSInteractiveCompleteSentenceEntity[size];
    }
}
