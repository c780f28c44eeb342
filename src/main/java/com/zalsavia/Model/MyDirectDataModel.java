/*
 * Holds one direct member's track id, name, sponsor id, placement and jdate as Strings, each with
 * a plain getter and setter.
 */
package com.zalsavia.Model;

public class MyDirectDataModel {
    String trackid;
    String name;
    String sponsorid;
    String placement;
    /**
     * Text with no date format checked here.
     */
    String jdate;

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

    public String getSponsorid() {
        return sponsorid;
    }

    public void setSponsorid(String sponsorid) {
        this.sponsorid = sponsorid;
    }

    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getJdate() {
        return jdate;
    }

    public void setJdate(String jdate) {
        this.jdate = jdate;
    }
}
