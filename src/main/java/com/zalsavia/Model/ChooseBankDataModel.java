/*
 * Holds one bank account choice as Strings: bank name, account name, account number, branch, ifsc
 * and account type. Each has a getter and setter that pass the value through unchanged.
 */
package com.zalsavia.Model;

public class ChooseBankDataModel {
    String bankName;
    String accountName;
    /**
     * A String, so leading zeros survive; nothing here validates it.
     */
    String accountNo;
    String branch;
    String ifsc;
    /**
     * Free text; no set of allowed types is enforced.
     */
    String accountType;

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

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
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
