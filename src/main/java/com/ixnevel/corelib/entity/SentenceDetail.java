/*
 * Pairs a double score with a text charX behind getters and setters. The pair moves through a
 * Parcel with score first and charX second.
 */
package com.ixnevel.corelib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SentenceDetail implements Parcelable {

    /**
     * score : 94
     * charX : too
     */

    private double score;
    private String charX;

    /**
     * Starts with score 0.0 and charX null until the setters run.
     */
    public SentenceDetail() {
    }

    public String getCharX() {
        return charX;
    }

    public double getScore() {
        return score;
    }

    public void setCharX(String charX) {
        this.charX = charX;
    }

    public void setScore(double score) {
        this.score = score;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The score is written first as a double, and the Parcel constructor must read it before
        // charX.
        dest.writeDouble(this.score);
        dest.writeString(this.charX);
    }

    protected SentenceDetail(Parcel in) {
        this.score = in.readDouble();
        this.charX = in.readString();
    }

    public static final Creator<SentenceDetail> CREATOR = new Creator<SentenceDetail>() {
        @Override
        public SentenceDetail createFromParcel(Parcel source) {
            return new SentenceDetail(source);
        }

        @Override
        public SentenceDetail[] newArray(int size) {
            return new SentenceDetail[size];
        }
    };
}
