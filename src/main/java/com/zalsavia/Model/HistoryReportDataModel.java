/*
 * Holds one history entry as Strings: amount type, amount, description and transaction date, each
 * with a plain getter and setter.
 */
package com.zalsavia.Model;

public class HistoryReportDataModel {
    String amount_type;
    /**
     * Text rather than a number, so entries must be parsed before they are summed.
     */
    String amount;
    String amount_description;
    /**
     * Kept as text, with no date format enforced here.
     */
    String transaction_date;

    public String getAmount_type() {
        return amount_type;
    }

    public void setAmount_type(String amount_type) {
        this.amount_type = amount_type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount_description() {
        return amount_description;
    }

    public void setAmount_description(String amount_description) {
        this.amount_description = amount_description;
    }

    public String getTransaction_date() {
        return transaction_date;
    }

    public void setTransaction_date(String transaction_date) {
        this.transaction_date = transaction_date;
    }
}
