/*
 * Supplies the pages of a landing-page pager, each a DemoCardFragment built from a position, a
 * title, a description and an icon id. Only two pages are reported, so only the lesson and
 * vocabulary cases are reached.
 */
package com.pelneto.sample.ui.fresco;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelneto.sample.R;

/**
 * A FragmentStatePagerAdapter with the pages for the landing page
 */
class MainActivityPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Page positions; getCount returns 2, so positions above ID_VOCABULARY lie beyond the reported
     * count.
     */
    static final int ID_LESSON = 0;
    static final int ID_VOCABULARY = 1;
    static final int ID_QUOTE = 2;
    static final int ID_COMIC = 3;
    static final int ID_ENGLISH_PHRASE = 4;
    static final int ID_NEW_FEED = 5;
    private Context context;

    MainActivityPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        String title = null;
        String desText = null;
        // The vocabulary icon is the default; only the lesson page replaces it.
        int idImage = R.drawable.ic_vocabulary;
        // A position without a case keeps a null title and description and the default icon.
        switch (position) {
            case ID_LESSON:
                title = context.getString(R.string.str_conversation);
                desText = context.getString(R.string.str_conversation_description);
                idImage = R.drawable.ic_conversation;
                break;

            case ID_VOCABULARY:

                title = context.getString(R.string.str_vocabulary);
                desText = context.getString(R.string.str_vocabulary_description);
                break;


        }
        return DemoCardFragment.newInstance(position, title, desText, idImage);
    }

    @Override
    public int getCount() {
        return 2;
    }


}
