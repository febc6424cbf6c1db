/*
 * Represents a word to be spelled against its name. Its helpers compare typed input with name
 * character by character and colour a TextView to show the matching part and the wrong tail.
 * Comparison always runs by position from the start: indexDifferent finds the first mismatch,
 * which checkWordWrong builds on, and indexCorrect counts the matching prefix. The display helpers
 * take the input split into a true part and a false part and apply animation, colours and
 * help-view visibility. The class can also pick a random vocabulary and hand it to a listener.
 */
package com.pelneto.sample.model;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelneto.sample.R;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

public class Word implements Serializable {

    public String name;
    public String mean;
    public int id1;
    public String mean2;
    public int id2;
    public boolean favourite;
    public String answer1;
    public String answer2;
    public String answer3;
    public String answer4;
    public String answer5;
    public String answer6;
    public String answer7;
    public String answer8;
    public String answer9;
    public String answer10;
    public String spell;
    public String yourAnswer;
    public int id3;
    public int id4;
    public int id;

    /**
     * Picks one vocabulary uniformly at random and passes it to the listener before returning. The
     * list must be non-empty, because Random.nextInt(0) throws.
     */
    public void getRandomAnswer(final List<Vocabulary> vocabularies, WordListener listener) {
        Random rand = new Random();
        final Vocabulary vocabulary = vocabularies.get(rand.nextInt(vocabularies.size()));
        listener.returnTopic(vocabulary);
    }

    /**
     * Receives the vocabulary chosen by getRandomAnswer.
     */
    public interface WordListener {
        void returnTopic(Vocabulary vocabulary);
    }

    /**
     * Gives a hint for the next letter: the character of name at the typed length, so name "cat"
     * with word "ca" gives 't'. Only the length is used, not whether the typed prefix matches, and
     * once word is as long as name it returns '-'.
     */
    public char suggestWord(String word) {
        if (word.length() >= name.length()) return '-';
        return name.charAt(word.length());
    }

    /**
     * Returns the last typed character as a string, so "ca" gives "a", and word must be non-empty.
     * Input longer than name gives the empty string.
     */
    public String checkWord(String word) {
        if (word.length() > name.length()) return "";
        return String.valueOf(word.charAt(word.length() - 1));
    }

    /**
     * Returns the typed text from the first mismatch onward, so name "apple" with word "apxl"
     * gives "xl". A fully matching prefix, or input longer than name, gives the empty string.
     */
    public String checkWordWrong(String word) {
        if (word.length() > name.length()) return "";
        int index = indexDifferent(word);
        if (index != -1)
            return word.substring(index, word.length());
        return "";
    }

    /**
     * Returns the index of the first position where word and name differ, so "apple" and "apxl"
     * give 2. It returns -1 when every typed character matches or word is longer than name.
     */
    public int indexDifferent(String word) {
        if (word.length() > name.length()) return -1;
        for (int i = 0; i < word.length(); i++) {
            if (word.charAt(i) != name.charAt(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the length of the matching prefix: "apple" with "apxl" gives 2 and with "app" gives
     * 3. Input longer than name counts as 0.
     */
    public int indexCorrect(String word) {
        if (word.length() > name.length()) return 0;
        int count = 0;
        for (int i = 0; i < word.length(); i++) {
            if (word.charAt(i) == name.charAt(i)) {
                count++;
            } else {
                return count;
            }
        }
        return count;
    }

    /**
     * Shows trueString followed by falseString in t. The help view is made visible, then hidden
     * again whenever falseString is non-empty. If the combined text contains name, the zoom
     * animation plays. An exact match is shown whole in colour #286902; otherwise the falseString
     * range is coloured red, so "ap" + "xl" colours indices 2 to 4, end exclusive.
     */
    public void setColor(Context context, TextView t, CheckBox cbHelp, String trueString, String falseString) {
        cbHelp.setVisibility(View.VISIBLE);
        String fullString = trueString + falseString;
        if(!falseString.isEmpty()){
            cbHelp.setVisibility(View.GONE);
        }
        if (fullString.contains(name)) {
            Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.zoon_out_animation);
            t.startAnimation(myAnim);
        }
        if (fullString.equals(name)) {
            t.setText(fullString);
            t.setTextColor(Color.parseColor("#286902"));
        } else {
            t.setText(trueString + falseString, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) t.getText();
            int start = trueString.length();
            int end = start + falseString.length();
            spannable.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
    /**
     * Runs the same steps as the CheckBox version, for a LinearLayout help view.
     */
    public void setColor(Context context, TextView t, LinearLayout cbHelp, String trueString, String falseString) {
        cbHelp.setVisibility(View.VISIBLE);
        String fullString = trueString + falseString;
        if(!falseString.isEmpty()){
            cbHelp.setVisibility(View.GONE);
        }
        if (fullString.contains(name)) {
            Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.zoon_out_animation);
            t.startAnimation(myAnim);
        }
        if (fullString.equals(name)) {
            t.setText(fullString);
            t.setTextColor(Color.parseColor("#286902"));
        } else {
            t.setText(trueString + falseString, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) t.getText();
            int start = trueString.length();
            int end = start + falseString.length();
            spannable.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Gives the same display and animation as setColor without changing the visibility of any help
     * view.
     */
    public void setColor2(Context context, TextView t, CheckBox cbHelp, String trueString, String falseString) {
        String fullString = trueString + falseString;
        if (fullString.contains(name)) {
            Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.zoon_out_animation);
            t.startAnimation(myAnim);
        }
        if (fullString.equals(name)) {
            t.setText(fullString);
            t.setTextColor(Color.parseColor("#286902"));
        } else {
            t.setText(trueString + falseString, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) t.getText();
            int start = trueString.length();
            int end = start + falseString.length();
            spannable.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Colours the falseString range with #286902 instead of red, with no animation or full-match
     * check; trueString keeps the view's current colour.
     */
    public void setColorFinish(TextView t, String trueString, String falseString) {
        t.setText(trueString + falseString, TextView.BufferType.SPANNABLE);
        Spannable spannable = (Spannable) t.getText();
        int start = trueString.length();
        int end = start + falseString.length();
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#286902")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
