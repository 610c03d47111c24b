/*
 * Groups gold records under a name with in and out totals for the group, and lists each entry as a
 * nested Data item of date, title and value. Every value is a read-only string, so the group
 * totals are taken as sent rather than summed from the entries.
 */
package com.elvalia.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One group (e.g. a day or month) of gold income/expense records.
 */
public class SignRecordBean implements Serializable {
    private String name;
    private String in;
    private String out;
    private List<Data> list;

    public String getName() {
        return name;
    }

    public String getIn() {
        return in;
    }

    public String getOut() {
        return out;
    }

    public List<Data> getList() {
        return list;
    }

    public static class Data implements Serializable {
        private String date;
        private String title;
        private String value;

        public String getDate() {
            return date;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}
