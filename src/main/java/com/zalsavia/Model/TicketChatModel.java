/*
 * Holds a reply with a boolean status, a message and the list of TicketChatDataModel messages; the
 * list keeps whatever order it was set in, since nothing here sorts it.
 */
package com.zalsavia.Model;

import java.util.ArrayList;

public class TicketChatModel {
    boolean status;
    String message;
    ArrayList<TicketChatDataModel> data;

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

    public ArrayList<TicketChatDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<TicketChatDataModel> data) {
        this.data = data;
    }
}
