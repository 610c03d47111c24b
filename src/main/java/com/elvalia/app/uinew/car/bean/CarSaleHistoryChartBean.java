/*
 * Pairs a series name with its chart data. The Data part holds month labels and sales counts
 * matched by index; for example, month_data.get(0) is the month of sales_data.get(0). Nothing here
 * checks that the two lists have the same length.
 */
package com.elvalia.app.uinew.car.bean;

import java.util.List;

/**
 * Monthly sales history of a series.
 */
public class CarSaleHistoryChartBean {

    private String series_name;
    private Data data;

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * sales_data is aligned with month_data.
     */
    public static class Data {

        private List<String> month_data;
        /**
         * These are Integer objects, so an element can be null, and unboxing a null to int throws
         * NullPointerException.
         */
        private List<Integer> sales_data;

        public List<String> getMonth_data() {
            return month_data;
        }

        public void setMonth_data(List<String> month_data) {
            this.month_data = month_data;
        }

        public List<Integer> getSales_data() {
            return sales_data;
        }

        public void setSales_data(List<Integer> sales_data) {
            this.sales_data = sales_data;
        }
    }
}
