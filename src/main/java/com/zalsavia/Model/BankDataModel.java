/*
 * Holds one set of bank and tax details, each kept as a String behind a getter and setter that do
 * no checks, so any field stays null until it is set.
 */
package com.zalsavia.Model;

public class BankDataModel {
    /**
     * Stored exactly as given; no format is checked here.
     */
    String pan;
    String bankName;
    String accountName;
    String branchName;
    /**
     * Kept as a String, so leading zeros in the number are preserved.
     */
    String bankAccountNo;
    String ifsc;
    String accountType;

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public String getIfsc() {
        return ifsc;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
}
