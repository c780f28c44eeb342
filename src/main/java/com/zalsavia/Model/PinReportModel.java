/*
 * Holds a reply with a boolean status, a message and a list of PinReportDataModel rows; getters
 * return what the setters stored, and data stays null until set.
 */
package com.zalsavia.Model;

import java.util.ArrayList;

public class PinReportModel {
    boolean status;
    String message;
    ArrayList<PinReportDataModel> data;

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

    public ArrayList<PinReportDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<PinReportDataModel> data) {
        this.data = data;
    }
}
