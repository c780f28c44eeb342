/*
 * Hosts a three-tab pager for fund transfers: a ComposeEmailFragment page titled Transfer and two
 * InboxFragment pages titled Send Details and Receive Details. onCreate fills the inner adapter,
 * attaches it to the ViewPager and links the TabLayout to it, so tab labels come from the adapter
 * titles. It then installs a tab listener that moves the pager and sets the action-bar title from
 * the fund_transfer string array.
 */
package com.zalsavia.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.zalsavia.Fragments.ComposeEmailFragment;
import com.zalsavia.Fragments.InboxFragment;
import com.zalsavia.R;

import java.util.ArrayList;

public class FundTransferActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;
    String[] app_tab;
    public int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_transfer);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setCurrentItem(0);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // A limit of 2 with only three pages keeps every page alive whichever tab is shown, so no
        // page is torn down and rebuilt on switching.
        viewPager.setOffscreenPageLimit(2);
        viewPagerAdapter.addFragment(new ComposeEmailFragment(), "Transfer");
        viewPagerAdapter.addFragment(new InboxFragment(), "Send Details");
        viewPagerAdapter.addFragment(new InboxFragment(), "Receive Details");
        // The adapter must be filled before this call, since the pager reads getCount and builds
        // pages from it here.
        viewPager.setAdapter(viewPagerAdapter);

        // Runs after setAdapter so one tab is created per adapter page, each labelled by
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // Titles are read at positions 0 to 2 here and in the tab listener, so this array needs at
        // least three entries.
        app_tab = getResources().getStringArray(R.array.fund_transfer);
        getSupportActionBar().setTitle(app_tab[0]);
        setupTabIcons();
    }

    private void setupTabIcons() {
        int[] tabIcons = {
                R.drawable.ic_man_user,
                R.drawable.ic_bitcoin_send,
                R.drawable.ic_bitcoin_receive,
        };     //icons of tabs

        // Moves the pager on tab taps and keeps the action-bar title in step, using the tab
        // position as the index into app_tab.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());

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

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Sets the title of the tab being left; when switching, the selected callback for
                // the new tab then overwrites it with the new title.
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
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
    }

    /**
     * Keeps two parallel lists so that one index gives both a page and its label; addFragment is
     * their only writer and appends to both together.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> tabTitle = new ArrayList<>();
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String s){
            fragments.add(fragment);
            tabTitle.add(s);
        }

        @Override
        public Fragment getItem(int position) {
            return  fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitle.get(position);
        }
    }
}
