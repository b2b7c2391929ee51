/*
 * Holds a whole complete-sentence card (title, description, remark, counts, type and item list)
 * and carries it across a Parcel so the card can be passed and restored.
 */
package com.galnerex.interactive.ui.adapter.finish.sentence;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnevel.corelib.core.network.service.task.entity.XSFinishSentenceEntity;

import java.util.List;

/**
 * Description: 完成句子卡片数据
 */

public class XSInteractiveCompleteSentenceEntity implements Parcelable {

    public String title;
    public String desc;
    public String remark;
    public List<XSInteractiveItemCompleteSentenceEntity> items;
    public int sentenceType;
    public int totalCount;
    public int finishedCount;
    public List<XSFinishSentenceEntity> finishSentences;

    public XSInteractiveCompleteSentenceEntity() {

    }


    /**
     * Fields are read in exactly the order writeToParcel writes them, and changing one order
     * without the other misreads every later field. finishSentences is not in the parcel, so it
     * comes back null.
     */
    protected XSInteractiveCompleteSentenceEntity(Parcel in) {
        title = in.readString();
        desc = in.readString();
        items = in.createTypedArrayList(XSInteractiveItemCompleteSentenceEntity.CREATOR);
        sentenceType = in.readInt();
        totalCount = in.readInt();
        finishedCount = in.readInt();
        remark = in.readString();
    }

    /**
     * Parcel finds this public static CREATOR field to rebuild cards.
     */
    public static final Creator<XSInteractiveCompleteSentenceEntity> CREATOR = new XSInteractiveCompleteSentenceEntityCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeTypedList(items);
        dest.writeInt(sentenceType);
        dest.writeInt(totalCount);
        dest.writeInt(finishedCount);
        dest.writeString(remark);
    }
}
