/*
 * Parcelable record of one car series: brand, series group, series id, name and picture, plus
 * price, country, seat count, fuel form and level, all kept as strings. The protected Parcel
 * constructor, reached through CREATOR, and writeToParcel must stay in step so the object survives
 * being sent between Android components.
 */
package com.elvalia.app.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchCarInfo implements Parcelable {

    private String brand_id;
    private String series_group_id;
    private String series_id;
    private String series_name;
    private String series_pic;
    private String price;
    private String country;
    private String SeatNum;
    private String FuelForm;
    private String level;

    /**
     * Reads ten strings in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so any field added or moved must change both methods the same way.
     */
    protected SearchCarInfo(Parcel in) {
        brand_id = in.readString();
        series_group_id = in.readString();
        series_id = in.readString();
        series_name = in.readString();
        series_pic = in.readString();
        price = in.readString();
        country = in.readString();
        SeatNum = in.readString();
        FuelForm = in.readString();
        level = in.readString();
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getSeries_group_id() {
        return series_group_id;
    }

    public void setSeries_group_id(String series_group_id) {
        this.series_group_id = series_group_id;
    }

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public String getSeries_pic() {
        return series_pic;
    }

    public void setSeries_pic(String series_pic) {
        this.series_pic = series_pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getSeatNum() {
        return SeatNum;
    }

    public void setSeatNum(String seatNum) {
        SeatNum = seatNum;
    }

    public String getFuelForm() {
        return FuelForm;
    }

    public void setFuelForm(String fuelForm) {
        FuelForm = fuelForm;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Order matters: if price and country were swapped here only, a price of "200000" would come
     * back in country after unparcelling, and the country value would land in price.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brand_id);
        dest.writeString(series_group_id);
        dest.writeString(series_id);
        dest.writeString(series_name);
        dest.writeString(series_pic);
        dest.writeString(price);
        dest.writeString(country);
        dest.writeString(SeatNum);
        dest.writeString(FuelForm);
        dest.writeString(level);
    }

    @Override
    public int describeContents() {
        // No file descriptors are among the contents, so no flag bits are set.
        return 0;
    }

    /**
     * Lets Parcel readers rebuild instances; newArray returns an array of nulls of the requested
     * size.
     */
    public static final Creator<SearchCarInfo> CREATOR = new Creator<SearchCarInfo>() {
        @Override
        public SearchCarInfo createFromParcel(Parcel in) {
            return new SearchCarInfo(in);
        }

        @Override
        public SearchCarInfo[] newArray(int size) {
            return new SearchCarInfo[size];
        }
    };
}
