/*
 * Shows two tabs in a view pager tied to a tab bar: one fragment for adding a new word and one for
 * dictionary meanings. Both fragments receive the same argument bundle, copied from the launching
 * intent's extras. The add-word fragment reports back through AddWordFragmentListener: web content
 * is forwarded to the dictionary fragment, and onFinish closes the activity, returning the
 * vocabulary when the result is positive. Each selected tab index is saved to preferences.
 */
package com.pelneto.sample.ui.add_word;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.favourite.adapter.ViewPagerAdapter;
import com.pelneto.sample.utils.SharePreUtils;

public class NewWordActivity extends BaseActivity implements ViewPager.OnPageChangeListener, AddWordFragment.AddWordFragmentListener {
    @BindView(R.id.tabs)
    public TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Of these codes, only RESULT_CODE is set in this class, by onFinish.
     */
    public static int REQUEST_CODE = 73;
    public static int RESULT_CODE = 37;
    public static int RESULT_CODE_ADD_WORD = 38;
    public AddWordFragment addWordFragment;
    public EnglishMeanFragment englishMeanFragment;
    public ViewPagerAdapter adapter;
    @BindView(R.id.img_view)
    ImageView imgView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_word);
        setupViewPager(viewPager);
        // Tab titles come from the titles given to the adapter in setupViewPager.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        addWordFragment = new AddWordFragment();
        englishMeanFragment = new EnglishMeanFragment();

        Bundle bundle = new Bundle();
        // Launching without any extras makes getExtras return null, and this line then throws.
        bundle.putParcelable(MyConstant.TOPIC, getIntent().getExtras().getParcelable(MyConstant.TOPIC));
        bundle.putParcelableArrayList(MyConstant.CATEGORY, getIntent().getParcelableArrayListExtra(MyConstant.CATEGORY));

        String word = getIntent().getStringExtra(MyConstant.WORD);
        bundle.putString(MyConstant.WORD, word);
        // These two extras use literal string keys rather than MyConstant entries.
        String vocabulary_from_quote = getIntent().getStringExtra("vocabulary_from_quote");
        bundle.putString("vocabulary_from_quote", vocabulary_from_quote);
        boolean phrase = getIntent().getBooleanExtra(MyConstant.PHRASE, false);
        bundle.putBoolean(MyConstant.PHRASE, phrase);
        Parcelable vocabulary = getIntent().getParcelableExtra("vocabulary_from_sach_giai");
        bundle.putParcelable("vocabulary_from_sach_giai", vocabulary);
        // Both fragments get this one bundle as their arguments.
        addWordFragment.setArguments(bundle);
        addWordFragment.setListener(this);
        adapter.addFragment(addWordFragment, getString(R.string.new_word));
        englishMeanFragment.setArguments(bundle);
        adapter.addFragment(englishMeanFragment, getString(R.string.dictionary));
        viewPager.setAdapter(adapter);
        // A limit of 3 is above the two pages, so neither fragment is destroyed when switching
        // tabs.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stores the newly selected tab index through SharePreUtils on every page change.
        SharePreUtils.saveCurrentTabPosition(this, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Empty on purpose: the back key neither closes this activity nor pops anything.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void returnDataWebview(String webview) {
        // englishMeanFragment is created in setupViewPager, so after onCreate this check always
        // passes.
        if (englishMeanFragment != null) {
            englishMeanFragment.updateWeView(webview);
        }
    }

    @Override
    public void onFinish(boolean result, Vocabulary vocabulary) {
        // The vocabulary goes under the TOPIC key. On false, no result is set, so the caller gets
        // the default cancelled result.
        if (result == true) {
            Intent returnIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable(MyConstant.TOPIC, vocabulary);
            returnIntent.putExtras(bundle);
            setResult(RESULT_CODE, returnIntent);
        }
        finish();
    }
}
