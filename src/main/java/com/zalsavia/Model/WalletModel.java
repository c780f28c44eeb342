/*
 * Holds a reply whose data is one WalletDataModel object, not a list, with a boolean status and a
 * message; data is null until set.
 */
package com.zalsavia.Model;

public class WalletModel {
    boolean status;
    String message;
    WalletDataModel data;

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

    public WalletDataModel getData() {
        return data;
    }

    public void setData(WalletDataModel data) {
        this.data = data;
    }
}
