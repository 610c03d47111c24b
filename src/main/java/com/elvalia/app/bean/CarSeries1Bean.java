/*
 * Read-only car series record with the summary fields of CarRelativeSeriesBean, plus drive_name,
 * liter, makerType and whether the user follows the series. Every field except isFollow is a
 * string.
 */
package com.elvalia.app.bean;

import java.io.Serializable;

/**
 * A car series as the series detail and recommend endpoints return it.
 */
public class CarSeries1Bean implements Serializable {
    private String seriesId;
    private String seriesName;
    private String seriesImg;
    private String levelName;
    private String minPrice;
    private String maxPrice;
    private String stopSale;
    private String drive_name;
    private String liter;
    private String makerType;
    /**
     * A primitive boolean, so it is false unless the data sets it to true.
     */
    private boolean isFollow;

    public String getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getSeriesImg() {
        return seriesImg;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getStopSale() {
        return stopSale;
    }

    public String getDrive_name() {
        return drive_name;
    }

    public String getLiter() {
        return liter;
    }

    public String getMakerType() {
        return makerType;
    }

    public boolean isFollow() {
        return isFollow;
    }
}
