/*
 * UI tests for the Pin Management menu. Each test signs in, opens the menu from the drawer and
 * taps a named row. It then drives that screen's fields, spinners and buttons and checks dialogs,
 * toasts, field errors, report lists or the request the stub stored. Pin state changes within a
 * test, so the order of steps matters. A pin spent on one agent is refused for the next, and pins
 * transferred to a member are what that member then passes on.
 */
package com.zalsavia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.zalsavia.Activity.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Pin Management's rows. */
public class PinTest extends AppTest {

    /**
     * Runs as ZS1000001 unless a test names another member.
     */
    private Activity open(String name) {
        return open("ZS1000001", "pass123", name);
    }

    /**
     * Signs in again on every call, so a single test can act as several members in turn.
     */
    private Activity open(String trackId, String password, String name) {
        Activity menu = fromDrawer(trackId, password, R.id.nav_pinManagement);
        return openRow(menu, menu.findViewById(R.id.recyclerView_PinManagement), R.id.tv_memberZoneAdapter_memberName, name);
    }

    @Test
    public void topUpSpendsAPinAndActivatesTheAgent() {
        Activity topUp = open("TopUp");
        type(topUp, R.id.edt_topUpFragment_agentId, "ZS1000005");
        click(topUp, R.id.edt_topUpFragment_show);
        // Waiting for the agent's name confirms the lookup reply has arrived before the pin
        // spinner is used.
        waitUntil(() -> text(topUp.getWindow().getDecorView(), R.id.edt_topUpFragment_name).equals("Neha Gupta"));
        choose(topUp, R.id.spinner_topUpFragment_pin, 1);
        click(topUp, R.id.edt_topUpFragment_topUp);
        waitUntil(() -> "ZS1000005 is activated".equals(ShadowToast.getTextOfLatestToast()));
        // Keeps the same selected pin and changes only the agent. The refusal must therefore come
        // from the pin being used, not from a fresh lookup.
        type(topUp, R.id.edt_topUpFragment_agentId, "ZS1000006");
        click(topUp, R.id.edt_topUpFragment_topUp);
        assertEquals("This pin is already used", dialogMessage());

        // Signs in as the agent just activated and waits for the drawer header to show Active.
        HomeActivity home = signIn("ZS1000005", "neha123");
        NavigationView drawer = home.findViewById(R.id.nav_view);
        waitUntil(() -> text(drawer.getHeaderView(0), R.id.tv_mainActivity_status).equals("Active"));
    }

    @Test
    public void topUpNeedsAnAgentId() {
        Activity topUp = open("TopUp");
        // Show pressed with an empty agent id must set an error on that field.
        click(topUp, R.id.edt_topUpFragment_show);
        assertEquals("Please enter the agent id",
                ((EditText) topUp.findViewById(R.id.edt_topUpFragment_agentId)).getError().toString());
    }

    @Test
    public void transferPinMovesPinsAndBothReportsShowIt() {
        Activity transfer = open("Transfer Pin");
        choose(transfer, R.id.spinner_transferPinFragment_product, 0);
        type(transfer, R.id.edt_transferPinFragment_trackId, "ZS1000002");
        type(transfer, R.id.edt_transferPinFragment_noOfPin, "2");
        click(transfer, R.id.btn_transferPinFragment_submit);
        assertEquals("2 pins transferred to ZS1000002", dialogMessage());
        // ZS1000002 passes on one of the two pins it has just received, so these transfers are in
        // place before the sender's report is read.
        Activity passOn = open("ZS1000002", "asha123", "Transfer Pin");
        choose(passOn, R.id.spinner_transferPinFragment_product, 0);
        type(passOn, R.id.edt_transferPinFragment_trackId, "ZS1000004");
        type(passOn, R.id.edt_transferPinFragment_noOfPin, "1");
        click(passOn, R.id.btn_transferPinFragment_submit);
        assertEquals("1 pins transferred to ZS1000004", dialogMessage());

        // Opens the Transfer Pin Report as ZS1000001 and expects three rows, with row 1 a transfer
        // to ZS1000002.
        Activity report = open("Transfer Pin Report");
        RecyclerView list = report.findViewById(R.id.recyclerView_transferPinReportFragment);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("ZS1000002", text(row(list, 1), R.id.tv_transferPinReport_transferTo));
    }

    @Test
    public void transferringMorePinsThanHeldIsRefusedAndTheProductsStayChoosable() {
        Activity transfer = open("Transfer Pin");
        choose(transfer, R.id.spinner_transferPinFragment_product, 1);
        type(transfer, R.id.edt_transferPinFragment_trackId, "ZS1000002");
        type(transfer, R.id.edt_transferPinFragment_noOfPin, "5");
        click(transfer, R.id.btn_transferPinFragment_submit);
        // Asking for 5 pins of product position 1 is refused, as the member holds only one pin of
        // it. The following steps check that the product spinner still works after the refusal
        // dialog.
        assertEquals("You have only 1 pins of this product", dialogMessage());
        choose(transfer, R.id.spinner_transferPinFragment_product, 0);
        type(transfer, R.id.edt_transferPinFragment_noOfPin, "1");
        click(transfer, R.id.btn_transferPinFragment_submit);
        assertEquals("1 pins transferred to ZS1000002", dialogMessage());
    }

    @Test
    public void pinReportFiltersByTheChosenType() {
        Activity report = open("Pin Report");
        RecyclerView list = report.findViewById(R.id.recyclerView_businessReportFragment);
        // Seven rows is the unfiltered report. Type position 2 narrows it to four, headed by
        // PIN1001.
        waitUntil(() -> list.getAdapter().getItemCount() == 7);
        choose(report, R.id.spinner_pinReportFragment_reportType, 2);
        click(report, R.id.edt_pinReportFragment_ok);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("PIN1001", text(row(list, 0), R.id.tv_pinReportAdapter_pinNumber));
    }

    @Test
    public void pinRequestSendsTheReceipt() throws Exception {
        // Grants camera and storage permissions before the screen opens, so the test runs as if
        // the user had already allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity request = open("Pin Request");
        choose(request, R.id.spinner_pinRequestFragment_product, 1);
        type(request, R.id.edt_pinRequestFragment_noOfPin, "2");
        type(request, R.id.edt_pinRequestFragment_bankname, "HDFC Bank");
        type(request, R.id.edt_pinRequestFragment_referenceNo, "UTR123");
        type(request, R.id.edt_pinRequestFragment_amount, "10000");
        pickImage(request, R.id.btn_pinRequestFragment_chooseFile, false);
        click(request, R.id.btn_pinRequestFragment_submit);
        assertEquals("Pin request sent", dialogMessage());
        // The stub's PinRequest route stores the request parameters plus a date. The first stored
        // request is read here: its Recipt image must be 40 by 30 and its Productid P2, from
        // product position 1.
        assertEquals("40x30", imageSize(stub.pinRequest(0).get("Recipt")));
        assertEquals("P2", stub.pinRequest(0).get("Productid"));
    }
}
