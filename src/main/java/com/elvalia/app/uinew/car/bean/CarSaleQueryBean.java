/*
 * Holds three independent lists, with nothing tying their lengths together. Each gailan entry
 * pairs a category name with an integer count, while tongbi and huanbi hold Float figures.
 */
package com.elvalia.app.uinew.car.bean;

import java.util.List;

/**
 * Sales overview of a month: the split by category (gailan), and the year-on-year (tongbi) and
 * month-on-month (huanbi) figures.
 */
public class CarSaleQueryBean {

    private List<CarSalePieBean> gailan;
    /**
     * These are Float objects, so an element may be null, and unboxing one into a float throws
     * NullPointerException.
     */
    private List<Float> tongbi;
    private List<Float> huanbi;

    public List<CarSalePieBean> getGailan() {
        return gailan;
    }

    public void setGailan(List<CarSalePieBean> gailan) {
        this.gailan = gailan;
    }

    public List<Float> getTongbi() {
        return tongbi;
    }

    public void setTongbi(List<Float> tongbi) {
        this.tongbi = tongbi;
    }

    public List<Float> getHuanbi() {
        return huanbi;
    }

    public void setHuanbi(List<Float> huanbi) {
        this.huanbi = huanbi;
    }

    /**
     * Same shape as CarSaleQuerySingleBean.CarSalePieBean but a separate type, so one cannot be
     * passed where the other is expected.
     */
    public static class CarSalePieBean {

        private String name;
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
}
