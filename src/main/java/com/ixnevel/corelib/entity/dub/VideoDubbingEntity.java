/*
 * Carries a video's file paths and subtitle lines between screens as a Parcelable. writeToParcel
 * and the Parcel constructor handle the same fields in the same order, and Android rebuilds the
 * object through CREATOR.
 */
package com.ixnevel.corelib.entity.dub;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A video to dub with its lines, and where its files are saved. Parcelable, as the dubbing
 * screens hand it on in their intents.
 */
public class VideoDubbingEntity implements Parcelable {
    public String videoKey;
    public String title;
    public String duration;
    public String orgPath;
    public String vocalremovePath;
    public String audioPath;
    public String imgpath;
    public String saveOrgPath;
    public String saveComposePath;
    public String saveToDrySoundPath;
    public List<VideoLetterEntity> videoSubtitleList;

    /**
     * An empty constructor, so code can build the object and then set its public fields.
     */
    public VideoDubbingEntity() {
    }

    /**
     * Reads must follow writeToParcel's order exactly. A string field added to only one side, or
     * moved, shifts every later value, so for example title would end up in videoKey.
     */
    protected VideoDubbingEntity(Parcel in) {
        videoKey = in.readString();
        title = in.readString();
        duration = in.readString();
        orgPath = in.readString();
        vocalremovePath = in.readString();
        audioPath = in.readString();
        imgpath = in.readString();
        saveOrgPath = in.readString();
        saveComposePath = in.readString();
        saveToDrySoundPath = in.readString();
        // The list is rebuilt through VideoLetterEntity.CREATOR, so that class must be Parcelable
        // as well; a null list that was written comes back as null.
        videoSubtitleList = in.createTypedArrayList(VideoLetterEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoKey);
        dest.writeString(title);
        dest.writeString(duration);
        dest.writeString(orgPath);
        dest.writeString(vocalremovePath);
        dest.writeString(audioPath);
        dest.writeString(imgpath);
        dest.writeString(saveOrgPath);
        dest.writeString(saveComposePath);
        dest.writeString(saveToDrySoundPath);
        dest.writeTypedList(videoSubtitleList);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are reported.
        return 0;
    }

    /**
     * Must be public, static and named CREATOR for Android to find it when unparceling.
     */
    public static final Creator<VideoDubbingEntity> CREATOR = new Creator<VideoDubbingEntity>() {
        @Override
        public VideoDubbingEntity createFromParcel(Parcel in) {
            return new VideoDubbingEntity(in);
        }

        @Override
        public VideoDubbingEntity[] newArray(int size) {
            return new VideoDubbingEntity[size];
        }
    };
}
