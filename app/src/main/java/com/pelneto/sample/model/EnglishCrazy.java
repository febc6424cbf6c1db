/*
 * Parcelable word entry with thirteen fields: ten strings, the ints id and category, and the
 * boolean isExpand. The Parcel constructor and writeToParcel copy these fields in one shared
 * order, so an instance survives being passed through an Intent or Bundle. The no-arg constructor
 * leaves everything at defaults for direct field assignment.
 */
package com.pelneto.sample.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EnglishCrazy implements Parcelable {
    public int id;
    public String name;
    public String spell;
    public int category;
    public String mean;
    public String example;
    public String translate;
    public String image;
    public String note1;
    public String note2;
    public String type;
    public String your_mean;
    public boolean isExpand;


    /**
     * Reads in declaration order, from id through your_mean, then isExpand. A new field must go at
     * the same position here and in writeToParcel, or every later field shifts. For example, a
     * string read where an int was written yields a wrong value rather than an exception.
     */
    public EnglishCrazy(Parcel in) {
        id = in.readInt();
        name = in.readString();
        spell = in.readString();
        category = in.readInt();
        mean = in.readString();
        example = in.readString();
        translate = in.readString();
        image = in.readString();
        note1 = in.readString();
        note2 = in.readString();
        type = in.readString();
        your_mean = in.readString();
        // Boolean stored as one byte: non-zero means true, matching the 1 or 0 written below.
        isExpand = in.readByte() != 0;
    }

    /**
     * Leaves ints at 0, strings null and isExpand false.
     */
    public EnglishCrazy() {
    }

    public static final Parcelable.Creator<EnglishCrazy> CREATOR = new Creator<EnglishCrazy>() {
        @Override
        public EnglishCrazy createFromParcel(Parcel in) {
            return new EnglishCrazy(in);
        }

        @Override
        public EnglishCrazy[] newArray(int size) {
            return new EnglishCrazy[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(spell);
        parcel.writeInt(category);
        parcel.writeString(mean);
        parcel.writeString(example);
        parcel.writeString(translate);
        parcel.writeString(image);
        parcel.writeString(note1);
        parcel.writeString(note2);
        parcel.writeString(type);
        parcel.writeString(your_mean);
        // Written last to match the read order in the Parcel constructor.
        parcel.writeByte((byte) (isExpand ? 1 : 0));
    }
}
