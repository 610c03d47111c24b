package com.elvalia.app.uinew.mine.bean;

import java.util.List;

/**
 * The message subscription settings of a user: one item per switch.
 */
public class MessageSetBean {
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    /**
     * One switch: id and code are sent back with its new value to updateSubscriptionConfig.
     */
    public static class Item {
        private int id;
        private int code;
        private String name;
        private boolean value;

        public int getId() {
            return id;
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public boolean isValue() {
            return value;
        }

        public void setValue(boolean value) {
            this.value = value;
        }
    }
}
