/*
 * Wraps a list response made of a status flag, a message, three int totals and an ArrayList of
 * LeftDataModel rows, each with a getter and setter.
 */
package com.zalsavia.Model;

import java.util.ArrayList;

public class LeftModel {
    /**
     * Until set, status is false and the three int totals are 0.
     */
    boolean status;
    String message;
    int TotalDownline;
    int business;
    int Pv;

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

    public int getTotalDownline() {
        return TotalDownline;
    }

    public void setTotalDownline(int totalDownline) {
        TotalDownline = totalDownline;
    }

    public int getBusiness() {
        return business;
    }

    public void setBusiness(int business) {
        this.business = business;
    }

    public int getPv() {
        return Pv;
    }

    public void setPv(int pv) {
        Pv = pv;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object; it is
     * null until setData runs.
     */
    public ArrayList<LeftDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<LeftDataModel> data) {
        this.data = data;
    }

    /**
     * Declared after its accessors; field placement in the class does not affect them.
     */
    ArrayList<LeftDataModel> data;

}
