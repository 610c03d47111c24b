/*
 * Read-only summary of one car series: id, name, picture, level, a price range and a stop-sale
 * flag, all kept as strings. Its field names match the first seven camelCase fields of
 * CarSeries1Bean.
 */
package com.elvalia.app.bean;

import java.io.Serializable;

/**
 * A car series related to a piece of content.
 */
public class CarRelativeSeriesBean implements Serializable {
    private String seriesId;
    private String seriesName;
    private String seriesImg;
    private String levelName;
    /**
     * Minimum and maximum prices are text, so sorting them as strings puts "9" after "10".
     */
    private String minPrice;
    private String maxPrice;
    private String stopSale;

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
}
