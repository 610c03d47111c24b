/*
 * Holds every field as a string, so readers must parse the prices, reductions and fraction
 * themselves; no field is checked or related to another here.
 */
package com.elvalia.app.uinew.car.bean;

/**
 * A model whose price has dropped. Prices and reductions are in units of 10,000 yuan;
 * reduction_range is a fraction (0.05 = 5%).
 */
public class CarBuyWithoutLossBean {

    private String series_id;
    private String model_name;
    private String img;
    private String level_name;
    private String liter;
    /**
     * Example: under the 10,000-yuan unit, "12.98" means 129,800 yuan.
     */
    private String transaction_price;
    private String reduction_amount;
    /**
     * Example: "0.125" stands for 12.5%.
     */
    private String reduction_range;

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getLiter() {
        return liter;
    }

    public void setLiter(String liter) {
        this.liter = liter;
    }

    public String getTransaction_price() {
        return transaction_price;
    }

    public void setTransaction_price(String transaction_price) {
        this.transaction_price = transaction_price;
    }

    public String getReduction_amount() {
        return reduction_amount;
    }

    public void setReduction_amount(String reduction_amount) {
        this.reduction_amount = reduction_amount;
    }

    public String getReduction_range() {
        return reduction_range;
    }

    public void setReduction_range(String reduction_range) {
        this.reduction_range = reduction_range;
    }
}
