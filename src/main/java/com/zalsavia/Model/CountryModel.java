/*
 * Carries a status flag, a message and a list of CountryDataModel entries. The flag is false and
 * the list null before any setter runs.
 */
package com.zalsavia.Model;

import java.util.ArrayList;

public class CountryModel {
    boolean status;
    String message;
    ArrayList<CountryDataModel> data;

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

    public ArrayList<CountryDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<CountryDataModel> data) {
        this.data = data;
    }
}
