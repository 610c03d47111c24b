package com.elvalia.app.uinew.car.bean;

import java.util.List;

/**
 * Result of the usage cost calculation: the cost of each model, and the total cost by period
 * (zqcbInfo) for the chart.
 */
public class CostCalculationBean {

    private List<CarModelInfoBean> costInfo;
    private ZqcbBean zqcbInfo;

    public List<CarModelInfoBean> getCostInfo() {
        return costInfo;
    }

    public void setCostInfo(List<CarModelInfoBean> costInfo) {
        this.costInfo = costInfo;
    }

    public ZqcbBean getZqcbInfo() {
        return zqcbInfo;
    }

    public void setZqcbInfo(ZqcbBean zqcbInfo) {
        this.zqcbInfo = zqcbInfo;
    }

    /**
     * category holds the x labels; data one line per model.
     */
    public static class ZqcbBean {

        private List<String> category;
        private List<Data> data;

        public List<String> getCategory() {
            return category;
        }

        public void setCategory(List<String> category) {
            this.category = category;
        }

        public List<Data> getData() {
            return data;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }
    }

    public static class Data {

        private String name;
        private List<Float> value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Float> getValue() {
            return value;
        }

        public void setValue(List<Float> value) {
            this.value = value;
        }
    }
}
