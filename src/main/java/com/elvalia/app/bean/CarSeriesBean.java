package com.elvalia.app.bean;

import org.litepal.crud.DataSupport;

import java.io.Serializable;
import java.util.List;

/**
 * A car series as the list, search and ranking endpoints return it. Opened series are also kept in
 * the local database (LitePal) as the browsing history.
 */
public class CarSeriesBean extends DataSupport implements Serializable {
    private String series_id;
    private String series_name;
    private String series_img;
    private String series_pic;
    private String img;
    private String brand_name;
    private String category;
    private String level_name;
    private String series_group_name;
    /**
     * Group title, set on the title rows of a grouped series list.
     */
    private String text;
    /**
     * Lowest and highest guide price, as text, in that order.
     */
    private List<String> guide_price;
    private String min_price;
    private String max_price;
    private String discounts;
    private String sales_num;
    /**
     * "1" = no longer sold, "0" = on sale.
     */
    private String stop_sale;
    private String value;
    private boolean isFollow;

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

    public String getSeries_img() {
        return series_img;
    }

    public String getSeries_pic() {
        return series_pic;
    }

    public String getImg() {
        return img;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getCategory() {
        return category;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getSeries_group_name() {
        return series_group_name;
    }

    public String getText() {
        return text;
    }

    public List<String> getGuide_price() {
        return guide_price;
    }

    public String getMin_price() {
        return min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public String getDiscounts() {
        return discounts;
    }

    public String getSales_num() {
        return sales_num;
    }

    public String getStop_sale() {
        return stop_sale;
    }

    public String getValue() {
        return value;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        this.isFollow = follow;
    }
}
