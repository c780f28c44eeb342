/*
 * Carries a status flag, a message and a list of PayoutReportDataModel entries. The list is null
 * until setData runs and is returned as stored.
 */
package com.zalsavia.Model;

import java.util.ArrayList;

public class PayoutReportModel {
    boolean status;
    String message;
    ArrayList<PayoutReportDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<PayoutReportDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<PayoutReportDataModel> data) {
        this.data = data;
    }
}
