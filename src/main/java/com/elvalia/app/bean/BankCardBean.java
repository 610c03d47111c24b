/*
 * Holds one bank card's identity and display data as plain text fields, read and written through
 * getters and setters with no checks or conversions. Because it implements Serializable, a whole
 * instance with every field can pass through Java serialization, for example between screens.
 */
package com.elvalia.app.bean;

import java.io.Serializable;

/**
 * 银行卡实体
 */

public class BankCardBean implements Serializable {

    /**
     * Every field is a String and starts out null, so callers must handle null for any value that
     * was never set.
     */
    private String id;

    private String cardNumShort;

    private String bankName;

    private String cardTypeName;

    /**
     * This is a String rather than a boolean, so callers compare its text instead of testing a
     * flag.
     */
    private String isDefaultCard;

    private String bankLogo;

    private String backgroundIcon;

    private String bankIcon;

    private String backgroundColor;

    /**
     * This sits beside cardNumShort, but the two are set independently and nothing here keeps them
     * consistent.
     */
    private String cardNum;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCardNumShort() {
        return cardNumShort;
    }

    public void setCardNumShort(String cardNumShort) {
        this.cardNumShort = cardNumShort;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public String getIsDefaultCard() {
        return isDefaultCard;
    }

    public void setIsDefaultCard(String isDefaultCard) {
        this.isDefaultCard = isDefaultCard;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public String getBackgroundIcon() {
        return backgroundIcon;
    }

    public void setBackgroundIcon(String backgroundIcon) {
        this.backgroundIcon = backgroundIcon;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getBankIcon() {
        return bankIcon;
    }

    public void setBankIcon(String bankIcon) {
        this.bankIcon = bankIcon;
    }
}
