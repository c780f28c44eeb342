/*
 * Holds one payout row of eleven strings, including amount, maintenance, tds, total, roi, request
 * and completion dates, description, status and a log id, each with a getter and setter. No figure
 * is parsed or checked against another.
 */
package com.zalsavia.Model;

public class PayoutReportDataModel {

    /**
     * Amounts are strings, so Total is simply whatever was set; nothing here derives it from
     * Amount, maintenance or tds.
     */
    String trackid,Amount,maintenance,Total,tds,RequestDate,RequestCompleteDate,roi;
    String Description;

    public String getTrackid() {
        return trackid;
    }

    public void setTrackid(String trackid) {
        this.trackid = trackid;
    }

    public String getAmount() {
        return Amount;
    }

    /**
     * Capitalised fields such as Amount are assigned without this because the parameter name
     * differs in case.
     */
    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getRequestDate() {
        return RequestDate;
    }

    public void setRequestDate(String requestDate) {
        RequestDate = requestDate;
    }

    public String getRequestCompleteDate() {
        return RequestCompleteDate;
    }

    public void setRequestCompleteDate(String requestCompleteDate) {
        RequestCompleteDate = requestCompleteDate;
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

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }

    public String getRoi() {
        return roi;
    }

    public void setRoi(String roi) {
        this.roi = roi;
    }

    /**
     * Declared in the middle of the class, which has no effect; both fields start null.
     */
    String Status,transactionlogid;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getTransactionlogid() {
        return transactionlogid;
    }

    public void setTransactionlogid(String transactionlogid) {
        this.transactionlogid = transactionlogid;
    }
}
