/*
 * Carries a status flag, a message and a list of LeftDownlinesDataModel entries. The list is null
 * until setData runs and is returned as the same instance.
 */
package com.zalsavia.Model;

import java.util.ArrayList;

public class LeftDownlines {
    boolean status;
    String message;
    ArrayList<LeftDownlinesDataModel> data;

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

    public ArrayList<LeftDownlinesDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<LeftDownlinesDataModel> data) {
        this.data = data;
    }
}
