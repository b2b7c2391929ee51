/*
 * Carries one subtitle line through the dubbing screens: its texts, start and end times, the
 * user's recording paths, the score and the per-word details. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order, because parcel values carry no
 * names. CREATOR is how Android rebuilds the object on the receiving side.
 */
package com.ixnevel.corelib.entity.dub;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnevel.corelib.entity.SentenceDetail;
import java.util.ArrayList;

/**
 * A line of a video to dub: its texts and times, and the user's recording and score of it.
 * Parcelable, as it travels inside VideoDubbingEntity between the dubbing screens.
 */
public class VideoLetterEntity implements Parcelable {
    public String vsubtitleId;
    public String engText;
    public String checkText;
    public String chText;
    public String testResult;
    public String dubbingName;
    public String dubbingPath;
    public String dubbingType;
    public String dubbingPathAll;
    public String jsonString;
    public String overall;
    public long beginTime;
    public long endTime;
    public boolean isEvaluation;
    public boolean isMyPlay;
    // A line can be played and recorded from the start; only its own recording waits for one.
    public boolean isPlayClick = true;
    public boolean isRecordPlayClick = true;
    public ArrayList<SentenceDetail> sentenceDetails;

    public VideoLetterEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field on one
     * side only shifts every later value. The defaults set on the field declarations are
     * overwritten here by the values that were parceled.
     */
    protected VideoLetterEntity(Parcel in) {
        vsubtitleId = in.readString();
        engText = in.readString();
        checkText = in.readString();
        chText = in.readString();
        testResult = in.readString();
        dubbingName = in.readString();
        dubbingPath = in.readString();
        dubbingType = in.readString();
        dubbingPathAll = in.readString();
        jsonString = in.readString();
        overall = in.readString();
        beginTime = in.readLong();
        endTime = in.readLong();
        // Each boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        isEvaluation = in.readByte() != 0;
        isMyPlay = in.readByte() != 0;
        isPlayClick = in.readByte() != 0;
        isRecordPlayClick = in.readByte() != 0;
        // Rebuilds the list through SentenceDetail.CREATOR; a null list written by writeTypedList
        // comes back as null, not as an empty list.
        sentenceDetails = in.createTypedArrayList(SentenceDetail.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vsubtitleId);
        dest.writeString(engText);
        dest.writeString(checkText);
        dest.writeString(chText);
        dest.writeString(testResult);
        dest.writeString(dubbingName);
        dest.writeString(dubbingPath);
        dest.writeString(dubbingType);
        dest.writeString(dubbingPathAll);
        dest.writeString(jsonString);
        dest.writeString(overall);
        dest.writeLong(beginTime);
        dest.writeLong(endTime);
        dest.writeByte((byte) (isEvaluation ? 1 : 0));
        dest.writeByte((byte) (isMyPlay ? 1 : 0));
        dest.writeByte((byte) (isPlayClick ? 1 : 0));
        dest.writeByte((byte) (isRecordPlayClick ? 1 : 0));
        // Must stay last so it matches the constructor; SentenceDetail must itself be Parcelable
        // for this to work.
        dest.writeTypedList(sentenceDetails);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this field by name to unparcel the class, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<VideoLetterEntity> CREATOR = new Creator<VideoLetterEntity>() {
        @Override
        public VideoLetterEntity createFromParcel(Parcel in) {
            return new VideoLetterEntity(in);
        }

        @Override
        public VideoLetterEntity[] newArray(int size) {
            return new VideoLetterEntity[size];
        }
    };
}
