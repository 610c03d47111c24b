package com.elvalia.app.bean;

import java.io.Serializable;

/**
 * A recharge option: gold amount and its price.
 */
public class WalletRechargeBean implements Serializable {
    private String gold;
    private String price;

    public String getGold() {
        return gold;
    }

    public String getPrice() {
        return price;
    }
}
