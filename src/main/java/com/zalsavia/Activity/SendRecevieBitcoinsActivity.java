/*
 * Hosts three swipeable tabs, Contacts, Send and Receive, backed by PinReportFragment,
 * MyRewardsFragment and SentMailFragment, and keeps the action bar title in step with the selected
 * tab. ViewPagerAdapter supplies fragments and tab texts in the order they were added, and
 * setupWithViewPager builds the tabs from it. setupTabIcons then adds the icons and the title
 * listener.
 */
package com.zalsavia.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;

import com.zalsavia.Fragments.MyRewardsFragment;
import com.zalsavia.Fragments.PinReportFragment;
import com.zalsavia.Fragments.SentMailFragment;
import com.zalsavia.R;

import java.util.ArrayList;

public class SendRecevieBitcoinsActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;
    String[] app_tab;
    public int position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_recevie_bitcoins);
        getSupportActionBar().setTitle("Send Receive Bitcoins");


        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setCurrentItem(0);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // With three pages, a limit of two keeps every page alive whichever tab is showing, so
        // switching tabs does not recreate fragments.
        viewPager.setOffscreenPageLimit(2);
        viewPagerAdapter.addFragment(new PinReportFragment(), "Contacts");
        viewPagerAdapter.addFragment(new MyRewardsFragment(), "Send");
        viewPagerAdapter.addFragment(new SentMailFragment(), "Receive");
        viewPager.setAdapter(viewPagerAdapter);
        // Tabs exist only after this call, so setupTabIcons must run after it or getTabAt would
        // return null.
        tabLayout.setupWithViewPager(viewPager);
        // The resource array must hold at least three titles, one for each tab index used below.
        app_tab = getResources().getStringArray(R.array.send_receive_bitcoins);
        // Replaces the literal title set earlier with the first tab's title, since tab 0 is shown
        // first.
        getSupportActionBar().setTitle(app_tab[0]);
        setupTabIcons();

    }

    private void setupTabIcons() {
        int[] tabIcons = {
                R.drawable.ic_man_user,
                R.drawable.ic_bitcoin_send,
                R.drawable.ic_bitcoin_receive
        };
        // Icons are assigned by index, so their order must match the fragment order added in
        // onCreate.
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);

        // Selecting a tab moves the pager and sets the title to app_tab at that tab's index. For
        // example, tapping Send (index 1) shows app_tab[1].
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


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu, and this activity defines no handler for its items.
        getMenuInflater().inflate(R.menu.buy_vouchers_menu, menu);
        return true;
    }

    /**
     * Keeps fragments and titles in two parallel lists, and addFragment appends to both so index i
     * in each refers to the same page. Pages must be added before setAdapter, because getCount is
     * the list size.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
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
            return fragments.get(position);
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
