/*
 * Holds a single name String with a plain getter and setter.
 */
package com.zalsavia.Model;

public class PinManagementModel {
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
