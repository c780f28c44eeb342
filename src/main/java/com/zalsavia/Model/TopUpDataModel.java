/*
 * Holds one top-up row of product name, track id, amount and pin, all as Strings. amount is not
 * parsed, so the caller must convert a value like "1000" before any arithmetic.
 */
package com.zalsavia.Model;

public class TopUpDataModel {
    String product_name;
    String trackid;
    String amount;
    String pin;

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getTrackid() {
        return trackid;
    }

    public void setTrackid(String trackid) {
        this.trackid = trackid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
