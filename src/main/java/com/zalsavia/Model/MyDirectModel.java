/*
 * Carries a status flag, a message and a list of MyDirectDataModel entries. getData returns the
 * same list instance that setData stored.
 */
package com.zalsavia.Model;

import java.util.ArrayList;

public class MyDirectModel {
    boolean status;
    String message;
    ArrayList<MyDirectDataModel> data;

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

    public ArrayList<MyDirectDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<MyDirectDataModel> data) {
        this.data = data;
    }
}
