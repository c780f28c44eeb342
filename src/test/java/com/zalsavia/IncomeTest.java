/*
 * Opens each My Income and Income Report row from the drawer and checks what each history lists.
 * It also checks a date filter on growth income and the notice shown to a member with no entries
 * of a type. open picks a drawer item, then clicks the row whose name text matches in the given
 * list. history condenses a list into its first description and its row count, so one equality
 * covers both. Expected values follow the stub server's ledger for each member.
 */
package com.zalsavia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** My Income and Income Report. */
public class IncomeTest extends AppTest {

    /**
     * The drawer item must start an activity that holds listId. The returned screen is the one
     * started by the matching row.
     */
    private Activity open(int drawerItem, int listId, String name) {
        Activity menu = fromDrawer(drawerItem);
        return openRow(menu, menu.findViewById(listId), R.id.tv_memberZoneAdapter_memberName, name);
    }

    private Activity myIncome(String name) {
        return open(R.id.nav_myIncome, R.id.recyclerView_myIncome, name);
    }

    /** The first row's description and the number of rows of a history list. */
    private static String history(View screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        String first = text(row(list, 0), R.id.tv_historyReportAdapter_description);
        // For example, a list whose first entry reads "Matching of 1 pair" and which holds two
        // rows yields "Matching of 1 pair / 2".
        return first + " / " + list.getAdapter().getItemCount();
    }

    /**
     * The decor view lets the static helpers search the whole window, including views outside the
     * content layout.
     */
    private static View view(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    @Test
    public void myIncomeRowsShowTheLedgerOfTheirType() {
        assertEquals("Matching of 1 pair / 2", history(view(myIncome("Matching Bonus")), R.id.recyclerView_matchingBonusActivity));
        assertEquals("Super fast reward, 2 directs in 10 days / 1",
                history(view(myIncome("Super Fast Reward")), R.id.recyclerView_superFastActivity));
        assertEquals("Level 1 award / 2", history(view(myIncome("Level Awards")), R.id.recyclerView_levelAwardsActivity));
        assertEquals("Leadership bonus March / 1",
                history(view(myIncome("LeaderShip Bonus")), R.id.recyclerView_lBeaderShiponusActivity));
        assertEquals("Travel fund March / 1", history(view(myIncome("Travel Funds")), R.id.recyclerView_travelFundsActivity));
        assertEquals("Car fund March / 1", history(view(myIncome("Car Funds")), R.id.recyclerView_carFundsActivity));
        // Family Funds is read from the car funds list id, so both screens use that same layout
        // id.
        assertEquals("Family fund March / 1", history(view(myIncome("Family Funds")), R.id.recyclerView_carFundsActivity));
        // The transaction report mixes entry types; its first row is a direct income entry, and it
        // holds 15 rows.
        assertEquals("Direct income from ZS1000002 / 15",
                history(view(myIncome("Transaction Report")), R.id.recyclerView_packageHistoryFragment));
    }

    @Test
    public void incomeReportRowsShowDirectBinaryGrowthAndTransactions() {
        Activity transactions = open(R.id.nav_incomeReport, R.id.recyclerView_Income_Report, "Transaction Report");
        // This report row gives the same first entry and count as the My Income one, so both menus
        // reach the same report.
        assertEquals("Direct income from ZS1000002 / 15", history(view(transactions), R.id.recyclerView_packageHistoryFragment));
        Activity direct = open(R.id.nav_incomeReport, R.id.recyclerView_Income_Report, "Direct Income");
        RecyclerView directs = direct.findViewById(R.id.recyclerView_DirectIncomeFragment);
        assertEquals("100", text(row(directs, 0), R.id.tv_directIncomeAdapter_amount));
        Activity binary = open(R.id.nav_incomeReport, R.id.recyclerView_Income_Report, "Binary Income");
        assertEquals("400", text(row(binary.findViewById(R.id.recyclerView_binaryIncomeFragment), 1), R.id.tv_directIncomeAdapter_amount));
        Activity growth = open(R.id.nav_incomeReport, R.id.recyclerView_Income_Report, "Growth Income");
        assertEquals("Growth for March", text(row(growth.findViewById(R.id.recyclerView_growthIncomeFragment), 1),
                R.id.tv_directIncomeAdapter_operation));
    }

    @Test
    public void aDateRangeLeavesOutEntriesOutsideIt() {
        Activity growth = open(R.id.nav_incomeReport, R.id.recyclerView_Income_Report, "Growth Income");
        RecyclerView list = growth.findViewById(R.id.recyclerView_growthIncomeFragment);
        // Reading row 1 first makes sure the unfiltered list has loaded at least two entries. That
        // way, the later count of 1 shows that the filter really removed entries.
        row(list, 1);
        type(growth, R.id.edt_growthIncomeFragment_startDate, "2026-3-1");
        type(growth, R.id.edt_growthIncomeFragment_endDate, "2026-3-31");
        click(growth, R.id.edt_growthIncomeFragment_find);
        // Only one entry falls inside the typed range, and its amount is 90.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("90", text(row(list, 0), R.id.tv_directIncomeAdapter_amount));
    }

    @Test
    public void aMemberWithNoEntriesOfATypeIsToldSo() {
        // This second member has no car fund entries. The screen reports that with a toast, which
        // is polled because the reply comes later.
        Activity menu = fromDrawer("ZS1000002", "asha123", R.id.nav_myIncome);
        openRow(menu, menu.findViewById(R.id.recyclerView_myIncome), R.id.tv_memberZoneAdapter_memberName, "Car Funds");
        waitUntil(() -> "Data not Available".equals(ShadowToast.getTextOfLatestToast()));
    }
}
