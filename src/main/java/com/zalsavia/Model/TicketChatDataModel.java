/*
 * Holds one chat message of a ticket: its text, its creation date as a String and a type String;
 * no set of allowed type values is enforced here.
 */
package com.zalsavia.Model;

public class TicketChatDataModel {
    String message;
    String createddate;
    String type;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreateddate() {
        return createddate;
    }

    public void setCreateddate(String createddate) {
        this.createddate = createddate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
