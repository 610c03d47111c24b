package com.elvalia.app.uinew.car.bean;

import java.util.List;

/**
 * A car shoot post: the model, colour, city, dealer and price together with its pictures. It is
 * sent as JSON with the pictures in items (plus uid and m of the user), and state 0 to keep it as
 * a draft or 1 to publish it; the server returns the pictures in data. In the user's lists state
 * is the review state: 1 under review, 2 rejected (reason in reject), 5 passed.
 */
public class CarShootBean {

    private String id;
    private String uid;
    private String m;
    private int state;
    private String model_id;
    private String model_name;
    /**
     * Body colour value.
     */
    private String CSYS;
    private String city_id;
    private String city_name;
    /**
     * Dealer id, name and address.
     */
    private String jingxiaoshang_id;
    private String jingxiaoshang;
    private String jingxiaoshangdizhi;
    private String price;
    private List<CarShootPictureBean.CarPictureBean> items;
    private List<CarShootPictureBean.CarPictureBean> data;
    /**
     * Cover picture.
     */
    private String filename;
    private String uploadtime;
    private String reject;
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getCSYS() {
        return CSYS;
    }

    public void setCSYS(String CSYS) {
        this.CSYS = CSYS;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getJingxiaoshang_id() {
        return jingxiaoshang_id;
    }

    public void setJingxiaoshang_id(String jingxiaoshang_id) {
        this.jingxiaoshang_id = jingxiaoshang_id;
    }

    public String getJingxiaoshang() {
        return jingxiaoshang;
    }

    public void setJingxiaoshang(String jingxiaoshang) {
        this.jingxiaoshang = jingxiaoshang;
    }

    public String getJingxiaoshangdizhi() {
        return jingxiaoshangdizhi;
    }

    public void setJingxiaoshangdizhi(String jingxiaoshangdizhi) {
        this.jingxiaoshangdizhi = jingxiaoshangdizhi;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<CarShootPictureBean.CarPictureBean> getItems() {
        return items;
    }

    public void setItems(List<CarShootPictureBean.CarPictureBean> items) {
        this.items = items;
    }

    public List<CarShootPictureBean.CarPictureBean> getData() {
        return data;
    }

    public void setData(List<CarShootPictureBean.CarPictureBean> data) {
        this.data = data;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getUploadtime() {
        return uploadtime;
    }

    public void setUploadtime(String uploadtime) {
        this.uploadtime = uploadtime;
    }

    public String getReject() {
        return reject;
    }

    public void setReject(String reject) {
        this.reject = reject;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
