/*
 * Holds one text unit in charStr together with sixteen numeric score and timing fields. All of
 * them are ints except the double fluency. The whole record moves through an Android Parcel, and
 * the write and read sides must follow the same sequence of seventeen values.
 */
package com.ixnevel.corelib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SentenceCode implements Parcelable {


    /**
     * charStr : get
     * score : 93
     * fakePron : 0
     * start : -1
     * end : -1
     * dur : 75
     * fluency : 1.0
     * stressref : 0
     * stressscore : -1
     * toneref : 0
     * tonescore : -1
     * senseref : 0
     * sensescore : -1
     * liaisonref : 1
     * liaisonscore : 15
     * dpType : 1
     * isPause : 0
     */

    public String charStr;
    public int score;
    public int fakePron;
    public int start;
    public int end;
    public int dur;
    /**
     * fluency is the only double field, so it goes through writeDouble and readDouble. Changing
     * its type means changing both Parcel methods.
     */
    public double fluency;
    public int stressref;
    public int stressscore;
    public int toneref;
    public int tonescore;
    public int senseref;
    public int sensescore;
    public int liaisonref;
    public int liaisonscore;
    public int dpType;
    public int isPause;

    /**
     * A fresh instance has every int at 0, fluency at 0.0 and charStr null, not the -1 values
     * shown in the sample above. The fields are public and are meant to be filled directly.
     */
    public SentenceCode() {

    }


    @Override
    public String toString() {
        // Lists all seventeen fields in declaration order.
        return "SentenceCode{" +
                "charStr='" + charStr + '\'' +
                ", score=" + score +
                ", fakePron=" + fakePron +
                ", start=" + start +
                ", end=" + end +
                ", dur=" + dur +
                ", fluency=" + fluency +
                ", stressref=" + stressref +
                ", stressscore=" + stressscore +
                ", toneref=" + toneref +
                ", tonescore=" + tonescore +
                ", senseref=" + senseref +
                ", sensescore=" + sensescore +
                ", liaisonref=" + liaisonref +
                ", liaisonscore=" + liaisonscore +
                ", dpType=" + dpType +
                ", isPause=" + isPause +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.charStr);
        dest.writeInt(this.score);
        dest.writeInt(this.fakePron);
        dest.writeInt(this.start);
        dest.writeInt(this.end);
        dest.writeInt(this.dur);
        dest.writeDouble(this.fluency);
        dest.writeInt(this.stressref);
        dest.writeInt(this.stressscore);
        dest.writeInt(this.toneref);
        dest.writeInt(this.tonescore);
        dest.writeInt(this.senseref);
        dest.writeInt(this.sensescore);
        dest.writeInt(this.liaisonref);
        dest.writeInt(this.liaisonscore);
        dest.writeInt(this.dpType);
        dest.writeInt(this.isPause);
    }

    /**
     * Reads back the same string, five-int, double, ten-int sequence.
     */
    protected SentenceCode(Parcel in) {
        this.charStr = in.readString();
        this.score = in.readInt();
        this.fakePron = in.readInt();
        this.start = in.readInt();
        this.end = in.readInt();
        this.dur = in.readInt();
        this.fluency = in.readDouble();
        this.stressref = in.readInt();
        this.stressscore = in.readInt();
        this.toneref = in.readInt();
        this.tonescore = in.readInt();
        this.senseref = in.readInt();
        this.sensescore = in.readInt();
        this.liaisonref = in.readInt();
        this.liaisonscore = in.readInt();
        this.dpType = in.readInt();
        this.isPause = in.readInt();
    }

    /**
     * Used by the platform and by typed-list reads to rebuild each instance.
     */
    public static final Creator<SentenceCode> CREATOR = new Creator<SentenceCode>() {
        @Override
        public SentenceCode createFromParcel(Parcel source) {
            return new SentenceCode(source);
        }

        @Override
        public SentenceCode[] newArray(int size) {
            return new SentenceCode[size];
        }
    };
}
