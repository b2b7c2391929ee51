/*
 * Holds three values and writes them to a Parcel and reads them back in one fixed order, so the
 * object can travel in Intents and Bundles; CREATOR is the factory Android looks up to rebuild it.
 */
package com.example.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One stress or linking mark of a scored phonetic transcription: its symbol, its score (-1 when it
 * carries none) and the "ref" of the entry it came from.
 */
public class StressCode implements Parcelable {
    /**
     * The no-argument constructor leaves symbol null and the ints 0, so score is 0, not -1, until
     * it is set.
     */
    private String symbol;
    private int score;
    private int ref;

    public StressCode() {
    }

    /**
     * Android requires this public static field named CREATOR on any Parcelable.
     */
    public static final Creator<StressCode> CREATOR = new StressCodeCreator();

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getRef() {
        return ref;
    }

    public void setRef(int ref) {
        this.ref = ref;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Read back in the same order by StressCode(Parcel).
        dest.writeString(symbol);
        dest.writeInt(score);
        dest.writeInt(ref);
    }

    /**
     * Must read symbol, score and ref in this order; a new field has to go at the same place in
     * both methods.
     */
    protected StressCode(Parcel in) {
        this.symbol = in.readString();
        this.score = in.readInt();
        this.ref = in.readInt();
    }
}
