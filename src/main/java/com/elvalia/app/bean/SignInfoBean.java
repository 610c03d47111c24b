package com.elvalia.app.bean;

import java.io.Serializable;

/**
 * One day of the sign-in week: day name ("1"…"7"), gold value and whether it is signed ("1").
 */
public class SignInfoBean implements Serializable {
    private String name;
    private String value;
    private String isTrue;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getIsTrue() {
        return isTrue;
    }
}
