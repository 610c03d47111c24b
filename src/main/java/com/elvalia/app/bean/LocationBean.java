/*
 * Pair of latitude and longitude strings, set once through the constructor and then only read; no
 * parsing or range check is done.
 */
package com.elvalia.app.bean;

import java.io.Serializable;

/**
 * Latitude and longitude as text.
 */
public class LocationBean implements Serializable {
    private String lat;
    private String lng;

    public LocationBean(String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
