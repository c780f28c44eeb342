/*
 * Holds a reply whose data is a single ProfileDataModel rather than a list, next to a boolean
 * status and a message; data stays null until set.
 */
package com.zalsavia.Model;

public class ProfileModel {
    boolean status;
    String message;
    ProfileDataModel data;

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

    public ProfileDataModel getData() {
        return data;
    }

    public void setData(ProfileDataModel data) {
        this.data = data;
    }
}
