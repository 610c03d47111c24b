/*
 * Holds monthly sales as two parallel lists matched by index, so month.get(i) labels
 * sales_data.get(i). Their lengths are not checked here, so loops should stop at the shorter list.
 */
package com.elvalia.app.uinew.car.bean;

import java.util.List;

/**
 * Monthly sales of a series; sales_data is aligned with month.
 */
public class CarSeriesSaleBean {

    private List<String> month;
    private List<Integer> sales_data;

    public List<String> getMonth() {
        return month;
    }

    public void setMonth(List<String> month) {
        this.month = month;
    }

    public List<Integer> getSales_data() {
        return sales_data;
    }

    public void setSales_data(List<Integer> sales_data) {
        this.sales_data = sales_data;
    }
}
