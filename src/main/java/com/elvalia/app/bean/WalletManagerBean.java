/*
 * Holds wallet setup state: a payment-password flag, a real-name flag and a bank-card string. The
 * class is Serializable, so a whole instance can pass through Java serialization.
 */
package com.elvalia.app.bean;

import java.io.Serializable;

/**
 * 钱包管理实体
 */

public class WalletManagerBean implements Serializable {
    private boolean isPayPW;
    private boolean isRealName;
    private String bankCard;

    public boolean isPayPW() {
        return isPayPW;
    }

    /**
     * The setter names drop the "is" prefix, following the JavaBean pattern for boolean fields.
     */
    public void setPayPW(boolean payPW) {
        isPayPW = payPW;
    }

    public boolean isRealName() {
        return isRealName;
    }

    public void setRealName(boolean realName) {
        isRealName = realName;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }
}
