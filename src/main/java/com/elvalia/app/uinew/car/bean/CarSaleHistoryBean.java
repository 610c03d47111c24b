/*
 * Pairs a month String with an Integer sales count.
 */
package com.elvalia.app.uinew.car.bean;

public class CarSaleHistoryBean {

    private String month_data;
    /**
     * Boxed Integer: it may be null, and unboxing it into an int then throws NullPointerException.
     */
    private Integer sales_data;

    public String getMonth_data() {
        return month_data;
    }

    public void setMonth_data(String month_data) {
        this.month_data = month_data;
    }

    public Integer getSales_data() {
        return sales_data;
    }

    public void setSales_data(Integer sales_data) {
        this.sales_data = sales_data;
    }
}
