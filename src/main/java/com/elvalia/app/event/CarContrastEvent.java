/*
 * Mutable, serializable carrier of a chosen brand, group and series, each as an id and name, plus
 * the brand's country and an int flag. Every field has a plain getter and setter; no setter clears
 * the other levels, so a sender reusing one event must reset stale brand, group or series values
 * itself.
 */
package com.elvalia.app.event;

import java.io.Serializable;

/**
 * A sales-query condition picked on the brand/group/series screens; flag tells which level
 * was picked.
 */
public class CarContrastEvent implements Serializable {
    /**
     * The int flag has no constants defined here; it stays 0 until setFlag is called.
     */
    private int flag;
    private String brandId;
    private String brandName;
    /**
     * Only the brand level carries a country.
     */
    private String brandCountry;
    private String groupId;
    private String groupName;
    private String seriesId;
    private String seriesName;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandCountry() {
        return brandCountry;
    }

    public void setBrandCountry(String brandCountry) {
        this.brandCountry = brandCountry;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }
}
