/*
 * Holds one product as id, value and name strings with getter/setter pairs.
 */
package com.zalsavia.Model;

public class ProductDataModel {

    /**
     * productvalue is a string, so it must be parsed before use as a number; unset fields are
     * null.
     */
    String productId,productvalue,ProductName;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductvalue() {
        return productvalue;
    }

    public void setProductvalue(String productvalue) {
        this.productvalue = productvalue;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }
}
