/*
 * Holds one news item as Strings: tid, title, notes, newspanel, img and status, each stored and
 * returned unchanged.
 */
package com.zalsavia.Model;

public class NewsDataModelNew {
    String tid;
    String title;
    String notes;
    String newspanel;
    String img;
    /**
     * A String, unlike the boolean status of the response wrappers, so it holds whatever text it
     * is given.
     */
    String status;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNewspanel() {
        return newspanel;
    }

    public void setNewspanel(String newspanel) {
        this.newspanel = newspanel;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
