/*
 * Holds one income entry made of an amount, its description and a transaction date, all kept as
 * unparsed strings behind getter/setter pairs.
 */
package com.zalsavia.Model;

public class DirectIncomeDataModel {
        /**
         * Dates and amounts stay strings, so sorting or summing these entries needs parsing by the
         * caller; any unset field is null.
         */
        String amount,amount_description,transaction_date;

        public String getAmount() {
                return amount;
        }

        public void setAmount(String amount) {
                this.amount = amount;
        }

        public String getAmount_description() {
                return amount_description;
        }

        public void setAmount_description(String amount_description) {
                this.amount_description = amount_description;
        }

        public String getTransaction_date() {
                return transaction_date;
        }

        public void setTransaction_date(String transaction_date) {
                this.transaction_date = transaction_date;
        }
}
