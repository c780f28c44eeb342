/*
 * Holds a top-up reply: a boolean status and message, a name and a mobile, and two separate lists,
 * topup of TopUpDataModel rows and pins of TopUpPinsModel entries.
 */
package com.zalsavia.Model;

import java.util.ArrayList;

public class TopUpModel {
    boolean status;
    String message;
    String name;
    String mobile;
    /**
     * topup and pins are independent; either may be null or empty while the other is filled, and
     * nothing links a row in one to an entry in the other.
     */
    ArrayList<TopUpDataModel> topup;
    ArrayList<TopUpPinsModel> pins;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public ArrayList<TopUpDataModel> getTopup() {
        return topup;
    }

    public void setTopup(ArrayList<TopUpDataModel> topup) {
        this.topup = topup;
    }

    public ArrayList<TopUpPinsModel> getPins() {
        return pins;
    }

    public void setPins(ArrayList<TopUpPinsModel> pins) {
        this.pins = pins;
    }
}
