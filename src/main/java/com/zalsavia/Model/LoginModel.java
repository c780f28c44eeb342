/*
 * Wraps a login response with a status flag, a message and one LoginDataModel. The data is null
 * until setData runs.
 */
package com.zalsavia.Model;

public class LoginModel {
    boolean status;
    String message;
    LoginDataModel data;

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

    public LoginDataModel getData() {
        return data;
    }

    public void setData(LoginDataModel data) {
        this.data = data;
    }
}
