package com.elvalia.app.uinew.car.model;

/**
 * The dealers picked for a price request: their ids joined by commas, and how many there are.
 */
public class CarAgentModel {

    private String ids;
    private int num;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
