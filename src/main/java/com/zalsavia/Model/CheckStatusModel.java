/*
 * Holds a status flag, a message and a single String of data, with setters that store each value
 * unchanged, null included.
 */
package com.zalsavia.Model;

public class CheckStatusModel {
    boolean status;
    String message;
    String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
