/*
 * Describes one named condition with its own level_id and a list of CarSaleConditionValue options,
 * each carrying show_name, real_name and a level_id of its own. All fields are Strings or lists,
 * set and returned unchanged.
 */
package com.elvalia.app.uinew.car.bean;

import java.util.List;

public class CarSaleConditionBean {

    private String name;
    private String level_id;
    /**
     * The outer level_id and the level_id inside each value are independent fields; nothing here
     * forces them to match.
     */
    private List<CarSaleConditionValue> value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CarSaleConditionValue> getValue() {
        return value;
    }

    public void setValue(List<CarSaleConditionValue> value) {
        this.value = value;
    }

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public static class CarSaleConditionValue{

        private String show_name;
        /**
         * Held apart from show_name, so the two can differ for the same option.
         */
        private String real_name;
        private String level_id;

        public String getShow_name() {
            return show_name;
        }

        public void setShow_name(String show_name) {
            this.show_name = show_name;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getLevel_id() {
            return level_id;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id;
        }
    }
}
