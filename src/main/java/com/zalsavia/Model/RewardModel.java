/*
 * Holds a reply of a boolean status, a message and a list of RewardDataModel entries; setData
 * keeps the given list itself, so later changes to it show through getData.
 */
package com.zalsavia.Model;

import java.util.ArrayList;

public class RewardModel {
    boolean status;
    String message;
    ArrayList<RewardDataModel> data;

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

    public ArrayList<RewardDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<RewardDataModel> data) {
        this.data = data;
    }
}
