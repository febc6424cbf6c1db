/*
 * Parcelable feed entry with id, name, mean, description, userID, userName, picture, like and
 * comment counts, and datetime. writeToParcel and the Parcel constructor move these ten fields in
 * one shared order, so an instance can travel in an Intent or Bundle.
 */
package com.pelneto.sample.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NewFeed implements Parcelable {
    public int id;
    public String name;
    public String mean;
    public String description;
    public String userID;
    public int countLike;
    public int countComment;
    public String datetime;
    public String picture;
    public String userName;


    /**
     * Leaves counts at 0 and strings null, so fields are filled directly after construction.
     */
    public NewFeed() {
    }

    /**
     * Reads id, name, mean, description, userID, countLike, countComment, datetime, picture and
     * userName, in that order. This must match writeToParcel, because swapping two same-typed
     * writes would silently swap their values instead of failing.
     */
    protected NewFeed(Parcel in) {
        id = in.readInt();
        name = in.readString();
        mean = in.readString();
        description = in.readString();
        userID = in.readString();
        countLike = in.readInt();
        countComment = in.readInt();
        datetime = in.readString();
        picture = in.readString();
        userName = in.readString();
    }

    public static final Creator<NewFeed> CREATOR = new Creator<NewFeed>() {
        @Override
        public NewFeed createFromParcel(Parcel in) {
            return new NewFeed(in);
        }

        @Override
        public NewFeed[] newArray(int size) {
            return new NewFeed[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(mean);
        dest.writeString(description);
        dest.writeString(userID);
        dest.writeInt(countLike);
        dest.writeInt(countComment);
        dest.writeString(datetime);
        dest.writeString(picture);
        dest.writeString(userName);
    }
}
