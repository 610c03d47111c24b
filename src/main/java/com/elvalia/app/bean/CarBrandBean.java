package com.elvalia.app.bean;

import me.yokeyword.indexablerv.IndexableEntity;

import java.io.Serializable;

/**
 * A car brand of the letter-indexed brand lists.
 */
public class CarBrandBean implements Serializable, IndexableEntity {
    private String brand_id;
    private String brand_name;
    private String icon;

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * The letter index is taken from the brand name.
     */
    @Override
    public String getFieldIndexBy() {
        return brand_name;
    }

    public void setFieldIndexBy(String indexField) {
        this.brand_name = indexField;
    }

    public void setFieldPinyinIndexBy(String pinyin) {
    }
}
