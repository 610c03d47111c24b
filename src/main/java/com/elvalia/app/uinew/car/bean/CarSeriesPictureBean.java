/*
 * Nested holders form the picture tree: series, then Gallery list, then Model list, then Img list
 * with a normal and a large path. Each of the four classes implements Serializable, so the whole
 * tree can go into a Bundle or Intent extra. Adding a field whose type is not Serializable would
 * make that write throw at runtime.
 */
package com.elvalia.app.uinew.car.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Pictures of a series, grouped into galleries (exterior, interior, ...) and within each gallery by
 * model.
 */
public class CarSeriesPictureBean implements Serializable {

    private String series_name;
    /**
     * Price text in units of 10,000 yuan.
     */
    private String price;
    private List<Gallery> gallery_list;

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<Gallery> getGallery_list() {
        return gallery_list;
    }

    public void setGallery_list(List<Gallery> gallery_list) {
        this.gallery_list = gallery_list;
    }

    public static class Gallery implements Serializable {

        private String name;
        /**
         * Model carries no name or id, so a model is identified only by its position in this list.
         */
        private List<Model> model_list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Model> getModel_list() {
            return model_list;
        }

        public void setModel_list(List<Model> model_list) {
            this.model_list = model_list;
        }
    }

    public static class Model implements Serializable {

        private List<Img> img_list;

        public List<Img> getImg_list() {
            return img_list;
        }

        public void setImg_list(List<Img> img_list) {
            this.img_list = img_list;
        }
    }

    /**
     * Paths on the image host, starting with "/".
     */
    public static class Img implements Serializable {

        /**
         * Because both paths start with "/", a full url is the host prefix joined directly to the
         * path. A host prefix ending in "/" would give a double slash.
         */
        private String normal;
        private String large;

        public String getNormal() {
            return normal;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }

        public String getLarge() {
            return large;
        }

        public void setLarge(String large) {
            this.large = large;
        }
    }
}
