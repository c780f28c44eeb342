/*
 * Carries a status flag, a message and a list of InboxDataModel entries. This top-level message is
 * separate from each entry's own message field.
 */
package com.zalsavia.Model;

import java.util.ArrayList;

public class InboxModel {
    boolean status;
    String message;
    ArrayList<InboxDataModel> data;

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

    public ArrayList<InboxDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<InboxDataModel> data) {
        this.data = data;
    }
}
