/*
 * Bundles an address string, a Baidu map coordinate and an int position, and implements Parcelable
 * so an instance can travel in an Intent or Bundle. writeToParcel and the Parcel constructor must
 * handle the fields in the same order. Android calls CREATOR to rebuild instances from a parcel.
 */
package com.elvalia.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

/**
 * 车商点击坐标
 */

public class CustmerLocation implements Parcelable {
    /**
     * The position field is written to the parcel after the address and location.
     */
    private String address;
    private LatLng LatLng;
    private int position;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public com.baidu.mapapi.model.LatLng getLatLng() {
        return LatLng;
    }

    public void setLatLng(com.baidu.mapapi.model.LatLng latLng) {
        LatLng = latLng;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public CustmerLocation(){

    }
    public CustmerLocation(String address, com.baidu.mapapi.model.LatLng latLng,int position) {
        super();
        this.address = address;
        LatLng = latLng;
        this.position=position;
    }

    @Override
    public int describeContents() {
        // This returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeParcelable(LatLng, flags);
        dest.writeInt(position);
    }

    protected CustmerLocation(Parcel in) {
        address = in.readString();
        // The class loader of LatLng is passed so that the nested Parcelable can be found and
        // rebuilt. A null coordinate written by writeParcelable comes back as null.
        LatLng = in.readParcelable(com.baidu.mapapi.model.LatLng.class.getClassLoader());
        position = in.readInt();
    }

    public static final Creator<CustmerLocation> CREATOR = new Creator<CustmerLocation>() {
        @Override
        public CustmerLocation createFromParcel(Parcel in) {
            return new CustmerLocation(in);
        }

        @Override
        public CustmerLocation[] newArray(int size) {
            return new CustmerLocation[size];
        }
    };
}
