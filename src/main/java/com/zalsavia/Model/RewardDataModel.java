/*
 * Holds one reward entry of seven strings, covering status, incentive, achievement and delivery
 * dates, photo, reward text and level, each with a getter and setter.
 */
package com.zalsavia.Model;

public class RewardDataModel {

    /**
     * Every field, dates and level included, is a raw string that starts null; nothing checks that
     * the delivery date comes after the achievement date.
     */
    String status,InCentive,AchivementDate,DeliverdDate,photo,Rewards,ULevel;

    public String getULevel() {
        return ULevel;
    }

    /**
     * The parameter uLevel differs from the field ULevel only in case, which is why no this prefix
     * is needed.
     */
    public void setULevel(String uLevel) {
        ULevel = uLevel;
    }

    public String getRewards() {
        return Rewards;
    }

    public void setRewards(String rewards) {
        Rewards = rewards;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getDeliverdDate() {
        return DeliverdDate;
    }

    public void setDeliverdDate(String deliverdDate) {
        DeliverdDate = deliverdDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInCentive() {
        return InCentive;
    }

    public void setInCentive(String inCentive) {
        InCentive = inCentive;
    }

    public String getAchivementDate() {
        return AchivementDate;
    }

    public void setAchivementDate(String achivementDate) {
        AchivementDate = achivementDate;
    }
}
