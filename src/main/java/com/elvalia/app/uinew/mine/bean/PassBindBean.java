/*
 * Holds the pass account name, whether a password is set, and the bound product accounts. Each
 * bound account is a Data entry made of a product name and a numeric UID.
 */
package com.elvalia.app.uinew.mine.bean;

import java.util.List;

/**
 * The pass account and the product accounts bound to it.
 */
public class PassBindBean {

    private String account;
    /**
     * The field is spelled isSetPassoword, and its accessors are isSetPassoword and
     * setSetPassoword, so callers must use those exact names. It defaults to false.
     */
    private boolean isSetPassoword;
    /**
     * list is null until set, not an empty list. setList stores the reference it is given.
     */
    private List<Data> list;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean isSetPassoword() {
        return isSetPassoword;
    }

    public void setSetPassoword(boolean setPassoword) {
        isSetPassoword = setPassoword;
    }

    public List<Data> getList() {
        return list;
    }

    public void setList(List<Data> list) {
        this.list = list;
    }

    public static class Data {

        private String productName;
        /**
         * UID is an int and reads as 0 when never set.
         */
        private int UID;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getUID() {
            return UID;
        }

        public void setUID(int UID) {
            this.UID = UID;
        }
    }
}
