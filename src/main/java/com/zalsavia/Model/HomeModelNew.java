/*
 * Holds a status flag, a message and a list of HomeDataModel entries, the same as HomeModel minus
 * the news list. The list is returned as stored.
 */
package com.zalsavia.Model;

import java.util.ArrayList;

public class HomeModelNew {
    boolean status;
    String message;
    ArrayList<HomeDataModel> data;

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

    public ArrayList<HomeDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<HomeDataModel> data) {
        this.data = data;
    }
}
