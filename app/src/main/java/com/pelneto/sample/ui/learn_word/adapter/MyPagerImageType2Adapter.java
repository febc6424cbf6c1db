/*
 * Supplies a ViewPager with one ItemImageType2Fragment page per Word, built from the word at that
 * position. The page count is the held list's current size. Titles are "Page " plus the zero-based
 * position, so the first reads "Page 0".
 */
package com.pelneto.sample.ui.learn_word.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.learn_word.fragment.ItemImageType2Fragment;

import java.util.List;

public class MyPagerImageType2Adapter extends FragmentPagerAdapter {
    private List<Word> words;

    public MyPagerImageType2Adapter(FragmentManager fragmentManager, List<Word> words) {
        super(fragmentManager);
        this.words = words;
    }

    @Override
    public int getCount() {
        return this.words.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ItemImageType2Fragment.newInstance(position, this.words.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Page " + position;
    }
}
