/*
 * Pairs one CarDealerBean with a list of CarSeriesBean objects; both start null and are only
 * stored and returned, and unlike CarDealer1Bean this class is not Serializable.
 */
package com.elvalia.app.uinew.car.bean;

import com.elvalia.app.bean.CarSeriesBean;

import java.util.List;

public class CarDealerData{

    private CarDealerBean dealer_info;
    private List<CarSeriesBean> list;

    public CarDealerBean getDealer_info() {
        return dealer_info;
    }

    public void setDealer_info(CarDealerBean dealer_info) {
        this.dealer_info = dealer_info;
    }

    public List<CarSeriesBean> getList() {
        return list;
    }

    public void setList(List<CarSeriesBean> list) {
        this.list = list;
    }
}
