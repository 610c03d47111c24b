/*
 * Holds transaction price reports for a series: a total count and one Data entry per model with
 * paid price, guide price and report count. Every value is a string as received, so comparing or
 * summing them needs parsing first.
 */
package com.elvalia.app.uinew.car.bean;

import java.util.List;

/**
 * Reported transaction prices of a series, by model.
 */
public class CarTransactionPriceBean {

    private String count;
    private List<Data> data;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Prices in units of 10,000 yuan: usePrice paid, price guide price; count is the number of
     * reports.
     */
    public static class Data {

        private String model_name;
        /**
         * The gap to the guide price is price minus usePrice. For example, usePrice "12.5" against
         * price "13.8" gives 1.3, which is 13,000 yuan below guide.
         */
        private String usePrice;
        private String price;
        private String count;

        public String getModel_name() {
            return model_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public String getUsePrice() {
            return usePrice;
        }

        public void setUsePrice(String usePrice) {
            this.usePrice = usePrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
