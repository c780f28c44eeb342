/*
 * Carries a status flag, a message and a list of HistoryReportDataModel entries. The list is null
 * until setData runs and is returned as stored.
 */
package com.zalsavia.Model;

import java.util.ArrayList;

public class HistoryReportModel {
    boolean status;
    String message;
    ArrayList<HistoryReportDataModel> data;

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

    public ArrayList<HistoryReportDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<HistoryReportDataModel> data) {
        this.data = data;
    }
}
