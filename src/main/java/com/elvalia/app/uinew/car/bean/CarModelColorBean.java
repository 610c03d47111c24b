package com.elvalia.app.uinew.car.bean;

/**
 * A body colour of a model: name for display, value for requests.
 */
public class CarModelColorBean {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
