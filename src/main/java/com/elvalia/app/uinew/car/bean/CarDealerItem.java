package com.elvalia.app.uinew.car.bean;

import java.util.List;

/**
 * Dealers of a series in an area.
 */
public class CarDealerItem {

    private List<CarDealerBean> dealer_list;

    public List<CarDealerBean> getDealer_list() {
        return dealer_list;
    }

    public void setDealer_list(List<CarDealerBean> dealer_list) {
        this.dealer_list = dealer_list;
    }
}
