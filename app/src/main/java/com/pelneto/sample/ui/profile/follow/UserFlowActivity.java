package com.pelneto.sample.ui.profile.follow;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.ui.favourite.adapter.ViewPagerAdapter;

/**
 * The following and follower lists of a user, as two tabs. TYPE_SCREEN picks the tab shown first
 * (0 following, 1 followers); USER_NAME is the title.
 */
public class UserFlowActivity extends BaseActivity {
    public static final String TYPE_SCREEN = "type_screen";
    public static final String USER_NAME = "user_name";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_flow);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getIntent().getStringExtra(USER_NAME));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new FollowingFragment(), getString(R.string.following));
        adapter.addFragment(new FollowerFragment(), getString(R.string.followers));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(getIntent().getIntExtra(TYPE_SCREEN, 0));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
