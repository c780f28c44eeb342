/*
 * Groups two lists of CreditReportModel entries, one for credits and one for debits, so both sides
 * share the same amount, type and description shape.
 */
package com.zalsavia.Model;

import java.util.ArrayList;

public class WalletDataModel {
    ArrayList<CreditReportModel> creditReport, DebitReport;

    /**
     * The getters return the stored lists themselves, not copies, and both lists are null until
     * set.
     */
    public ArrayList<CreditReportModel> getCreditReport() {
        return creditReport;
    }

    public void setCreditReport(ArrayList<CreditReportModel> creditReport) {
        this.creditReport = creditReport;
    }

    public ArrayList<CreditReportModel> getDebitReport() {
        return DebitReport;
    }

    public void setDebitReport(ArrayList<CreditReportModel> debitReport) {
        DebitReport = debitReport;
    }
}
