package com.pelneto.sample.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A multiple-choice page: the words to match and the answers drawn for them.
 */
public class MultipleChoice extends Word implements Parcelable {
    public List<Vocabulary> vocabularyList = new ArrayList<>();

    public MultipleChoice() {
    }

    protected MultipleChoice(Parcel in) {
        answer1 = in.readString();
        answer2 = in.readString();
        answer3 = in.readString();
        answer4 = in.readString();
        answer5 = in.readString();
        answer6 = in.readString();
        answer7 = in.readString();
        answer8 = in.readString();
        answer9 = in.readString();
        answer10 = in.readString();
        vocabularyList = in.createTypedArrayList(Vocabulary.CREATOR);
    }

    public static final Creator<MultipleChoice> CREATOR = new Creator<MultipleChoice>() {
        @Override
        public MultipleChoice createFromParcel(Parcel in) {
            return new MultipleChoice(in);
        }

        @Override
        public MultipleChoice[] newArray(int size) {
            return new MultipleChoice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(answer1);
        dest.writeString(answer2);
        dest.writeString(answer3);
        dest.writeString(answer4);
        dest.writeString(answer5);
        dest.writeString(answer6);
        dest.writeString(answer7);
        dest.writeString(answer8);
        dest.writeString(answer9);
        dest.writeString(answer10);
        dest.writeTypedList(vocabularyList);
    }
}
