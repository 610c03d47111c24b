package com.elvalia.app.uinew.car.bean;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * One car model of a series. The same bean is stored locally for the contrast and common-model
 * lists: flag tells those lists apart, insertDate orders them and isSelect marks the rows picked
 * for comparison. isAdd is screen state: the model is already in the contrast list.
 */
public class CarModelBean extends DataSupport implements Serializable {

    private String model_id;
    private String model_name;
    private String series_id;
    private String series_name;
    /**
     * Prices in units of 10,000 yuan, as text; guide_price may be "-" when there is none.
     */
    private String price;
    private String guide_price;

    private int flag;
    private long insertDate;
    private boolean isSelect;
    private boolean isAdd;

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGuide_price() {
        return guide_price;
    }

    public void setGuide_price(String guide_price) {
        this.guide_price = guide_price;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public long getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(long insertDate) {
        this.insertDate = insertDate;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }
}
