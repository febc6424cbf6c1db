/*
 * Screen that shows saved vocabulary in a ViewPager holding a single MyWordFragment tab. The
 * categories passed in the launching intent decide the tab title and what the fragment is given.
 * The selected tab index is saved on each page change and restored when the pager is set up. Back
 * first hides the fragment's expanded bottom sheet, clear-all asks for confirmation, creation may
 * show a rating prompt, and each resume shows an interstitial ad.
 */
package com.pelneto.sample.ui.favourite;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.model.CategoryVocabulary;
import com.pelneto.sample.ui.favourite.adapter.ViewPagerAdapter;
import com.pelneto.sample.ui.favourite.fragment.MyWordFragment;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.List;
import java.util.Random;

public class FavouriteActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    public ViewPagerAdapter adapter;
    @BindView(R.id.tabs)
    public TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.img_clear_all)
    ImageView imgClearAll;
    @BindView(R.id.img_view)
    ImageView imgView;
    private MyWordFragment myWordFragment;
    private List<CategoryVocabulary> categories;

    /**
     * Gives other code access to the clear-all button, which this screen only ever hides.
     */
    public ImageView getImageViewClearAll() {
        return imgClearAll;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_two);
        imgClearAll.setVisibility(View.GONE);
        this.setBackgroundBlueColor(imgView, "ic_back_white.jpg");
        // Without extras, categories stays null and the pager falls back to the learned-words tab.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            categories = bundle.getParcelableArrayList(MyConstant.CATEGORY);
        }
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOnPageChangeListener(this);
        showRating();
        // The ad is set up here and shown in onResume, which runs after onCreate, so setup comes
        // before the first show.
        setupInterstitialAd();
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Each branch adds exactly one fragment. With one category, the tab takes that category's
        // trimmed name; with several, it gets a shared group title. Both cases pass the whole list
        // to the fragment.
        if (categories != null) {
            myWordFragment = new MyWordFragment();
            imgClearAll.setVisibility(View.GONE);
            if (categories.size() == 1) {
                adapter.addFragment(myWordFragment, categories.get(0).name.trim());
                myWordFragment.setType(categories);
            } else {
                adapter.addFragment(myWordFragment, getString(R.string.group_word));
                myWordFragment.setType(categories);
            }

        } else {
            myWordFragment = new MyWordFragment();
            myWordFragment.setType(null);
            adapter.addFragment(myWordFragment, getString(R.string.word_have_learn));
        }
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);
        // ViewPager clamps the saved index to its page range, so with this single page any saved
        // index opens page 0.
        viewPager.setCurrentItem(SharePreUtils.getCurrentTabPosition(this));
    }

    @OnClick(R.id.img_clear_all)
    public void onClearAll() {
        // Clearing is confirmed in a dialog first, and the fragment's clearAll runs only when the
        // user taps yes.
        if (myWordFragment != null) {
            DialogFactory.getInstance().showDialogMessage(this, true, getString(R.string.delete_word), getString(R.string.clear_all_message),
                    getString(R.string.yes),
                    getString(R.string.str_cancel),
                    new DialogFactory.MessageListener() {
                        @Override
                        public void isOK(boolean value) {
                            if (value) {
                                myWordFragment.clearAll();
                            }
                        }
                    }

            ).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showInterstitialAd();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        SharePreUtils.saveCurrentTabPosition(this, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {
        try {
            // An expanded sheet is hidden instead of leaving the screen. It must be made hideable
            // first, because BottomSheetBehavior rejects STATE_HIDDEN otherwise.
            if (myWordFragment != null && myWordFragment.getBottomSheetBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED) {
                myWordFragment.getBottomSheetBehavior().setHideable(true);
                myWordFragment.getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);

            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            // Any error while reading the sheet still lets the back press leave the screen.
            e.printStackTrace();
            super.onBackPressed();
        }

    }

    public void showRating() {
        boolean check = SharePreUtils.getInstance().getCheckRating(this);
        boolean firtTime = SharePreUtils.getInstance().isFirstApp(this);
        // The prompt is considered only when rating has not been checked and this is not the first
        // launch. nextInt(5) returns 0 to 4, so matching 3 shows the prompt on about one call in
        // five.
        if (!check && !firtTime) {
            Random generator = new Random();
            int type = generator.nextInt(5);
            if (type == 3) {
                DialogFactory.getInstance().showDialogMessage(this, true, getString(R.string.rating_us), getString(R.string.description_rating),
                        getString(R.string.yes),
                        getString(R.string.later),
                        new DialogFactory.MessageListener() {
                            @Override
                            public void isOK(boolean value) {
                                if (value) {
                                    CommonUtil.onRating(FavouriteActivity.this);
                                }
                            }
                        }
                ).show();
            }
        }
        // Runs after the check on every call, so the first-launch value read above reflects the
        // state before this call.
        SharePreUtils.getInstance().onSaveFirst(this, false);
    }
}
