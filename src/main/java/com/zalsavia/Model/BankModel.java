/*
 * Wraps a response with a status flag, a message and one BankDataModel. The flag is false and the
 * data null until their setters run.
 */
package com.zalsavia.Model;

public class BankModel {
    boolean status;
    String message;
    BankDataModel data;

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

    public BankDataModel getData() {
        return data;
    }

    public void setData(BankDataModel data) {
        this.data = data;
    }
}
