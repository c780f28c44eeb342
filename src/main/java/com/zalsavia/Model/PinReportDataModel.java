/*
 * Holds one pin record's number, product, user, recipient and date as Strings, each stored and
 * returned unchanged.
 */
package com.zalsavia.Model;

public class PinReportDataModel {
    /**
     * Kept as a String, so leading zeros in the number are preserved.
     */
    String pinNumber;
    String product;
    String usedby;
    String issuedTo;
    /**
     * Plain text with no date format enforced, and null until set.
     */
    String date;

    public String getPinNumber() {
        return pinNumber;
    }

    public void setPinNumber(String pinNumber) {
        this.pinNumber = pinNumber;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getUsedby() {
        return usedby;
    }

    public void setUsedby(String usedby) {
        this.usedby = usedby;
    }

    public String getIssuedTo() {
        return issuedTo;
    }

    public void setIssuedTo(String issuedTo) {
        this.issuedTo = issuedTo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
