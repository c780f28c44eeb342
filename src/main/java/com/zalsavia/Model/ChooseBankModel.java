/*
 * Carries a status flag, a message and a list of ChooseBankDataModel entries. getData returns the
 * stored list itself, which stays null until setData is called.
 */
package com.zalsavia.Model;

import java.util.ArrayList;

public class ChooseBankModel {
    boolean status;
    String message;
    ArrayList<ChooseBankDataModel> data;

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

    public ArrayList<ChooseBankDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<ChooseBankDataModel> data) {
        this.data = data;
    }
}
