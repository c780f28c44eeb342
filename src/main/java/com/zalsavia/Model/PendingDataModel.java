/*
 * Holds one payout request as Strings: total, tds, maintenance, amount, request date, completion
 * date and paid status. Each has a plain getter and setter.
 */
package com.zalsavia.Model;

public class PendingDataModel {
    /**
     * total, tds, maintenance and amount are separate Strings. Nothing here computes one from the
     * others, so callers must parse them for any arithmetic.
     */
    String total;
    String tds;
    String maintenance;
    String amount;
    String requestDate;
    /**
     * Plain text like the request date, and null until it is set.
     */
    String requestCompleteDate;
    String paidStatus;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTds() {
        return tds;
    }

    public void setTds(String tds) {
        this.tds = tds;
    }

    public String getMaintenance() {
        return maintenance;
    }

    public void setMaintenance(String maintenance) {
        this.maintenance = maintenance;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getRequestCompleteDate() {
        return requestCompleteDate;
    }

    public void setRequestCompleteDate(String requestCompleteDate) {
        this.requestCompleteDate = requestCompleteDate;
    }

    public String getPaidStatus() {
        return paidStatus;
    }

    public void setPaidStatus(String paidStatus) {
        this.paidStatus = paidStatus;
    }
}
