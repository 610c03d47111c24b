/*
 * Read-only record of one car series from the browsing record. It has no setters and no
 * constructor with arguments, so its fields can only be filled by reflection, as a JSON parser
 * does.
 */
package com.elvalia.app.model.pojo;

import java.io.Serializable;

/**
 * A car series of the user's browsing record.
 */
public class CarRecorderBean implements Serializable {
    private String series_name;
    private String img;
    private String minPrice;
    private String maxPrice;
    private String url;

    public String getSeries_name() {
        return series_name;
    }

    public String getImg() {
        return img;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getUrl() {
        return url;
    }
}
