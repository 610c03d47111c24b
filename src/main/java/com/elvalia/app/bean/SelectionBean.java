/*
 * Mutable selection condition with name, request parameter and value strings plus a float price
 * range. Three constructors cover an empty object, a plain condition, and a condition with price
 * bounds; every field also has a setter.
 */
package com.elvalia.app.bean;

import java.io.Serializable;

/**
 * A car-selection condition: display name, request parameter and its value (plus a price range).
 */
public class SelectionBean implements Serializable {
    private String name;
    private String param;
    private String value;
    private float minPrice;
    private float maxPrice;

    public SelectionBean() {
    }

    /**
     * Leaves minPrice and maxPrice at 0.0f, so a plain condition reads as a range from 0 to 0.
     */
    public SelectionBean(String name, String param, String value) {
        this.name = name;
        this.param = param;
        this.value = value;
    }

    public SelectionBean(String name, String param, String value, float minPrice, float maxPrice) {
        this.name = name;
        this.param = param;
        this.value = value;
        // Bounds are stored as given; nothing checks that minPrice is at most maxPrice.
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }
}
