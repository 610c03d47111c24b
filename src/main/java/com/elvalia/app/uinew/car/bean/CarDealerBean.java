/*
 * Plain holder of a dealer's id, name, image, business area, address, phone and coordinates, all
 * stored as strings with getters and setters.
 */
package com.elvalia.app.uinew.car.bean;

/**
 * A dealer of a series, with its location (Baidu map coordinates as text) and contact data.
 */
public class CarDealerBean {

    private String dealer_id;
    private String dealer_name;
    private String dealer_img;
    private String business_area;
    private String address;
    private String phone;
    /**
     * Latitude and longitude are kept as text in separate fields, so they must be parsed to
     * numbers before being used as a map position.
     */
    private String bd_map_lat;
    private String bd_map_lon;

    public String getDealer_id() {
        return dealer_id;
    }

    public void setDealer_id(String dealer_id) {
        this.dealer_id = dealer_id;
    }

    public String getDealer_name() {
        return dealer_name;
    }

    public void setDealer_name(String dealer_name) {
        this.dealer_name = dealer_name;
    }

    public String getDealer_img() {
        return dealer_img;
    }

    public void setDealer_img(String dealer_img) {
        this.dealer_img = dealer_img;
    }

    public String getBusiness_area() {
        return business_area;
    }

    public void setBusiness_area(String business_area) {
        this.business_area = business_area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBd_map_lat() {
        return bd_map_lat;
    }

    public void setBd_map_lat(String bd_map_lat) {
        this.bd_map_lat = bd_map_lat;
    }

    public String getBd_map_lon() {
        return bd_map_lon;
    }

    public void setBd_map_lon(String bd_map_lon) {
        this.bd_map_lon = bd_map_lon;
    }
}
