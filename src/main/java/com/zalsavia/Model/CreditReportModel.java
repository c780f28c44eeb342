/*
 * Carries an amount, a type and a description as plain strings, with a getter and setter for each
 * and no validation.
 */
package com.zalsavia.Model;

public class CreditReportModel {
    /**
     * These package-private fields start null until a setter runs; WalletDataModel reuses this
     * shape for both its credit and debit lists.
     */
    String Amount, Type, Description;

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
