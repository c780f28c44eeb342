/*
 * Holds a reply with a boolean status, a message and a list of TicketReportDataModel rows; getData
 * returns the same list object setData stored, or null before any call.
 */
package com.zalsavia.Model;

import java.util.ArrayList;

public class TicketReportModel {
    boolean status;
    String message;
    ArrayList<TicketReportDataModel> data;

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

    public ArrayList<TicketReportDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<TicketReportDataModel> data) {
        this.data = data;
    }
}
