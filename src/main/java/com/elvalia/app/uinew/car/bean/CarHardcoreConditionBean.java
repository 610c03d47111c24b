/*
 * Holds one filter condition as a name plus the list of name/value options it offers. The getters
 * return the stored list itself, so changes made through that list change this bean too.
 */
package com.elvalia.app.uinew.car.bean;

import java.util.List;

/**
 * A named filter condition (brand, level, output, country or price) with the values it offers.
 */
public class CarHardcoreConditionBean {

    private String name;
    private List<CarHardcoreConditionValue> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CarHardcoreConditionValue> getList() {
        return list;
    }

    public void setList(List<CarHardcoreConditionValue> list) {
        this.list = list;
    }

    /**
     * Its only constructor takes both strings, so an option is created already filled, though
     * either string may still be null.
     */
    public static class CarHardcoreConditionValue {

        private String name;
        private String value;

        public CarHardcoreConditionValue(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
