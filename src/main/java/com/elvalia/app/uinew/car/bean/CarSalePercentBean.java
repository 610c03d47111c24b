package com.elvalia.app.uinew.car.bean;

import java.util.List;

/**
 * Sales of the denominator (first row) and of the numerator (second row) of a share.
 */
public class CarSalePercentBean {

    private List<CarSalePercentData> data;

    public List<CarSalePercentData> getData() {
        return data;
    }

    public void setData(List<CarSalePercentData> data) {
        this.data = data;
    }

    public static class CarSalePercentData {

        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
