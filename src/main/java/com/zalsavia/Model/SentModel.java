/*
 * Holds a reply with a boolean status, a message and a list of SentDataModel entries; data stays
 * null unless setData is called, so callers check it before iterating.
 */
package com.zalsavia.Model;

import java.util.ArrayList;

public class SentModel {
    boolean status;
    String message;
    ArrayList<SentDataModel> data;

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

    public ArrayList<SentDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<SentDataModel> data) {
        this.data = data;
    }
}
