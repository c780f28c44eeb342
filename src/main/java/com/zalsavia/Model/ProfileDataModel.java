/*
 * Holds one member's profile as text fields with paired getters and setters, and serves as the
 * data part of ProfileModel; no field is validated or derived from another.
 */
package com.zalsavia.Model;

public class ProfileDataModel {
    String trackid;
    String name;
    String father;
    String mobile;
    String area;
    String city;
    /**
     * pincode and mobile are Strings, so leading zeros and any formatting survive as given;
     * nothing checks their length or digits.
     */
    String pincode;
    String state;
    String email;
    /**
     * insertdate is kept as text in whatever format it arrives; parsing it into a date is left to
     * the reader.
     */
    String insertdate;
    String productID;
    /**
     * profilePic holds the picture reference as a string exactly as given; it is not loaded or
     * checked here and stays null until set.
     */
    String profilePic;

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

    public String getFather() {
        return father;
    }

    public void setFather(String father) {
        this.father = father;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }
}
