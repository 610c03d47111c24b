/*
 * City record for a letter-indexed list: code, name, short name, parent code and name, and an
 * optional LocationBean. The index text is the city name. setFieldIndexBy also writes to name, so
 * the index field and the shown name are always the same value.
 */
package com.elvalia.app.bean;

import me.yokeyword.indexablerv.IndexableEntity;

import java.io.Serializable;

/**
 * A city of the city list (asset city.txt) or the located city.
 */
public class CityBean implements Serializable, IndexableEntity {
    private String code;
    private String name;
    private String shortname;
    private String p_code;
    private String p_name;
    private LocationBean location;

    /**
     * The no-argument constructor leaves every field null. The three-argument constructor sets
     * only code, name and shortname.
     */
    public CityBean() {
    }

    public CityBean(String code, String name, String shortname) {
        this.code = code;
        this.name = name;
        this.shortname = shortname;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public String getP_code() {
        return p_code;
    }

    public void setP_code(String p_code) {
        this.p_code = p_code;
    }

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public LocationBean getLocation() {
        return location;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    /**
     * The letter index is taken from the city name.
     */
    @Override
    public String getFieldIndexBy() {
        return name;
    }

    public void setFieldIndexBy(String indexField) {
        this.name = indexField;
    }

    /**
     * The pinyin passed in is dropped, because no field stores it.
     */
    public void setFieldPinyinIndexBy(String pinyin) {
    }
}
