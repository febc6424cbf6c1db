/*
 * Supplies a pager with one page fragment per vocabulary entry, building each page from the list
 * entry at the same position.
 */
package com.pelneto.sample.ui.live_show.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.live_show.fragment.ItemLiveShowFragment;

import java.util.List;

public class LiveShowAdapter extends FragmentStatePagerAdapter {
    private List<Vocabulary> words;

    public LiveShowAdapter(FragmentManager fm, List<Vocabulary> words) {
        super(fm);
        this.words = words;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions past the end of the list return null instead of throwing.
        if (position <= words.size() - 1) {
            return ItemLiveShowFragment.newInstance(position, words.get(position));
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Page " + position;
    }

    /**
     * Returning POSITION_NONE makes the pager treat every existing page as gone after a data
     * change, so pages are rebuilt from the current list rather than reused.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
