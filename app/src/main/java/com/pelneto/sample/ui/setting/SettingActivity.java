/*
 * Hosts three settings pages (vocabulary, lesson conversion and info) in a ViewPager tied to a
 * TabLayout. onCreate must follow a set order. First setupViewPager gives the pager its fragments.
 * Then setupWithViewPager creates one tab per page. Only then can setupTabIcons fetch tabs 0 to 2
 * and give each a custom view. Each page change stores the selected index through SharePreUtils.
 * The back key finishes with RESULT_CODE, while the close button finishes without setting a
 * result.
 */
package com.pelneto.sample.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.model.CategoryVocabulary;
import com.pelneto.sample.ui.favourite.adapter.ViewPagerAdapter;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.List;

public class SettingActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    public static int REQUEST_CODE = 73;
    public static int RESULT_CODE = 37;

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    public TabLayout tabLayout;

    public ViewPagerAdapter adapter;

    public SettingVocabularyFragment settingVocabularyFragment;
    public SettingQuoteFragment settingQuoteFragment;
    public SettingInfoFragment settingInfoFragment;

    private TextToSpeech textToSpeech;

    private List<CategoryVocabulary> categories;


    @BindView(R.id.img_view)
    ImageView imgView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        setupViewPager(viewPager);
        // Must come after setupViewPager. Tabs are built from the adapter's pages, and
        // setupTabIcons would get null from getTabAt if they did not exist yet.
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
        // From here on, every page change reaches onPageSelected and is saved.
        viewPager.setOnPageChangeListener(this);

    }

    @OnClick(R.id.btn_close)
    public void Close() {
        // No setResult call here, so a calling activity gets the default canceled result.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        settingVocabularyFragment = new SettingVocabularyFragment();
        settingQuoteFragment = new SettingQuoteFragment();
        settingInfoFragment = new SettingInfoFragment();
        // The order of the addFragment calls fixes the tab indices: vocabulary is 0, lesson
        // conversion is 1 and info is 2. setupTabIcons relies on these indices.
        adapter.addFragment(settingVocabularyFragment, getString(R.string.vocabulary));
        adapter.addFragment(settingQuoteFragment, getString(R.string.lesson_conversion));
        adapter.addFragment(settingInfoFragment, getString(R.string.str_info));
        viewPager.setAdapter(adapter);
        // With only three pages, a limit of 3 keeps every fragment alive while switching tabs.
        viewPager.setOffscreenPageLimit(3);

    }

    private void setupTabIcons() {
        View vocabulary_tab = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        ImageView img_vocabulary = (ImageView) vocabulary_tab.findViewById(R.id.img_icon);
        TextView txt_vocabulary = (TextView) vocabulary_tab.findViewById(R.id.tv_title);
        img_vocabulary.setImageResource(R.drawable.ic_vocabulary);
        txt_vocabulary.setText(R.string.str_vocabulary);
        // Index 0 matches the first fragment added in setupViewPager. The same holds for indices 1
        // and 2 below.
        tabLayout.getTabAt(0).setCustomView(vocabulary_tab);

        View quote_tab = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        ImageView img_quote = (ImageView) quote_tab.findViewById(R.id.img_icon);
        TextView txt_quote = (TextView) quote_tab.findViewById(R.id.tv_title);
        img_quote.setImageResource(R.drawable.ic_quote_main);
        txt_quote.setText(R.string.lesson_conversion);
        tabLayout.getTabAt(1).setCustomView(quote_tab);

        View info_tab = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        ImageView img_info = (ImageView) info_tab.findViewById(R.id.img_icon);
        TextView txt_info = (TextView) info_tab.findViewById(R.id.tv_title);
        img_info.setImageResource(R.drawable.ic_info);
        txt_info.setText(R.string.str_info);
        tabLayout.getTabAt(2).setCustomView(info_tab);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // For example, swiping to the info page saves 2.
        SharePreUtils.saveCurrentTabPosition(SettingActivity.this, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {
        // The result is set before finishing so the caller receives RESULT_CODE. The parent
        // onBackPressed still runs afterwards.
        setResult(RESULT_CODE);
        finish();
        super.onBackPressed();

    }
}
