/*
 * Plain data holder for one brand and its series sorted into categories. A BrandInfo names the
 * brand, and each CategoryList entry carries SeriesList rows, which wrap a CarSeriesBean tagged by
 * type. Nothing here is computed or validated. Every getter returns its field as set, so any list
 * may be null until its setter is called.
 */
package com.elvalia.app.uinew.car.bean;

import com.elvalia.app.bean.CarSeriesBean;

import java.util.List;

/**
 * Series of a brand by category. The first category lists every series, with title rows (type 0,
 * the group name in the series text) before the series rows (type 1); later categories only list
 * the ids of their series.
 */
public class CarSeries1Data {

    private BrandInfo brand_info;
    /**
     * Code that reads a later entry should expect series_list to be absent and use series_id_list
     * instead.
     */
    private List<CategoryList> category_list;

    public BrandInfo getBrand_info() {
        return brand_info;
    }

    public void setBrand_info(BrandInfo brand_info) {
        this.brand_info = brand_info;
    }

    public List<CategoryList> getCategory_list() {
        return category_list;
    }

    public void setCategory_list(List<CategoryList> category_list) {
        this.category_list = category_list;
    }

    public static class BrandInfo {

        private String brand_id;
        private String brand_name;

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
    }

    public static class CategoryList {

        private String category_name;
        private List<SeriesList> series_list;
        /**
         * These ids are Integers, while BrandInfo keeps its ids as Strings, so comparing values
         * across the two needs a conversion.
         */
        private List<Integer> series_id_list;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public List<SeriesList> getSeries_list() {
            return series_list;
        }

        public void setSeries_list(List<SeriesList> series_list) {
            this.series_list = series_list;
        }

        public List<Integer> getSeries_id_list() {
            return series_id_list;
        }

        public void setSeries_id_list(List<Integer> series_id_list) {
            this.series_id_list = series_id_list;
        }
    }

    public static class SeriesList {

        /**
         * An unset type stays 0, which reads as a title row, not a series row.
         */
        private int type;
        private CarSeriesBean data;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public CarSeriesBean getData() {
            return data;
        }

        public void setData(CarSeriesBean data) {
            this.data = data;
        }
    }
}
