/*
 * Drives the signed-in home screen through Robolectric. It checks the dashboard tiles, the news
 * line and drawer header, and the exit prompt on back. It also checks where each drawer item leads
 * and that resuming without a network leaves no dialog showing. Each test first signs in as the
 * same seeded member through the base class, so the asserted balances, counts and status come from
 * the stub server's data for that member. Values loaded after the screen appears are polled with
 * waitUntil; tile rows are read directly.
 */
package com.zalsavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

import com.zalsavia.Activity.FundTransferActivity;
import com.zalsavia.Activity.HomeActivity;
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

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The dashboard and the drawer. */
public class DashboardTest extends AppTest {

    @Test
    public void dashboardShowsTilesNewsAndTheHeaderAndAsksBeforeExit() {
        HomeActivity home = signIn("ZS1000001", "pass123");
        RecyclerView tiles = home.findViewById(R.id.rv_homeActivity_recyclerview);
        // Row 0 is the wallet tile. Its points match the 5000 wallet balance the wallet section
        // shows for the same member in the funds tests.
        assertEquals("Wallet Balance", text(row(tiles, 0), R.id.tv_home_item_name));
        assertEquals("5000", text(row(tiles, 0), R.id.tv_home_item_points));
        assertEquals("2", text(row(tiles, 2), R.id.tv_home_item_points));
        // The news line and the header status arrive after the screen is built, so both are polled
        // instead of asserted once. The header's user id is read only after the status wait, when
        // the header has been filled.
        waitUntil(() -> text(home.getWindow().getDecorView(), R.id.tv_homeActivity_updateLine)
                .equals("New member app is live , Payouts every Monday"));
        NavigationView drawer = home.findViewById(R.id.nav_view);
        waitUntil(() -> text(drawer.getHeaderView(0), R.id.tv_mainActivity_status).equals("Active"));
        assertEquals("ZS1000001", text(drawer.getHeaderView(0), R.id.tv_mainActivity_userId));

        // Back does not finish the activity by itself. It raises a confirmation dialog, and
        // finishing follows only from its positive button.
        home.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Click yes to exit!", dialogMessage());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Finishing is polled rather than asserted at once, because it may follow the click on a
        // later pass of the main looper.
        waitUntil(home::isFinishing);
    }

    @Test
    public void theDrawerReachesEverySection() {
        HomeActivity home = signIn("ZS1000001", "pass123");
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        // Each pair maps a drawer item id to the activity class it must start. As the code stands,
        // the messages item starts the fund transfer activity and the send/receive item starts the
        // bitcoin activity.
        Object[][] screens = {{R.id.nav_memberZone, MemberZoneActivity.class}, {R.id.nav_myNetwork, NetworkActivityNew.class},
                {R.id.nav_myIncome, MyIncomeActivity.class}, {R.id.nav_incomeReport, IncomeReportActivity_New.class},
                {R.id.nav_pinManagement, PinManagementActivity_New.class}, {R.id.nav_messages, FundTransferActivity.class},
                {R.id.nav_sendReceive, SendRecevieBitcoinsActivity.class}};
        for (Object[] screen : screens) {
            // The selection handler is called directly instead of tapping the drawer.
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent its own item produced.
            home.onNavigationItemSelected(menu.findItem((Integer) screen[0]));
            assertEquals(((Class<?>) screen[1]).getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // These items swap a fragment into the home container instead of starting an activity. The
        // check reads the container right after selection, so it relies on the transaction already
        // being applied.
        Object[][] sections = {{R.id.nav_myFund, MyFundFragment.class}, {R.id.nav_wallet, CashWalletFragment.class},
                {R.id.nav_paidPayout, PaidPayoutFragment.class}, {R.id.nav_pendingPayout, PayoutReportFragment.class},
                {R.id.nav_products, ProductCategoryFragment.class}, {R.id.nav_support, TicketReportFragment.class}};
        for (Object[] section : sections) {
            home.onNavigationItemSelected(menu.findItem((Integer) section[0]));
            Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.container_homeActivity);
            assertEquals(section[1], shown.getClass());
            assertTrue(shown.isVisible());
        }
        // Choosing the dashboard must leave the container empty, whichever section was shown last.
        home.onNavigationItemSelected(menu.findItem(R.id.nav_dashboard));
        assertEquals(null, home.getSupportFragmentManager().findFragmentById(R.id.container_homeActivity));
    }

    @Test
    public void resumingOfflineLeavesNoDialogShowing() {
        signIn("ZS1000001", "pass123");
        // Clearing the active network through the connectivity shadow makes the next launch see
        // the device as offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        launch(HomeActivity.class);
        // The latest dialog is dereferenced, so one must exist, whether from this launch or the
        // earlier sign-in. The check is only that none is left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
