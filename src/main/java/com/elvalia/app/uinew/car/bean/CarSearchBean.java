/*
 * Holds one suggestion text in auto_name, set and read as it is.
 */
package com.elvalia.app.uinew.car.bean;

/**
 * A search suggestion.
 */
public class CarSearchBean {

    private String auto_name;

    public String getAuto_name() {
        return auto_name;
    }

    public void setAuto_name(String auto_name) {
        this.auto_name = auto_name;
    }
}
