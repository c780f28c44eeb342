/*
 * Holds one inbox entry's title, message and date as Strings. Each setter stores its argument
 * unchanged, null included.
 */
package com.zalsavia.Model;

public class InboxDataModel {
    String title;
    String message;
    String date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
