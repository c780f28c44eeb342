/*
 * Drives a navigation drawer. setup wires the toolbar and the drawer toggle, and
 * onNavigationItemSelected routes each menu choice. Some choices start another activity. Others
 * put a new fragment in the shared container through showFragment. The dashboard choice removes
 * whatever fragment is there and hides the container. The drawer and _container fields are filled
 * in setup and read by both handlers, so setup must run before any menu selection arrives.
 */
package com.zalsavia;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.zalsavia.Activity.FundTransferActivity;
import com.zalsavia.Activity.IncomeReportActivity_New;
import com.zalsavia.Activity.MemberZoneActivity;
import com.zalsavia.Activity.MyIncomeActivity;
import com.zalsavia.Activity.NetworkActivityNew;
import com.zalsavia.Activity.PinManagementActivity_New;
import com.zalsavia.Activity.SendRecevieBitcoinsActivity;
import com.zalsavia.Fragments.CashWalletFragment;
import com.zalsavia.Fragments.MyFundFragment;
import com.zalsavia.Fragments.PaidPayoutFragment;
import com.zalsavia.Fragments.PayoutReportFragment;
import com.zalsavia.Fragments.ProductCategoryFragment;
import com.zalsavia.Fragments.TicketReportFragment;

/**
 * The drawer that HomeActivity sits in. Sections with a screen of their own are started; the
 * others are shown in the container over the dashboard tiles.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in setup and closed after every menu choice, so setup must have run before any item is
     * selected.
     */
    DrawerLayout drawer;
    /**
     * The view that holds the drawer's fragment sections; it is visible only while one of those
     * sections is shown.
     */
    View _container;

    /**
     * Runs right after setContentView, so the Toolbar and the drawer of the layout exist.
     */
    public void setup() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        _container = findViewById(R.id.container_homeActivity);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Ids that match no case do nothing here and go straight to closing the drawer, still
        // returning true.
        switch (item.getItemId()) {
            case R.id.nav_dashboard:
                Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container_homeActivity);
                if (shown != null) {
                    // commitNow removes the fragment at once, so it is gone before the container
                    // is hidden and the title is reset.
                    getSupportFragmentManager().beginTransaction().remove(shown).commitNow();
                }
                _container.setVisibility(View.GONE);
                getSupportActionBar().setTitle(R.string.app_name);
                break;
            case R.id.nav_memberZone:
                startActivity(new Intent(this, MemberZoneActivity.class));
                break;
            case R.id.nav_myNetwork:
                startActivity(new Intent(this, NetworkActivityNew.class));
                break;
            case R.id.nav_myIncome:
                startActivity(new Intent(this, MyIncomeActivity.class));
                break;
            case R.id.nav_incomeReport:
                startActivity(new Intent(this, IncomeReportActivity_New.class));
                break;
            case R.id.nav_pinManagement:
                startActivity(new Intent(this, PinManagementActivity_New.class));
                break;
            case R.id.nav_messages:
                startActivity(new Intent(this, FundTransferActivity.class));
                break;
            case R.id.nav_sendReceive:
                startActivity(new Intent(this, SendRecevieBitcoinsActivity.class));
                break;
            case R.id.nav_myFund:
                showFragment(new MyFundFragment(), item);
                break;
            case R.id.nav_wallet:
                showFragment(new CashWalletFragment(), item);
                break;
            case R.id.nav_paidPayout:
                showFragment(new PaidPayoutFragment(), item);
                break;
            case R.id.nav_pendingPayout:
                showFragment(new PayoutReportFragment(), item);
                break;
            case R.id.nav_products:
                showFragment(new ProductCategoryFragment(), item);
                break;
            case R.id.nav_support:
                showFragment(new TicketReportFragment(), item);
                break;
        }
        // Runs for every choice, including those that started another activity, so the drawer is
        // already closed when the user comes back.
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the item as handled, so the navigation view shows it as the
        // selected item.
        return true;
    }

    /**
     * The payout lists load when they are made visible, so the hint is given once the fragment
     * is in place, as a pager would.
     */
    private void showFragment(Fragment fragment, MenuItem item) {
        // Made visible first, because an earlier dashboard choice may have left the container
        // GONE.
        _container.setVisibility(View.VISIBLE);
        // replace drops any fragment already in the container, and commitNow attaches the new one
        // at once, so it is in place before the visibility hint on the next line.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_homeActivity, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        // The toolbar takes the title of the chosen drawer item, so the heading always matches the
        // menu entry.
        getSupportActionBar().setTitle(item.getTitle());
    }
}
