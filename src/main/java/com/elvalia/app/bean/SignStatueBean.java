/*
 * Holds three String values, isTrue, toDayVal and twmVal. The class is Serializable, so a whole
 * instance can pass through Java serialization.
 */
package com.elvalia.app.bean;

import java.io.Serializable;

/**
 * 签到实体
 */

public class SignStatueBean implements Serializable {
    /**
     * This is text rather than a boolean, so callers compare its contents.
     */
    private String isTrue;

    private String toDayVal;

    private String twmVal;



    public String getIsTrue() {
        return isTrue;
    }

    public void setIsTrue(String isTrue) {
        this.isTrue = isTrue;
    }

    public String getToDayVal() {
        return toDayVal;
    }

    public void setToDayVal(String toDayVal) {
        this.toDayVal = toDayVal;
    }

    public String getTwmVal() {
        return twmVal;
    }

    public void setTwmVal(String twmVal) {
        this.twmVal = twmVal;
    }
}
