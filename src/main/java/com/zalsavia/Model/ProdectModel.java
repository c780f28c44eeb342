/*
 * Carries one product's details as plain text fields, each with a getter and a setter; nothing
 * here computes, converts or checks a value, so callers parse prices and counts themselves.
 */
package com.zalsavia.Model;

public class ProdectModel {
    /**
     * Both itemID and id exist, and nothing ties them together; each keeps whatever its own setter
     * was given, and is null by default.
     */
    String itemID;
    String id;
    String itemName;
    String itemCode;
    String imgUrl;
    String categaryId;
    /**
     * name is kept apart from itemName with no link between them, so setting one leaves the other
     * unchanged.
     */
    String name;
    /**
     * The price fields from mrp through storePrice are Strings, so a value like "499.00" stays
     * text; nothing derives discountPrice, tax or netPrice from mrp, discount or taxPercentage,
     * and each holds only what was set.
     */
    String mrp;
    String discount;
    String discountPrice;
    String tax;
    String taxPercentage;
    String netPrice;
    String s_Discount;
    String storePrice;
    /**
     * bv, pv and quantity are also text; turning them into numbers, and handling null or
     * non-numeric values, is left to the caller.
     */
    String bv;
    String pv;
    String quantity;
    String notes;
    /**
     * img1 to img5 sit beside imgUrl as separate slots; any of them may be null, and no order or
     * count of filled slots is enforced.
     */
    String img1;
    String img2;
    String img3;
    String img4;
    String img5;

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCategaryId() {
        return categaryId;
    }

    public void setCategaryId(String categaryId) {
        this.categaryId = categaryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMrp() {
        return mrp;
    }

    /**
     * Stores the reference as given, with no trimming or format check.
     */
    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getTaxPercentage() {
        return taxPercentage;
    }

    public void setTaxPercentage(String taxPercentage) {
        this.taxPercentage = taxPercentage;
    }

    public String getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(String netPrice) {
        this.netPrice = netPrice;
    }

    public String getS_Discount() {
        return s_Discount;
    }

    public void setS_Discount(String s_Discount) {
        this.s_Discount = s_Discount;
    }

    public String getStorePrice() {
        return storePrice;
    }

    public void setStorePrice(String storePrice) {
        this.storePrice = storePrice;
    }

    public String getBv() {
        return bv;
    }

    public void setBv(String bv) {
        this.bv = bv;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    public String getImg4() {
        return img4;
    }

    public void setImg4(String img4) {
        this.img4 = img4;
    }

    public String getImg5() {
        return img5;
    }

    public void setImg5(String img5) {
        this.img5 = img5;
    }
}
