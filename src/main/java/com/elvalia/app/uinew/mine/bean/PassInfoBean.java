package com.elvalia.app.uinew.mine.bean;

/**
 * Whether the user has a pass account, and its id and mobile number.
 */
public class PassInfoBean {

    private boolean isAccount;
    private int accountId;
    private String mobile;

    public boolean isAccount() {
        return isAccount;
    }

    public void setAccount(boolean account) {
        isAccount = account;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
