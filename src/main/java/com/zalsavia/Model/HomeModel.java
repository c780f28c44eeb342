/*
 * Carries a status flag, a message, a list of HomeDataModel entries and a separate list of
 * NewsDataModel entries. Both lists start out null and are returned exactly as stored.
 */
package com.zalsavia.Model;

import java.util.ArrayList;

public class HomeModel {
    boolean status;
    String message;
    ArrayList<HomeDataModel> data;
    /**
     * NewsDataModel declares no fields, so the entries in this list carry no data of their own.
     */
    ArrayList<NewsDataModel> news;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<HomeDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<HomeDataModel> data) {
        this.data = data;
    }

    public ArrayList<NewsDataModel> getNews() {
        return news;
    }

    public void setNews(ArrayList<NewsDataModel> news) {
        this.news = news;
    }
}
