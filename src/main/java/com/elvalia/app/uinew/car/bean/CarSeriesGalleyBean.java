/*
 * Wraps the gallery pictures of a series as a list of CarSeriesGalleyPic entries. Each entry holds
 * only a path string, and the list stays null until setData is called.
 */
package com.elvalia.app.uinew.car.bean;

import java.util.List;

/**
 * The gallery pictures of a series.
 */
public class CarSeriesGalleyBean {

    private List<CarSeriesGalleyPic> data;

    public List<CarSeriesGalleyPic> getData() {
        return data;
    }

    public void setData(List<CarSeriesGalleyPic> data) {
        this.data = data;
    }

    public static class CarSeriesGalleyPic {

        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
