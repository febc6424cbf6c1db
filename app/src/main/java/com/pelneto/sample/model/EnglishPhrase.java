/*
 * Parcelable phrase entry with the same thirteen fields as EnglishCrazy, except that category here
 * is a String rather than an int. The Parcel constructor and writeToParcel move the fields in one
 * shared order, so an instance can be passed between components in an Intent or Bundle.
 */
package com.pelneto.sample.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EnglishPhrase implements Parcelable {
    public int id;
    public String name;
    public String spell;
    public String category;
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
     * Reads id, then the strings from name through your_mean, with category read as a string, then
     * isExpand. The order must stay identical to writeToParcel, since mismatched positions
     * silently swap values.
     */
    public EnglishPhrase(Parcel in) {
        id = in.readInt();
        name = in.readString();
        spell = in.readString();
        category = in.readString();
        mean = in.readString();
        example = in.readString();
        translate = in.readString();
        image = in.readString();
        note1 = in.readString();
        note2 = in.readString();
        type = in.readString();
        your_mean = in.readString();
        // A non-zero byte means true.
        isExpand = in.readByte() != 0;
    }

    /**
     * Leaves id at 0, all strings null and isExpand false, for filling fields directly.
     */
    public EnglishPhrase() {
    }

    public static final Parcelable.Creator<EnglishPhrase> CREATOR = new Creator<EnglishPhrase>() {
        @Override
        public EnglishPhrase createFromParcel(Parcel in) {
            return new EnglishPhrase(in);
        }

        @Override
        public EnglishPhrase[] newArray(int size) {
            return new EnglishPhrase[size];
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
        // category is written as a string here, so the constructor reads it back with readString.
        parcel.writeString(category);
        parcel.writeString(mean);
        parcel.writeString(example);
        parcel.writeString(translate);
        parcel.writeString(image);
        parcel.writeString(note1);
        parcel.writeString(note2);
        parcel.writeString(type);
        parcel.writeString(your_mean);
        // Boolean written as 1 or 0 in the last position.
        parcel.writeByte((byte) (isExpand ? 1 : 0));
    }
}
