/*
 * Carries a status flag, a message and a list of LevelDataModel entries. Each level holds its own
 * member list inside it.
 */
package com.zalsavia.Model;

import java.util.ArrayList;

public class LevelModel {
    boolean status;
    String message;
    ArrayList<LevelDataModel> data;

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

    public ArrayList<LevelDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<LevelDataModel> data) {
        this.data = data;
    }
}
