/*
 * Parcelable category record with id, name, position, description, learn, count and image fields,
 * plus the isLongClick UI flag. The seven-argument constructor sets every field except
 * isLongClick, which stays false. toString returns name, so views that display toString, such as
 * an ArrayAdapter, show the name directly.
 */
package com.pelneto.sample.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryVocabulary implements Parcelable {
    public int id;
    public String name;
    public int position;
    public String description;
    public int learn;
    public int count;
    public String image;
    public boolean isLongClick;

    public CategoryVocabulary() {
    }

    public CategoryVocabulary(int id, String name, int position, String description, int learn, int count, String image) {
        this.id = id;
        this.name = name;
        this.position = position;
        this.description = description;
        this.learn = learn;
        this.count = count;
        this.image = image;
    }

    /**
     * Reads count first, then id, name, position, description, isLongClick, learn and image. This
     * differs from declaration order but must stay identical to writeToParcel, or values land in
     * the wrong fields without any error.
     */
    protected CategoryVocabulary(Parcel in) {
        count = in.readInt();
        id = in.readInt();
        name = in.readString();
        position = in.readInt();
        description = in.readString();
        // Any non-zero byte is read as true, matching the 1 or 0 written in writeToParcel.
        isLongClick = in.readByte() != 0;
        learn = in.readInt();
        image = in.readString();
    }

    public static final Creator<CategoryVocabulary> CREATOR = new Creator<CategoryVocabulary>() {
        @Override
        public CategoryVocabulary createFromParcel(Parcel in) {
            return new CategoryVocabulary(in);
        }

        @Override
        public CategoryVocabulary[] newArray(int size) {
            return new CategoryVocabulary[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(position);
        dest.writeString(description);
        dest.writeByte((byte) (isLongClick ? 1 : 0));
        dest.writeInt(learn);
        dest.writeString(image);
    }

    @Override
    public String toString() {
        // Returns null when name was never set.
        return name;
    }
}
