/*
 * Holds one member row as ten string fields and two int fields, with a getter and setter for each
 * and no checks. LeftModel keeps an ArrayList of these rows as its data, so each list element is
 * one instance of this class.
 */
package com.zalsavia.Model;

public class LeftDataModel {

    /**
     * Unset strings are null; binaryvalue is stored as a String, so callers must parse it before
     * treating it as a number.
     */
    String  name,request,insertdate,productID,mobile,sponserID,sponserName,activationdate,trackid,binaryvalue;
    /**
     * Ints default to 0, so an unset investment or point cannot be told apart from a real zero.
     */
    int Investment,point;

    public String getTrackid() {
        return trackid;
    }

    public void setTrackid(String trackid) {
        this.trackid = trackid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getInsertdate() {
        return insertdate;
    }

    public void setInsertdate(String insertdate) {
        this.insertdate = insertdate;
    }


    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public String getSponserID() {
        return sponserID;
    }

    public void setSponserID(String sponserID) {
        this.sponserID = sponserID;
    }
    public String getSponserName() {
        return sponserName;
    }

    public void setSponserName(String sponserName) {
        this.sponserName = sponserName;
    }
    public String getActivationdate() {
        return activationdate;
    }

    public void setActivationdate(String activationdate) {
        this.activationdate = activationdate;
    }
    public int getInvestment() {
        return Investment;
    }

    /**
     * The field is capitalised, so the lower-case parameter can be assigned without a this prefix.
     */
    public void setInvestment(int investment) {
        Investment = investment;
    }

    public String getBinaryvalue() {
        return binaryvalue;
    }

    public void setBinaryvalue(String binaryvalue) {
        this.binaryvalue = binaryvalue;
    }
    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

}
