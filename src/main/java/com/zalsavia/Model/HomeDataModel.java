/*
 * Holds one name, value and image, all as Strings, stored and returned unchanged by plain getters
 * and setters.
 */
package com.zalsavia.Model;

public class HomeDataModel {
    String name;
    String value;
    String image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
