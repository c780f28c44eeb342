/*
 * Holds one business entry as Strings, namely a track id, a name, a date and a commitment amount,
 * each with a plain getter and setter.
 */
package com.zalsavia.Model;

public class BusinessDataModel {
    String trackid;
    String name;
    String c_date;
    /**
     * Kept as text, so callers must parse it before doing arithmetic with it.
     */
    String commitmentAmount;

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

    public String getC_date() {
        return c_date;
    }

    public void setC_date(String c_date) {
        this.c_date = c_date;
    }

    public String getCommitmentAmount() {
        return commitmentAmount;
    }

    public void setCommitmentAmount(String commitmentAmount) {
        this.commitmentAmount = commitmentAmount;
    }
}
