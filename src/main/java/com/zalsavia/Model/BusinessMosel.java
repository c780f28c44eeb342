/*
 * Pairs a status flag and a message with a list of BusinessDataModel entries. getData returns the
 * stored list itself, so changes made through it show up in this model.
 */
package com.zalsavia.Model;

import java.util.ArrayList;

public class BusinessMosel {
    boolean status;
    String message;
    ArrayList<BusinessDataModel> data;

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

    public ArrayList<BusinessDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<BusinessDataModel> data) {
        this.data = data;
    }
}
