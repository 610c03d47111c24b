/*
 * Parcelable pair of a name and a list of string values, so it can be passed between Android
 * components through a Parcel.
 */
package com.elvalia.app.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PreciseSearch implements Parcelable {

    private String name;
    private List<String> value;

    /**
     * Reads in the order writeToParcel writes, name first and then the list; a null list written
     * by writeStringList comes back as null.
     */
    protected PreciseSearch(Parcel in) {
        name = in.readString();
        value = in.createStringArrayList();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getValue() {
        return value;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeStringList(value);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are held.
        return 0;
    }

    public static final Creator<PreciseSearch> CREATOR = new Creator<PreciseSearch>() {
        @Override
        public PreciseSearch createFromParcel(Parcel in) {
            return new PreciseSearch(in);
        }

        @Override
        public PreciseSearch[] newArray(int size) {
            return new PreciseSearch[size];
        }
    };
}
