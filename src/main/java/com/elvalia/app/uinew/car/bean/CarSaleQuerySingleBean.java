/*
 * Bundles three views of one category. in_all and in_each both use CarSaleBean, a list of
 * name/count slices, and list_data is a CarSaleBarBean month series. Since in_all and in_each
 * share a type, only the field they sit in tells them apart.
 */
package com.elvalia.app.uinew.car.bean;

import java.util.List;

/**
 * Sales of one category: its share of all sales (in_all), the split inside it (in_each), and its
 * monthly sales (list_data).
 */
public class CarSaleQuerySingleBean {

    private CarSaleBean in_all;
    private CarSaleBean in_each;
    private CarSaleBarBean list_data;

    public CarSaleBean getIn_all() {
        return in_all;
    }

    public void setIn_all(CarSaleBean in_all) {
        this.in_all = in_all;
    }

    public CarSaleBean getIn_each() {
        return in_each;
    }

    public void setIn_each(CarSaleBean in_each) {
        this.in_each = in_each;
    }

    public CarSaleBarBean getList_data() {
        return list_data;
    }

    public void setList_data(CarSaleBarBean list_data) {
        this.list_data = list_data;
    }

    /**
     * Only wraps the slice list; getData returns the stored list itself.
     */
    public static class CarSaleBean {

        private List<CarSalePieBean> data;

        public List<CarSalePieBean> getData() {
            return data;
        }

        public void setData(List<CarSalePieBean> data) {
            this.data = data;
        }
    }

    /**
     * Same fields as CarSaleQueryBean.CarSalePieBean, yet a distinct type.
     */
    public static class CarSalePieBean {

        private String name;
        /**
         * An unset value stays 0, the int default, rather than null.
         */
        private int value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * sales_data is aligned with month_data.
     */
    public static class CarSaleBarBean {

        private List<String> month_data;
        /**
         * These are Integer objects, so an element may be null, and unboxing it to int throws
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
