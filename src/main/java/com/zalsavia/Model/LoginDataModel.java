/*
 * Holds a logged-in member's details as Strings: track id, sponsor id, name, mobile, email,
 * profile picture, a date and an updated-on date. Every value passes through its getter and setter
 * unchanged, and nothing is validated.
 */
package com.zalsavia.Model;

public class LoginDataModel {
    String trackid;
    String sponserid;
    String name;
    String mobile;
    String email;
    /**
     * Held as a String; nothing in this class loads or checks it.
     */
    String profilePic;
    String date;
    /**
     * Separate from date. Both are plain text with no format enforced, so they must be parsed
     * before any comparison.
     */
    String updatedOndate;

    public String getTrackid() {
        return trackid;
    }

    public void setTrackid(String trackid) {
        this.trackid = trackid;
    }

    public String getSponserid() {
        return sponserid;
    }

    public void setSponserid(String sponserid) {
        this.sponserid = sponserid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUpdatedOndate() {
        return updatedOndate;
    }

    public void setUpdatedOndate(String updatedOndate) {
        this.updatedOndate = updatedOndate;
    }
}
