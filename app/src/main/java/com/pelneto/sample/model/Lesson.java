/*
 * Parcelable lesson record with id, type, name, author, content, a favourite flag, sound and a
 * show flag. The two field constructors differ only in whether they set show, and neither sets
 * sound. toString returns name.
 */
package com.pelneto.sample.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Lesson implements Parcelable {
    public int id;
    public String type;
    public String name;
    public String author;
    public String content;
    public boolean favourite;
    public String sound;
    public boolean show;

    /**
     * Sets every field except sound, which stays null until assigned.
     */
    public Lesson(int id, String type, String name, String author, String content, boolean favourite, boolean show) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.author = author;
        this.content = content;
        this.favourite = favourite;
        this.show = show;
    }

    public Lesson() {
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Six-argument form: show keeps its default of false.
     */
    public Lesson(int id, String type, String name, String author, String content, boolean favourite) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.author = author;
        this.content = content;
        this.favourite = favourite;
    }

    /**
     * The parcel holds id, type, name, author, content, favourite as a byte, and sound, in that
     * order. writeToParcel must write exactly the same sequence.
     */
    protected Lesson(Parcel in) {
        id = in.readInt();
        type = in.readString();
        name = in.readString();
        author = in.readString();
        content = in.readString();
        favourite = in.readByte() != 0;
        sound = in.readString();
    }

    public static final Creator<Lesson> CREATOR = new Creator<Lesson>() {
        @Override
        public Lesson createFromParcel(Parcel in) {
            return new Lesson(in);
        }

        @Override
        public Lesson[] newArray(int size) {
            return new Lesson[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(author);
        dest.writeString(content);
        dest.writeByte((byte) (favourite ? 1 : 0));
        // Last value in the parcel, matching the final read in the Parcel constructor.
        dest.writeString(sound);
    }
}
