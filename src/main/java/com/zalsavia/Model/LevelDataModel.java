/*
 * Holds one level as Strings for level, total, active and nonactive, together with the list of
 * LevelMemberDataModel entries at that level.
 */
package com.zalsavia.Model;

import java.util.ArrayList;

public class LevelDataModel {
    String level;
    /**
     * The three counts are separate Strings and are never checked against each other or against
     * the size of the member list.
     */
    String total;
    String active;
    String nonactive;
    /**
     * Returned as the stored list, and null until setMembers runs.
     */
    ArrayList<LevelMemberDataModel> members;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getNonactive() {
        return nonactive;
    }

    public void setNonactive(String nonactive) {
        this.nonactive = nonactive;
    }

    public ArrayList<LevelMemberDataModel> getMembers() {
        return members;
    }

    public void setMembers(ArrayList<LevelMemberDataModel> members) {
        this.members = members;
    }
}
