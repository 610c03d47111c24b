package com.elvalia.app.uinew.car.bean;

import java.io.Serializable;

/**
 * A sample picture showing how one shot of the car should be taken; type_id and id match the slot
 * of CarShootPictureBean.CarPictureBean it illustrates.
 */
public class CarExamplePictureBean implements Serializable {

    private String id;
    private String type_id;
    private String title;
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
