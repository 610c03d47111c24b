/*
 * Holds the three choice lists of the sales share screen and the types inside them. Brands nest
 * two levels down: Brand.subset lists Group entries and Group.subset lists Series entries, so a
 * chosen series is reached as brand, then group, then series. Brand also feeds the letter-indexed
 * list through getFieldIndexBy. Level's clone is the only method here that builds a new object.
 */
package com.elvalia.app.uinew.car.bean;

import me.yokeyword.indexablerv.IndexableEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Choices offered by the sales share screen: brands (each with its manufacturer groups and their
 * series), countries and vehicle levels. The brand, group and series lists travel between screens
 * as Serializable extras.
 */
public class CarSalePercentConfigBean {

    /**
     * Top of the brand, group and series tree; the lists are kept as set, and nothing is copied.
     */
    private List<Brand> carList;
    /**
     * Country and Level are not Serializable, unlike the brand types, so these two lists cannot be
     * put into an extra as they stand.
     */
    private List<Country> countrys;
    private List<Level> level;

    public List<Brand> getCarList() {
        return carList;
    }

    public void setCarList(List<Brand> carList) {
        this.carList = carList;
    }

    public List<Country> getCountrys() {
        return countrys;
    }

    public void setCountrys(List<Country> countrys) {
        this.countrys = countrys;
    }

    public List<Level> getLevel() {
        return level;
    }

    public void setLevel(List<Level> level) {
        this.level = level;
    }

    /**
     * A brand in the letter-indexed list; the index is taken from the brand name.
     */
    public static class Brand implements Serializable, IndexableEntity {

        private String brand_id;
        private String brand_name;
        /**
         * Picture path on the image host, starting with "/".
         */
        private String brand_pic;
        /**
         * The brand's country as text; nothing links it to the Country entries in countrys.
         */
        private String brand_country;
        /**
         * Group and its Series are both Serializable, so a whole Brand with its tree can be
         * written to an extra. Adding a non-Serializable field to any of the three would make that
         * fail at runtime.
         */
        private List<Group> subset;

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

        public String getBrand_pic() {
            return brand_pic;
        }

        public void setBrand_pic(String brand_pic) {
            this.brand_pic = brand_pic;
        }

        public String getBrand_country() {
            return brand_country;
        }

        public void setBrand_country(String brand_country) {
            this.brand_country = brand_country;
        }

        public List<Group> getSubset() {
            return subset;
        }

        public void setSubset(List<Group> subset) {
            this.subset = subset;
        }

        /**
         * Returns brand_name unchanged; any turning of the name into an index letter is left to
         * the list library.
         */
        @Override
        public String getFieldIndexBy() {
            return brand_name;
        }
    }

    /**
     * A manufacturer group of a brand with its series.
     */
    public static class Group implements Serializable {

        /**
         * Id and name of the manufacturer group; its series sit in subset.
         */
        private String series_group_id;
        private String series_group_name;
        private List<Series> subset;

        public String getSeries_group_id() {
            return series_group_id;
        }

        public void setSeries_group_id(String series_group_id) {
            this.series_group_id = series_group_id;
        }

        public String getSeries_group_name() {
            return series_group_name;
        }

        public void setSeries_group_name(String series_group_name) {
            this.series_group_name = series_group_name;
        }

        public List<Series> getSubset() {
            return subset;
        }

        public void setSubset(List<Series> subset) {
            this.subset = subset;
        }
    }

    /**
     * A series inside a Group, and the leaf of the brand tree.
     */
    public static class Series implements Serializable {

        private String series_id;
        private String series_name;
        /**
         * Picture path on the image host, starting with "/".
         */
        private String series_pic;
        /**
         * Price bounds are kept as text; nothing here parses or compares them, so min_price is not
         * checked against max_price.
         */
        private String min_price;
        private String max_price;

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

        public String getSeries_pic() {
            return series_pic;
        }

        public void setSeries_pic(String series_pic) {
            this.series_pic = series_pic;
        }

        public String getMin_price() {
            return min_price;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public String getMax_price() {
            return max_price;
        }

        public void setMax_price(String max_price) {
            this.max_price = max_price;
        }
    }

    public static class Country {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * A vehicle level title with its sub-levels.
     */
    public static class Level implements Cloneable {

        private String name;
        private List<LevelChild> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<LevelChild> getList() {
            return list;
        }

        public void setList(List<LevelChild> list) {
            this.list = list;
        }

        /**
         * Copies the level with a list of its own, so clearing the copy's list leaves this one's
         * children in place.
         */
        @Override
        public Level clone() {
            try {
                // Object.clone copies fields shallowly. name is shared, which is harmless for an
                // immutable String, and list at first points to this level's own list.
                Level level = (Level) super.clone();
                // A null list stays null in the copy.
                if (list != null) {
                    // A new ArrayList holds the same LevelChild objects. Adding or removing
                    // children in the copy leaves this list alone, but renaming a child through
                    // setLevel_name shows in both.
                    level.list = new ArrayList<>(list);
                }
                return level;
            } catch (CloneNotSupportedException e) {
                // This cannot happen, since Level implements Cloneable. AssertionError turns it
                // into an unchecked error, so clone needs no throws clause.
                throw new AssertionError(e);
            }
        }
    }

    public static class LevelChild {

        private String level_name;

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }
    }
}
