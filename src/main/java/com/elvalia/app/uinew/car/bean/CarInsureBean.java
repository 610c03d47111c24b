/*
 * Represents one selectable insurance line as a name, value and price String plus a selected flag,
 * all fixed at construction and changeable through setters.
 */
package com.elvalia.app.uinew.car.bean;

public class CarInsureBean {

    private String insureName;
    private String insureValue;
    private String insurePrice;
    private boolean isSelect;

    /**
     * The only constructor takes all four values, so there is no no-argument constructor; code
     * that instantiates beans reflectively through one cannot create this class.
     */
    public CarInsureBean(String name,String value,String price,boolean select) {
        insureName = name;
        insureValue = value;
        insurePrice = price;
        isSelect = select;
    }

    public String getInsureName() {
        return insureName;
    }

    public void setInsureName(String insureName) {
        this.insureName = insureName;
    }

    public String getInsureValue() {
        return insureValue;
    }

    public void setInsureValue(String insureValue) {
        this.insureValue = insureValue;
    }

    public String getInsurePrice() {
        return insurePrice;
    }

    public void setInsurePrice(String insurePrice) {
        this.insurePrice = insurePrice;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
