/*
 * Supplies a ViewPager with one ItemByMeanFragment quiz page per Word, built from the word at that
 * position. The page count is the held list's current size. Titles are "Page " plus the zero-based
 * position, so the first page reads "Page 0".
 */
package com.pelneto.sample.ui.learn_word.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.learn_word.fragment.ItemByMeanFragment;

import java.util.List;

public class MyPagerByMeanAdapter extends FragmentPagerAdapter {
    private List<Word> words;

    public MyPagerByMeanAdapter(FragmentManager fragmentManager, List<Word> words) {
        super(fragmentManager);
        this.words = words;
    }

    @Override
    public int getCount() {
        return this.words.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ItemByMeanFragment.newInstance(position, this.words.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Page " + position;
    }
}
