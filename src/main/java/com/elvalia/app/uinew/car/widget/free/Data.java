package com.elvalia.app.uinew.car.widget.free;

import java.util.List;

/**
 * One row of a free table: the name shown in the fixed first column and the values of the
 * horizontally scrolling columns, in column order.
 */
public class Data {

    private String name;
    private List<String> array;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getArray() {
        return array;
    }

    public void setArray(List<String> array) {
        this.array = array;
    }
}
