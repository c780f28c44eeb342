/*
 * Carries a status flag, a message and a list of DirectIncomeDataModel entries. getData returns
 * the same list instance that setData stored.
 */
package com.zalsavia.Model;

import java.util.ArrayList;

public class DirectIncomeModel {
    boolean status;
    String message;
    ArrayList<DirectIncomeDataModel> data;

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

    public ArrayList<DirectIncomeDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<DirectIncomeDataModel> data) {
        this.data = data;
    }
}
