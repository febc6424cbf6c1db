/*
 * Supplies a ViewPager with one ItemFragment page per Word, built from the word at that position.
 * The page count is read from the held list on each call, and the list is kept by reference. Each
 * title is "Page " plus the zero-based position.
 */
package com.pelneto.sample.ui.learn_word.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.learn_word.fragment.ItemFragment;

import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {
    private List<Word> words;

    public MyPagerAdapter(FragmentManager fragmentManager, List<Word> words) {
        super(fragmentManager);
        this.words = words;
    }

    @Override
    public int getCount() {
        return this.words.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The position must lie within 0 to size - 1, since the list is indexed directly.
        return ItemFragment.newInstance(position, this.words.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Page " + position;
    }
}
