/*
 * Read-only answer of three strings, days, value and nextDayVal; no number parsing is done here,
 * so callers get the text exactly as sent.
 */
package com.elvalia.app.bean;

import java.io.Serializable;

/**
 * Answer of the sign-in endpoint.
 */
public class SignBean implements Serializable {
    private String days;
    private String value;
    private String nextDayVal;

    public String getDays() {
        return days;
    }

    public String getValue() {
        return value;
    }

    public String getNextDayVal() {
        return nextDayVal;
    }
}
