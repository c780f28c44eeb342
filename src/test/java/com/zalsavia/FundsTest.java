/*
 * Covers the money flows for a signed-in member. These are the add-fund wizard through bank choice
 * and payment confirmation, the non-bank payment branch, fund transfer with its member lookup and
 * balance check, history, and the wallet and payout lists. Most tests enter through myFund, which
 * signs in and opens a named row of the My Fund section. Results are checked on screen and against
 * what the stub server recorded, such as fund requests and the ledger size. Two tests hold or stop
 * the server to see how stalled or failed requests are handled.
 */
package com.zalsavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.android.volley.NetworkDispatcher;
import com.zalsavia.Activity.HomeActivity;
import com.zalsavia.Activity.PackageHistoryActivity;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Add fund, fund transfer, history, wallet and payouts. */
public class FundsTest extends AppTest {

    /**
     * Signs in anew on every call and returns the activity started by the row whose name text
     * matches. A test that calls it twice therefore signs in twice.
     */
    private Activity myFund(String name) {
        HomeActivity home = signIn("ZS1000001", "pass123");
        RecyclerView rows = section(home, R.id.nav_myFund).findViewById(R.id.recyclerView);
        return openRow(home, rows, R.id.tv_memberZoneAdapter_memberName, name);
    }

    @Test
    public void addFundGoesThroughTheCompanyBankToTheFundRequest() {
        Activity addFund = myFund("Add Fund");
        type(addFund, R.id.edt_addFundActivity_amount, "2500");
        type(addFund, R.id.edt_addFundActivity_date, "2026-3-5");
        click(addFund, R.id.btn_addFundActivity_continue);
        // Each wizard step is reached through the activity the previous one started. A continue
        // button that rejected its input would leave no next screen to find.
        Activity selectBank = next(addFund);
        // Position 1 of the bank spinner is the bank whose account number is checked on the
        // following screen.
        choose(selectBank, R.id.spinner_selectBankActivity_bankName, 1);
        click(selectBank, R.id.btn_selectBankActivity_contune);
        Activity bankDetail = next(selectBank);
        assertEquals("00040155566", text(bankDetail.getWindow().getDecorView(), R.id.tv_bankDetailActivity_accountNo));
        click(bankDetail, R.id.btn_bankDetailActivity_continue);
        Activity confirm = next(bankDetail);
        type(confirm, R.id.edt_confirmPaymentActivity_referenceNo, "UTR778");
        click(confirm, R.id.btn_confirmPaymentActivity_submit);
        assertEquals("Fund request sent", dialogMessage());
        // The recorded request joins amount, mode, reference, date and the other-payment number
        // with spaces. The bank path enters no number, so the last field is the literal null.
        assertEquals("2500 Bank UTR778 2026-3-5 null", stub.fundRequest(0));
    }

    @Test
    public void aPaymentModeOtherThanBankSendsItsNumberAndTheEditedAmountAndSkipsTheBank() {
        Activity addFund = myFund("Add Fund");
        ((Spinner) addFund.findViewById(R.id.spinner_addFundActivity_paymentMode)).setSelection(1);
        // With the mode spinner at position 1, this amount is only provisional; the next screen
        // takes a new amount.
        type(addFund, R.id.edt_addFundActivity_amount, "800");
        type(addFund, R.id.edt_addFundActivity_date, "2026-3-6");
        click(addFund, R.id.btn_addFundActivity_continue);
        Activity paytm = next(addFund);
        // The non-bank mode reuses the bank-selection screen but hides its bank spinner and asks
        // for a payment number instead.
        assertFalse(paytm.findViewById(R.id.spinner_selectBankActivity_bankName).isShown());
        click(paytm, R.id.btn_selectBankActivity_contune);
        // Continuing with an empty payment number is refused by a toast, and the flow stays on
        // this screen.
        assertEquals("Please enter the payment no", ShadowToast.getTextOfLatestToast());
        type(paytm, R.id.edt_selectBankActivity_otherPaymentMode, "9800000001");
        type(paytm, R.id.edt_selectBankActivity_paymentAmount, "850");
        click(paytm, R.id.btn_selectBankActivity_contune);
        Activity confirm = next(paytm);
        type(confirm, R.id.edt_confirmPaymentActivity_referenceNo, "PTM1");
        click(confirm, R.id.btn_confirmPaymentActivity_submit);
        assertEquals("Fund request sent", dialogMessage());
        // The request carries 850, the amount edited on the second screen rather than the 800
        // typed first. It ends with the payment number where the bank path had null.
        assertEquals("850 Paytm PTM1 2026-3-6 9800000001", stub.fundRequest(0));
    }

