/*
 * Holds only the outcome of a request, a boolean status and a message, with no data part.
 */
package com.zalsavia.Model;

public class UpdateBankModel {
    boolean status;
    String message;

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
}
