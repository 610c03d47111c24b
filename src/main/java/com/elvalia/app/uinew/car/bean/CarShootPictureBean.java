package com.elvalia.app.uinew.car.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One group of picture slots for a car shoot (for example exterior or interior). isShow tells
 * whether the group is expanded on screen.
 */
public class CarShootPictureBean implements Serializable {

    private String type_id;
    private String type_name;
    private List<CarPictureBean> item;
    private boolean isShow;

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public List<CarPictureBean> getItem() {
        return item;
    }

    public void setItem(List<CarPictureBean> item) {
        this.item = item;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * One picture slot. filename holds the uploaded picture; it is empty while the slot has no
     * picture. type_id and type_name name the group; title_id is the slot id the server knows it
     * by.
     */
    public static class CarPictureBean implements Serializable {

        private String id;
        private String title;
        private String title_id;
        private String type_id;
        private String type_name;
        private String filename;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle_id() {
            return title_id;
        }

        public void setTitle_id(String title_id) {
            this.title_id = title_id;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }
    }
}
