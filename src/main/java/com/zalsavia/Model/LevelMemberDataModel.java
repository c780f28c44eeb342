/*
 * Holds one member entry of seven strings and implements Parcelable so Android can pass it through
 * a Parcel, for example inside an Intent or Bundle. writeToParcel writes the fields in a fixed
 * order, and CREATOR rebuilds an instance through the protected Parcel constructor, which reads
 * them back in that same order. Parcel strings carry no names, so the two sequences must stay
 * aligned or values land in the wrong fields.
 */
package com.zalsavia.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class LevelMemberDataModel implements Parcelable {
    /**
     * activationdate and activedate are separate fields; both are set by the constructor and both
     * travel through the Parcel.
     */
    String  trackid,name,parentid,activationdate, ProductName,date,activedate;

    /**
     * Takes all seven values by position; productName is assigned to the capitalised field
     * ProductName.
     */
    public LevelMemberDataModel(String trackid, String name, String parentid, String activationdate,
                                String productName, String date,String activedate) {
        this.trackid = trackid;
        this.name = name;
        this.parentid = parentid;
        this.activationdate = activationdate;
        ProductName = productName;
        this.date = date;
        this.activedate=activedate;
    }

    public String getActivedate() {
        return activedate;
    }

    public void setActivedate(String activedate) {
        this.activedate = activedate;
    }

    /**
     * Android looks up this static field by the exact name CREATOR when unparcelling; newArray
     * returns an array of the given size filled with nulls.
     */
    public static final Creator<LevelMemberDataModel> CREATOR = new Creator<LevelMemberDataModel>() {
        @Override
        public LevelMemberDataModel createFromParcel(Parcel in) {
            return new LevelMemberDataModel(in);
        }

        @Override
        public LevelMemberDataModel[] newArray(int size) {
            return new LevelMemberDataModel[size];
        }
    };

    /**
     * Returns the same CREATOR instance.
     */
    public static Creator<LevelMemberDataModel> getCREATOR() {
        return CREATOR;
    }

    /**
     * Reads in the exact order writeToParcel writes: trackid, name, parentid, activationdate,
     * ProductName, date, activedate. Adding or reordering a field means changing both methods
     * together.
     */
    protected LevelMemberDataModel(Parcel parcel) {
        trackid=parcel.readString();
        name=parcel.readString();
        parentid=parcel.readString();
        activationdate=parcel.readString();
        ProductName=parcel.readString();
        date=parcel.readString();
        activedate=parcel.readString();

    }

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

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getActivationdate() {
        return activationdate;
    }

    public void setActivationdate(String activationdate) {
        this.activationdate = activationdate;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null field is still written, and the matching readString returns null, so unset values
        // round-trip unchanged.
        parcel.writeString(trackid);
        parcel.writeString(name);
        parcel.writeString(parentid);
        parcel.writeString(activationdate);
        parcel.writeString(ProductName);
        parcel.writeString(date);
        parcel.writeString(activedate);
    }
}
