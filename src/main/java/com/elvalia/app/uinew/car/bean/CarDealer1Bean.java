/*
 * Holds one dealer entry as fourteen String properties plus a boolean selection flag, each read
 * and written only through its own getter and setter with no checks or conversion. Values such as
 * Is24h and IsAuth stay Strings, so callers decide how to read them. The class is Serializable,
 * and CarDealerPriceBean gathers these entries in its dealer list.
 */
package com.elvalia.app.uinew.car.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class's shape; adding, removing
 * or renaming a member changes it, and data serialized before the change then fails to
 * deserialize.
 */
public class CarDealer1Bean implements Serializable{

    private String id;
    private String Company;
    private String CompanySimple;
    private String DealerId;
    private String Brands;
    private String Is24h;
    private String IsAuth;
    private String KindID;
    private String LinkMan;
    private String Route;
    private String OrderRangeTitle;
    private String ServicePhone;
    private String Description;
    private String Address;

    /**
     * Set by no constructor, so it starts false; isSelect() and setSelect() expose it under the
     * bean property name "select".
     */
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        // The parameter differs from the field only by case, so this bare assignment reaches the
        // field; a parameter named Company would shadow it and assign to itself.
        Company = company;
    }

    public String getCompanySimple() {
        return CompanySimple;
    }

    public void setCompanySimple(String companySimple) {
        CompanySimple = companySimple;
    }

    public String getDealerId() {
        return DealerId;
    }

    public void setDealerId(String dealerId) {
        DealerId = dealerId;
    }

    public String getBrands() {
        return Brands;
    }

    public void setBrands(String brands) {
        Brands = brands;
    }

    public String getIs24h() {
        return Is24h;
    }

    public void setIs24h(String is24h) {
        Is24h = is24h;
    }

    public String getIsAuth() {
        return IsAuth;
    }

    public void setIsAuth(String isAuth) {
        IsAuth = isAuth;
    }

    public String getKindID() {
        return KindID;
    }

    public void setKindID(String kindID) {
        KindID = kindID;
    }

    public String getLinkMan() {
        return LinkMan;
    }

    public void setLinkMan(String linkMan) {
        LinkMan = linkMan;
    }

    public String getRoute() {
        return Route;
    }

    public void setRoute(String route) {
        Route = route;
    }

    public String getOrderRangeTitle() {
        return OrderRangeTitle;
    }

    public void setOrderRangeTitle(String orderRangeTitle) {
        OrderRangeTitle = orderRangeTitle;
    }

    public String getServicePhone() {
        return ServicePhone;
    }

    public void setServicePhone(String servicePhone) {
        ServicePhone = servicePhone;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
