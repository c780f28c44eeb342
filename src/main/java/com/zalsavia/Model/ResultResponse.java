/*
 * Holds a reply whose status is a String, not a boolean as in the other replies, plus a message.
 */
package com.zalsavia.Model;

public class ResultResponse {
    String status;
    String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
