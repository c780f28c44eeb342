/*
 * Holds a reply made of a boolean status, a message and a list of ProductDataModel entries; data
 * is null until setData is called, and the list is stored as given.
 */
package com.zalsavia.Model;

import java.util.ArrayList;

public class ProductModel {
    boolean status;
    String message;
    ArrayList<ProductDataModel> data;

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

    public ArrayList<ProductDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<ProductDataModel> data) {
        this.data = data;
    }
}
