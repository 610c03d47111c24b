/*
 * Groups one CarModelBean, a list of further CarModelBean objects, a list of CarDealer1Bean
 * dealers and a CarLowerPriceBean into one object.
 */
package com.elvalia.app.uinew.car.bean;

import java.util.List;

public class CarDealerPriceBean {

    private CarModelBean model;
    /**
     * Separate from model: nothing here requires model to appear in this list, and either may be
     * null while the other is set.
     */
    private List<CarModelBean> model_list;
    private List<CarDealer1Bean> dealer_list;
    private CarLowerPriceBean price;

    public CarModelBean getModel() {
        return model;
    }

    public void setModel(CarModelBean model) {
        this.model = model;
    }

    public List<CarModelBean> getModel_list() {
        return model_list;
    }

    public void setModel_list(List<CarModelBean> model_list) {
        this.model_list = model_list;
    }

    public List<CarDealer1Bean> getDealer_list() {
        return dealer_list;
    }

    public void setDealer_list(List<CarDealer1Bean> dealer_list) {
        this.dealer_list = dealer_list;
    }

    public CarLowerPriceBean getPrice() {
        return price;
    }

    public void setPrice(CarLowerPriceBean price) {
        this.price = price;
    }
}
