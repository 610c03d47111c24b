/*
 * Read-only set of five strings: balance score, cash value, total in, total out and today's
 * income. All amounts stay text, so any arithmetic or formatting needs parsing by the caller.
 */
package com.elvalia.app.bean;

import java.io.Serializable;

/**
 * The user's gold account: balance, its cash value and income/expense totals.
 */
public class SignGoldBean implements Serializable {
    private String score;
    private String cash;
    private String in;
    private String out;
    private String todayIn;

    public String getScore() {
        return score;
    }

    public String getCash() {
        return cash;
    }

    public String getIn() {
        return in;
    }

    public String getOut() {
        return out;
    }

    public String getTodayIn() {
        return todayIn;
    }
}
