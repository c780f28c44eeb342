/*
 * Carries a status flag, a message and a list of PendingDataModel entries. The list is returned as
 * the stored instance.
 */
package com.zalsavia.Model;

import java.util.ArrayList;

public class PendingModel {
    boolean status;
    String message;
    ArrayList<PendingDataModel> data;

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

    public ArrayList<PendingDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<PendingDataModel> data) {
        this.data = data;
    }
}
