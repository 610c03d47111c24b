/*
 * Groups the CarHardcoreCrossBean rows under the brand they belong to, with the brand's id, name
 * and logo path. A null data list means no rows were set. The getters hand back the stored
 * references unchanged.
 */
package com.elvalia.app.uinew.car.bean;

import java.util.List;

/**
 * The ranked rows of one brand.
 */
public class CarHardcoreCrossData {

    private String brand_id;
    private String brand_name;
    /**
     * Logo path on the image host, starting with "/".
     */
    private String logo;
    /**
     * Rows stay in the order the list was set in; no sorting is done here.
     */
    private List<CarHardcoreCrossBean> data;

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<CarHardcoreCrossBean> getData() {
        return data;
    }

    public void setData(List<CarHardcoreCrossBean> data) {
        this.data = data;
    }
}