    @Test
    public void fundTransferMovesTheAmountAndHistoryShowsIt() {
        Activity transfer = myFund("Fund Transfer");
        type(transfer, R.id.edt_fundTransferFragment_memberid, "ZS1000003");
        // Typing a member id starts a lookup whose answer fills the name field later, hence the
        // wait before the amount is entered.
        waitUntil(() -> text(transfer.getWindow().getDecorView(), R.id.edt_fundTransferFragment_memberName).equals("Vikram Rao"));
        type(transfer, R.id.edt_fundTransferFragment_amount, "99999");
        click(transfer, R.id.btn_fundTransferFragment_fundTransfer);
        // 99999 exceeds the member's balance and is refused with a toast. The retry with 700
        // happens on the same screen.
        waitUntil(() -> "Insufficient wallet balance".equals(ShadowToast.getTextOfLatestToast()));
        type(transfer, R.id.edt_fundTransferFragment_amount, "700");
        click(transfer, R.id.btn_fundTransferFragment_fundTransfer);
        waitUntil(() -> "Fund transferred successfully".equals(ShadowToast.getTextOfLatestToast()));

        Activity history = myFund("History");
        RecyclerView list = history.findViewById(R.id.recyclerView_packageHistoryFragment);
        // The entry is matched by description at a fixed row index, so the check depends on the
        // order of the stub's ledger.
        assertEquals("Fund transfer to ZS1000003", text(row(list, 2), R.id.tv_historyReportAdapter_description));
    }

    /**
     * Counts live Volley NetworkDispatcher threads. Every started RequestQueue runs its own
     * dispatchers, so the count grows whenever code builds and starts a new queue.
     */
    private static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void anUnknownMemberIdOrAFailedLookupLeavesNoName() {
        Activity transfer = myFund("Fund Transfer");
        type(transfer, R.id.edt_fundTransferFragment_memberid, "ZS1000003");
        waitUntil(() -> text(transfer.getWindow().getDecorView(), R.id.edt_fundTransferFragment_memberName).equals("Vikram Rao"));
        long threads = volleyThreads();
        type(transfer, R.id.edt_fundTransferFragment_memberid, "ZS9999999");
        waitUntil(() -> "Invalid Sponsor Id".equals(ShadowToast.getTextOfLatestToast()));
        // An equal count after the failed lookup shows that the lookup did not start another
        // request queue.
        assertEquals(threads, volleyThreads());
        type(transfer, R.id.edt_fundTransferFragment_amount, "10");
        click(transfer, R.id.btn_fundTransferFragment_fundTransfer);
        // The failed lookup left the name empty, so submitting stops at this field error.
        assertEquals("Please enter the member name", ((android.widget.EditText)
                transfer.findViewById(R.id.edt_fundTransferFragment_memberName)).getError().toString());
        // The ledger is expected to stay at 17 entries, so the refused submit must not have
        // recorded a transfer.
        assertEquals(17, stub.ledgerSize());

        type(transfer, R.id.edt_fundTransferFragment_memberid, "ZS1000003");
        waitUntil(() -> text(transfer.getWindow().getDecorView(), R.id.edt_fundTransferFragment_memberName).equals("Vikram Rao"));
        // With the stub stopped, the next lookup fails at the network level. The name field must
        // end empty instead of keeping the previously found member.
        stub.stop();
        type(transfer, R.id.edt_fundTransferFragment_memberid, "ZS1000002");
        waitUntil(() -> text(transfer.getWindow().getDecorView(), R.id.edt_fundTransferFragment_memberName).isEmpty());
    }

    @Test
    public void historyClosedWhileItsRequestIsPendingShowsNothingAfterwards() throws Exception {
        // Requests go to the held socket and get no answer while it is open. The activity is set
        // up and destroyed inside that window, so its reply can only come after destroy.
        try (ServerSocket held = holdRequests()) {
            Robolectric.buildActivity(PackageHistoryActivity.class).setup().destroy();
        }
        // Once the socket closes, settle lets the stalled request complete. The destroyed activity
        // must then show no toast.
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void walletAndPayoutsShowTheMembersRecords() {
        HomeActivity home = signIn("ZS1000001", "pass123");
        View wallet = section(home, R.id.nav_wallet);
        waitUntil(() -> text(wallet, R.id.tv_cashWalletFragment_walletBalance).equals("5000"));
        assertEquals("Fund transfer to ZS1000003",
                text(row(wallet.findViewById(R.id.rv_cashWalletFragment_debitSummary), 0), R.id.tv_creditSummaryAdapter_description));
        // The credit summary is checked by row count alone, while the debit summary is checked by
        // its first description.
        assertEquals(14, ((RecyclerView) wallet.findViewById(R.id.rv_cashWalletFragment_creditSummary)).getAdapter().getItemCount());

        RecyclerView paid = section(home, R.id.nav_paidPayout).findViewById(R.id.rv_paidReport);
        // Row 1 of the paid list is a completed payout, showing its completion date and paid
        // status.
        assertEquals("2026-03-16", text(row(paid, 1), R.id.tv_PayoutReportAdapter_requestCompleteDate));
        assertEquals("Paid", text(row(paid, 1), R.id.tv_PayoutReportAdapter_status));
        RecyclerView pending = section(home, R.id.nav_pendingPayout).findViewById(R.id.rv_payoutReportFragment_payoutReport);
        assertEquals("540", text(row(pending, 0), R.id.tv_PayoutReportAdapter_payableAmount));
        assertEquals("Pending", text(row(pending, 0), R.id.tv_PayoutReportAdapter_status));
        // The pending list holds exactly one row, so no paid payout leaks into it.
        assertEquals(1, pending.getAdapter().getItemCount());
    }
}
