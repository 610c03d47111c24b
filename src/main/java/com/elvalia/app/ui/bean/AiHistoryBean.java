/*
 * Groups search history entries under one day: date is kept as a string and list holds that day's
 * SearchCarInfo entries, both stored and returned exactly as given.
 */
package com.elvalia.app.ui.bean;

import com.elvalia.app.bean.SearchCarInfo;

import java.util.List;

/**
 * The AI search history of one day.
 */
public class AiHistoryBean {

    private String date;
    private List<SearchCarInfo> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<SearchCarInfo> getList() {
        return list;
    }

    public void setList(List<SearchCarInfo> list) {
        this.list = list;
    }
}
