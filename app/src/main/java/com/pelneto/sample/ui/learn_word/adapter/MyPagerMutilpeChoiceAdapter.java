/*
 * Supplies a ViewPager with one ItemMutilpeChoiceFragment page per MultipleChoice question. The
 * page count comes from the question list alone. Each page gets its question by position, plus the
 * same whole vocabulary list, which every page shares. Titles are "Page " plus the zero-based
 * position, so the first reads "Page 0".
 */
package com.pelneto.sample.ui.learn_word.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelneto.sample.model.MultipleChoice;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.learn_word.fragment.ItemMutilpeChoiceFragment;

import java.util.List;

public class MyPagerMutilpeChoiceAdapter extends FragmentPagerAdapter {
    private List<MultipleChoice> words;

    private List<Vocabulary> vocabularyList;

    public MyPagerMutilpeChoiceAdapter(FragmentManager fragmentManager, List<MultipleChoice> words, List<Vocabulary> vocabularyList) {
        super(fragmentManager);
        this.words = words;
        this.vocabularyList = vocabularyList;
    }

    @Override
    public int getCount() {
        return this.words.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ItemMutilpeChoiceFragment.newInstance(position, this.words.get(position), this.vocabularyList);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Page " + position;
    }
}
