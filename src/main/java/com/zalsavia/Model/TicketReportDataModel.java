/*
 * Holds one ticket row: its id under the field name tiketID, a title and a date kept as text;
 * getters return null until set.
 */
package com.zalsavia.Model;

public class TicketReportDataModel {
    String tiketID;
    String title;
    String date;

    public String getTiketID() {
        return tiketID;
    }

    public void setTiketID(String tiketID) {
        this.tiketID = tiketID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
