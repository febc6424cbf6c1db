/*
 * Parcelable pair of an int id and a String name, so instances can be passed between Android
 * components in an Intent or Bundle.
 */
package com.pelneto.sample.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryEnglishCrazy implements Parcelable {
    public int id;
    public String name;

    /**
     * Reads id, then name. This must mirror writeToParcel, because a Parcel stores values by
     * position, not by field name.
     */
    public CategoryEnglishCrazy(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public CategoryEnglishCrazy() {
    }

    /**
     * Android finds this public static CREATOR field by name when unmarshalling.
     */
    public static final Parcelable.Creator<CategoryEnglishCrazy> CREATOR = new Creator<CategoryEnglishCrazy>() {
        @Override
        public CategoryEnglishCrazy createFromParcel(Parcel in) {
            return new CategoryEnglishCrazy(in);
        }

        @Override
        public CategoryEnglishCrazy[] newArray(int size) {
            return new CategoryEnglishCrazy[size];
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
    }
}
