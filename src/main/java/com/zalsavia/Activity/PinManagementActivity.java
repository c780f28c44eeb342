/*
 * Hosts five pin screens as swipeable tabs under a toolbar, and the toolbar title follows the
 * selected tab. onCreate fills the nested ViewPagerAdapter with fragments and tab labels in order,
 * then binds it to the ViewPager and TabLayout. It then reads the toolbar titles from the
 * pinManagement string array. equalTabWidth and setupTabIcons run after setupWithViewPager because
 * both need the tabs that call creates. Tab position i, fragment i, label i and app_tab[i] all
 * refer to the same page.
 */
package com.zalsavia.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalsavia.Fragments.PinReportFragment;
import com.zalsavia.Fragments.PinRequestFragment;
import com.zalsavia.Fragments.TopUpFragment;
import com.zalsavia.Fragments.TransferPinFragment;
import com.zalsavia.Fragments.TransferPinReportFragment;
import com.zalsavia.R;

import java.util.ArrayList;

public class PinManagementActivity extends AppCompatActivity {


    TabLayout tabLayout;
    ViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;

    String[] app_tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_management);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setCurrentItem(0);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // With five pages, a limit of four keeps every fragment alive from any position, so
        // switching tabs never recreates one.
        viewPager.setOffscreenPageLimit(4);

        // The order of these calls fixes each page's position. The label passed here is the tab
        // text, while the toolbar title comes from app_tab.
        viewPagerAdapter.addFragment(new TopUpFragment(), "TopUp");
        viewPagerAdapter.addFragment(new TransferPinFragment(), "Transfer Pin");
        viewPagerAdapter.addFragment(new PinReportFragment(), "Pin Report");
        viewPagerAdapter.addFragment(new TransferPinReportFragment(), "Transfer Pin Report");
        viewPagerAdapter.addFragment(new PinRequestFragment(), "Pin Request");

        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // The array needs at least five entries, because the listener indexes positions 0 to 4
        // into it.
        app_tab = getResources().getStringArray(R.array.pinManagement);

        // The listener below fires only when the tab changes, so the first page's title is set
        // here.
        getSupportActionBar().setTitle(app_tab[0]);

        equalTabWidth(); //For justified tabs with equal width

        setupTabIcons();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }


    //For justified tabs with equal width
    private void equalTabWidth() {
        // Assumes the TabLayout's first child is the strip that holds one view per tab, each using
        // LinearLayout params.
        android.view.ViewGroup slidingTabStrip = (android.view.ViewGroup) tabLayout.getChildAt(0);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tab = slidingTabStrip.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab.getLayoutParams();
            // Giving every tab a weight of 1 splits the strip width evenly, so with five tabs each
            // gets one fifth.
            layoutParams.weight = 1;
            tab.setLayoutParams(layoutParams);
        }
    }


    private void setupTabIcons() {


        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager directly, so selecting a tab changes the page even though this
                // listener is set after setupWithViewPager.
                viewPager.setCurrentItem(tab.getPosition());

                // Position i picks app_tab[i]. A position above 4 leaves the title unchanged.
                switch (tab.getPosition()) {

                    case 0:
                        getSupportActionBar().setTitle(app_tab[0]);
                        break;
                    case 1:
                        getSupportActionBar().setTitle(app_tab[1]);

                        break;
                    case 2:
                        getSupportActionBar().setTitle(app_tab[2]);
                        break;
                    case 3:
                        getSupportActionBar().setTitle(app_tab[3]);
                        break;
                    case 4:
                        getSupportActionBar().setTitle(app_tab[4]);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                switch (tab.getPosition()) {

                    case 0:
                        getSupportActionBar().setTitle(app_tab[0]);
                        break;
                    case 1:
                        getSupportActionBar().setTitle(app_tab[1]);
                        break;
                    case 2:
                        getSupportActionBar().setTitle(app_tab[2]);
                        break;
                    case 3:
                        getSupportActionBar().setTitle(app_tab[3]);
                        break;
                    case 4:
                        getSupportActionBar().setTitle(app_tab[4]);
                        break;
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public class ViewPagerAdapter extends FragmentPagerAdapter {

        /**
         * addFragment grows these two lists together, so the same index reaches both a page and
         * its label.
         */
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> tabTitle = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public void addFragment(Fragment fragment, String title) {

            fragments.add(fragment);
            tabTitle.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance added at that position. The page count and the titles come from
            // the same lists.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count, and therefore the tab count, equals the number of addFragment calls.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitle.get(position);
        }
    }
}
