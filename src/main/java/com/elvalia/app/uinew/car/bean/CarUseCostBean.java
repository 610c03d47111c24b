/*
 * Holds seven Strings for one model's cost view: the model name and price, a use cost, a
 * carBoatTax value, an area, a mileage and a fuel cost.
 */
package com.elvalia.app.uinew.car.bean;

public class CarUseCostBean {

    private String modelName;
    private String modelPrice;
    /**
     * Stored as given; nothing in this class derives it from the other fields, so changing
     * mileage, fuelCost or carBoatTax leaves it as it was.
     */
    private String useCost;
    private String carBoatTax;
    private String area;
    private String mileage;
    private String fuelCost;

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelPrice() {
        return modelPrice;
    }

    public void setModelPrice(String modelPrice) {
        this.modelPrice = modelPrice;
    }

    public String getUseCost() {
        return useCost;
    }

    public void setUseCost(String useCost) {
        this.useCost = useCost;
    }

    public String getCarBoatTax() {
        return carBoatTax;
    }

    public void setCarBoatTax(String carBoatTax) {
        this.carBoatTax = carBoatTax;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getFuelCost() {
        return fuelCost;
    }

    public void setFuelCost(String fuelCost) {
        this.fuelCost = fuelCost;
    }
}
