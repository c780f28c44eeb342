/*
 * Holds one category record as nine String fields, each readable and writable both directly, since
 * the fields are public, and through a getter/setter pair; no value is checked, converted or
 * copied on the way in or out.
 */
package com.zalsavia.Model;

public class CategoryModel {

    /**
     * Because these fields are public, callers can skip the setters; the setters only assign, so
     * both routes leave the object in the same state.
     */
    public  String cate_id,category_name,category_description,category_images,active,code;
   /**
    * Price and the other values stay raw strings, so any arithmetic or comparison needs the caller
    * to parse them, and an unset field reads as null.
    */
   public String  cron,category_price , frag_no;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCron() {
        return cron;
    }
    public void setCron(String cron) {
        this.cron = cron;
    }
    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_description() {
        return category_description;
    }

    public void setCategory_description(String category_description) {
        this.category_description = category_description;
    }

    public String getCategory_images() {
        return category_images;
    }

    public void setCategory_images(String category_images) {
        this.category_images = category_images;
    }


    public String getCategory_price() {
        return category_price;
    }

    public void setCategory_price(String category_price) {
        this.category_price = category_price;
    }

    public String getFrag_no() {
        return frag_no;
    }

    public void setFrag_no(String frag_no) {
        this.frag_no = frag_no;
    }
}
