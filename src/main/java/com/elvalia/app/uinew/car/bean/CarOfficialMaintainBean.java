package com.elvalia.app.uinew.car.bean;

import java.util.List;

/**
 * The maintenance schedule as a table; row 0 is the header.
 */
public class CarOfficialMaintainBean {

    private List<List<String>> data;

    public List<List<String>> getData() {
        return data;
    }

    public void setData(List<List<String>> data) {
        this.data = data;
    }
}
