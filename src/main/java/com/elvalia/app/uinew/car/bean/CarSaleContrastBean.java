/*
 * Holds one shared month axis and, for each compared entry, a name and a sales series to plot
 * against that axis. Index i of every sales_data list belongs to month_data.get(i). Nothing here
 * checks that the lengths match.
 */
package com.elvalia.app.uinew.car.bean;

import java.util.List;

/**
 * Monthly sales of the compared brands, groups or series.
 */
public class CarSaleContrastBean {

    /**
     * Shared by every entry in data, so every series uses the same months.
     */
    private List<String> month_data;
    private List<CarSaleContrastData> data;

    public List<String> getMonth_data() {
        return month_data;
    }

    public void setMonth_data(List<String> month_data) {
        this.month_data = month_data;
    }

    public List<CarSaleContrastData> getData() {
        return data;
    }

    public void setData(List<CarSaleContrastData> data) {
        this.data = data;
    }

    /**
     * sales_data is aligned with month_data.
     */
    public static class CarSaleContrastData {

        private String name;
        private List<Integer> sales_data;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Integer> getSales_data() {
            return sales_data;
        }

        public void setSales_data(List<Integer> sales_data) {
            this.sales_data = sales_data;
        }
    }
}
