/*
 * Holds one vocabulary entry and can be passed between Android components as a Parcelable. The
 * entry has a word, meanings, spelling, group, two examples with their meanings, a favourite flag,
 * an image, a category and extra data. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order. Two helpers turn the numeric category into a short label and
 * choose which meaning to show.
 */
package com.pelneto.sample.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Vocabulary implements Parcelable {

    public int id;
    /**
     * String fields start as empty strings rather than null, so they stay non-null until a
     * constructor or parcel assigns them.
     */
    public String name = "";
    public String mean = "";
    public String your_mean = "";
    public String spell = "";
    public int group;
    public String example1 = "";
    public String mean_example1 = "";
    public String example2 = "";
    public String mean_example2 = "";
    public boolean favourite;
    public String image = "";
    public int category;
    public String data = "";

    /**
     * Marks an unfilled entry: the numeric fields id, group and category are -1 and every string
     * is empty.
     */
    public Vocabulary() {
        this.id = -1;
        this.name = "";
        this.mean = "";
        this.your_mean = "";
        this.spell = "";
        this.group = -1;
        this.example1 = "";
        this.mean_example1 = "";
        this.example2 = "";
        this.mean_example2 = "";
        this.favourite = false;
        this.image = "";
        this.category = -1;
        this.data = "";
    }

    public Vocabulary(int id, String name, String description, String text, int group, boolean favourite) {
    }

    /**
     * Sets every field except data, which keeps its empty default; string arguments are stored as
     * given, null included.
     */
    public Vocabulary(int id, String name, String mean, String your_mean, String spell, int group, String example1, String mean_example1, String example2, String mean_example2, boolean favourite, String image, int category) {
        this.id = id;
        this.name = name;
        this.mean = mean;
        this.your_mean = your_mean;
        this.spell = spell;
        this.group = group;
        this.example1 = example1;
        this.mean_example1 = mean_example1;
        this.example2 = example2;
        this.mean_example2 = mean_example2;
        this.favourite = favourite;
        this.image = image;
        this.category = category;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and favourite comes back from a
     * single byte where non-zero means true. Changing either side alone shifts every later field.
     */
    protected Vocabulary(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.mean = in.readString();
        this.your_mean = in.readString();
        this.spell = in.readString();
        this.group = in.readInt();
        this.example1 = in.readString();
        this.mean_example1 = in.readString();
        this.example2 = in.readString();
        this.mean_example2 = in.readString();
        this.favourite = in.readByte() != 0;
        this.image = in.readString();
        this.category = in.readInt();
        this.data = in.readString();
    }

    /**
     * The boolean goes out as one byte, 1 or 0, because the Parcel constructor reads it back with
     * readByte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.mean);
        dest.writeString(this.your_mean);
        dest.writeString(this.spell);
        dest.writeInt(this.group);
        dest.writeString(this.example1);
        dest.writeString(this.mean_example1);
        dest.writeString(this.example2);
        dest.writeString(this.mean_example2);
        dest.writeByte((byte) (this.favourite ? 1 : 0));
        dest.writeString(this.image);
        dest.writeInt(this.category);
        dest.writeString(this.data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild single Vocabulary objects through the Parcel constructor and create
     * arrays of a requested size.
     */
    public static final Parcelable.Creator<Vocabulary> CREATOR = new Parcelable.Creator<Vocabulary>() {
        @Override
        public Vocabulary createFromParcel(Parcel source) {
            return new Vocabulary(source);
        }

        @Override
        public Vocabulary[] newArray(int size) {
            return new Vocabulary[size];
        }
    };

    /**
     * Category codes 1 to 7 map to short labels; every other code, including the default -1 and 0,
     * yields "n".
     */
    public String returnCategory() {
        switch (category) {
            case 1:
                return "pro";
            case 2:
                return "adj";
            case 3:
                return "v";
            case 4:
                return "adv";
            case 5:
                return "pre";
            case 6:
                return "con";
            case 7:
                return "int";
        }
        return "n";
    }

    /**
     * Prefers the user's own meaning when it is non-null and non-empty, otherwise falls back to
     * the stored meaning.
     */
    public String getCorrectMean() {
        if (your_mean != null && !your_mean.isEmpty()) return your_mean;
        return mean;
    }
}
