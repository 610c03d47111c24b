package com.elvalia.app.uinew.car.bean;

import java.io.Serializable;

/**
 * The lowest transaction price of a model in a city.
 */
public class CarLowerPriceBean implements Serializable {

    private String cityName;
    private String price;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
