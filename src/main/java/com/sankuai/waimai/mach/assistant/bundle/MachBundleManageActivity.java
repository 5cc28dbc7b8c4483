/*
 * Builds its UI in code: a vertical LinearLayout with a TabLayout on top and a ViewPager filling
 * the rest. A FragmentPagerAdapter supplies three fragments, BundleTemplateSource,
 * AssetTemplateSource and BundleManagerFragment, and the tabs take their titles from TITLES
 * through getPageTitle.
 */
package com.sankuai.waimai.mach.assistant.bundle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Local bundle manager of the debug settings: the cached template bundles, the templates packaged in the assets and
 * the download manager, one tab each.
 */
public class MachBundleManageActivity extends AppCompatActivity {
    /**
     * Tab titles in page order; its length is also the page count, so a new page needs a title
     * here and a case in getItem.
     */
    public static final String[] TITLES = {"本地模板", "内置模板", "下载管理"};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabLayout = new TabLayout(this);
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewPager viewPager = new ViewPager(this);
        // FragmentPagerAdapter needs its ViewPager to have an id, and a view built in code has
        // none until one is generated.
        viewPager.setId(View.generateViewId());
        // Zero height with weight 1 lets the pager take all the space below the tabs.
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new BundleTemplateSource();
                } else if (position == 1) {
                    return new AssetTemplateSource();
                }
                // Any position after 1, that is the third tab, gets the download manager fragment.
                return new BundleManagerFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Called after setAdapter, so the tabs are built from the adapter's titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
