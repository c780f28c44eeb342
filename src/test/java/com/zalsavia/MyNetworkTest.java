/*
 * UI tests for the My Network menu. Each test signs in, opens the network screen from the
 * navigation drawer and taps a named row. It then checks the rows, toasts or dialog state of the
 * screen that opens. The open and downline helpers bundle the repeated drawer, row and track-id
 * steps. waitUntil is used wherever a list or toast depends on a reply that may not have arrived
 * yet. The last two tests cover a member with an empty leg and a stub that has been stopped.
 */
package com.zalsavia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.zalsavia.Activity.NetworkActivityNew;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My Network's rows. */
public class MyNetworkTest extends AppTest {

    /**
     * Uses the single-argument fromDrawer, so each test that goes through here runs as that
     * helper's default member. It taps the row whose member-name text equals name and returns the
     * screen that tap starts.
     */
    private Activity open(String name) {
        NetworkActivityNew network = fromDrawer(R.id.nav_myNetwork);
        return openRow(network, network.findViewById(R.id.recyclerView_NetworkNew), R.id.tv_memberZoneAdapter_memberName, name);
    }

    /**
     * Reads the track id in the row at position. The left, right and all screens all use the
     * tv_leftAdapter_trackId view in their rows, so callers pass only the list id.
     */
    private static String downline(Activity screen, int listId, int position) {
        return text(row(screen.findViewById(listId), position), R.id.tv_leftAdapter_trackId);
    }

    @Test
    public void memberTreeShowsEachLevelAndALevelsMembers() {
        Activity tree = open("Member Tree");
        RecyclerView levels = tree.findViewById(R.id.recyclerView_levelActivity);
        assertEquals("Total : 2", text(row(levels, 0), R.id.tv_levelReportAdapter_total));
        assertEquals("Total : 3", text(row(levels, 1), R.id.tv_levelReportAdapter_total));
        assertEquals("Active: 1", text(row(levels, 1), R.id.tv_levelReportAdapter_active));
        // Taps the second level. The member screen it opens must list as many members as that
        // level's Total, three here.
        tap(row(levels, 1));
        Activity members = next(tree);
        RecyclerView list = members.findViewById(R.id.recyclerView_levelMemberActivity);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("ZS1000004", text(row(list, 0), R.id.tv_levelReportMemberAdapterItem_agentId));
    }

    @Test
    public void leftRightAndAllDownlinesCoverTheirLegsAtEveryDepth() {
        Activity left = open("Left Downlines");
        assertEquals("ZS1000005", downline(left, R.id.recyclerView_leftTeamActivity, 2));
        // The count is checked as well as one row, so extra or missing members in the leg also
        // fail the test.
        assertEquals(3, ((RecyclerView) left.findViewById(R.id.recyclerView_leftTeamActivity)).getAdapter().getItemCount());
        Activity right = open("Right Downlines");
        assertEquals("ZS1000006", downline(right, R.id.recyclerView_rightTeamActivity, 1));
        assertEquals(2, ((RecyclerView) right.findViewById(R.id.recyclerView_rightTeamActivity)).getAdapter().getItemCount());
        Activity all = open("All Downlines");
        // All Downlines shows the right-team list id. The stub builds the All list as the left leg
        // followed by the right leg, so ZS1000006 moves from right-leg index 1 to 3 + 1 = 4.
        assertEquals("ZS1000006", downline(all, R.id.recyclerView_rightTeamActivity, 4));
    }

    @Test
    public void myDirectsAreTheMembersSponsored() {
        Activity directs = open("My Directs");
        RecyclerView list = directs.findViewById(R.id.recyclerView_myDirectActivity);
        assertEquals("ZS1000005", text(row(list, 2), R.id.tv_myDirectAdapter_trackId));
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void businessReportSumsTheTopUpsOfTheChosenLeg() {
        Activity business = open("Business Report");
        RecyclerView list = business.findViewById(R.id.recyclerView_businessActivity);
        // Waits for the unfiltered report first, so the later count of 2 can only come from the
        // Find request and not from the initial load.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        type(business, R.id.et_trackId, "ZS1000001");
        // Spinner positions 1 and 2 select the two legs. The same root gives 2 rows for one leg
        // and 1 row for the other.
        choose(business, R.id.spinner_biusignessreport, 1);
        click(business, R.id.btn_Find);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("5000", text(row(list, 0), R.id.tv_business_points));
        assertEquals("ZS1000004", text(row(list, 1), R.id.tv_business_MemberId));

        choose(business, R.id.spinner_biusignessreport, 2);
        click(business, R.id.btn_Find);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("ZS1000003", text(row(list, 0), R.id.tv_business_MemberId));
    }

    @Test
    public void anEmptyLegSaysSo() {
        // Signs in as a different member, so the left-downline request returns no rows and the
        // screen has to report that in a toast.
        NetworkActivityNew network = fromDrawer("ZS1000004", "manoj123", R.id.nav_myNetwork);
        openRow(network, network.findViewById(R.id.recyclerView_NetworkNew), R.id.tv_memberZoneAdapter_memberName, "Left Downlines");
        waitUntil(() -> "Data not available".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedDownlineLoadClosesItsDialogAndSaysSo() {
        NetworkActivityNew network = fromDrawer(R.id.nav_myNetwork);
        // The stub is stopped only after the network screen has loaded, so the only request that
        // fails is the downline one. The progress dialog must then be dismissed and a Server Error
        // toast shown.
        stub.stop();
        openRow(network, network.findViewById(R.id.recyclerView_NetworkNew), R.id.tv_memberZoneAdapter_memberName, "Left Downlines");
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
    }
}
