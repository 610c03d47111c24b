package com.elvalia.app.ui.widget;

import com.baidu.mapapi.model.LatLng;

/**
 * The user's own position from a location fix: its street address and coordinates (bd09ll), used
 * as the start of a route to a dealer.
 */
public class MyLocationAddress {

    private String address;
    private LatLng latLng;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
