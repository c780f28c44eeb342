/*
 * Holds one sent entry: the message text and its request date, both as Strings with no format
 * check.
 */
package com.zalsavia.Model;

public class SentDataModel {
    String messagebox;
    String requestDate;

    public String getMessagebox() {
        return messagebox;
    }

    public void setMessagebox(String messagebox) {
        this.messagebox = messagebox;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }
}
