/*
 * Holds two separate strings, PinNumber and pin, each with its own getter and setter.
 */
package com.zalsavia.Model;

public class TopUpPinsModel {

    /**
     * The two names are distinct fields, so setting one leaves the other null.
     */
    String PinNumber,pin;

    public String getPinNumber() {
        return PinNumber;
    }

    public void setPinNumber(String pinNumber) {
        PinNumber = pinNumber;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
