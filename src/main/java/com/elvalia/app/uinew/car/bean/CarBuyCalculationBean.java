package com.elvalia.app.uinew.car.bean;

/**
 * Tax inputs of a model for the purchase cost calculator: purchase tax rate (gouzhishui), vehicle
 * and vessel tax (chechuanshui), displacement (liter) and seat count.
 */
public class CarBuyCalculationBean {

    private String gouzhishui;
    private String chechuanshui;
    private String liter;
    private String seat_number;

    public String getGouzhishui() {
        return gouzhishui;
    }

    public void setGouzhishui(String gouzhishui) {
        this.gouzhishui = gouzhishui;
    }

    public String getChechuanshui() {
        return chechuanshui;
    }

    public void setChechuanshui(String chechuanshui) {
        this.chechuanshui = chechuanshui;
    }

    public String getLiter() {
        return liter;
    }

    public void setLiter(String liter) {
        this.liter = liter;
    }

    public String getSeat_number() {
        return seat_number;
    }

    public void setSeat_number(String seat_number) {
        this.seat_number = seat_number;
    }
}
