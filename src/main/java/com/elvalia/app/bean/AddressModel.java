/*
 * A named node with a list of nodes of the same type as its children, so one type can hold both
 * provinces and their cities.
 */
package com.elvalia.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A province with its cities (asset province_city.txt).
 */
public class AddressModel implements Serializable {
    private String name;
    private List<AddressModel> children;

    public String getName() {
        return name;
    }

    public List<AddressModel> getChildren() {
        return children;
    }
}
