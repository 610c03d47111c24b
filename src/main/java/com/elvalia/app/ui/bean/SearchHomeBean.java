package com.elvalia.app.ui.bean;

import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.uinew.topic.bean.NewsTopicBean;
import com.google.gson.JsonElement;

import java.util.List;

/**
 * A page of search results. list holds the hits of the searched kind as a JSON array, read by each
 * tab into its own bean; the overall search also returns matching series, users and topics. segWord
 * holds the words the query was split into, for highlighting.
 */
public class SearchHomeBean {

    private JsonElement list;
    private int totalPage;
    private List<SegWordBean> segWord;
    private List<CarSeriesBean> carSeriesList;
    private List<UserDetail> userList;
    private List<NewsTopicBean> topicList;

    public JsonElement getList() {
        return list;
    }

    public void setList(JsonElement list) {
        this.list = list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<SegWordBean> getSegWord() {
        return segWord;
    }

    public void setSegWord(List<SegWordBean> segWord) {
        this.segWord = segWord;
    }

    public List<CarSeriesBean> getCarSeriesList() {
        return carSeriesList;
    }

    public void setCarSeriesList(List<CarSeriesBean> carSeriesList) {
        this.carSeriesList = carSeriesList;
    }

    public List<UserDetail> getUserList() {
        return userList;
    }

    public void setUserList(List<UserDetail> userList) {
        this.userList = userList;
    }

    public List<NewsTopicBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<NewsTopicBean> topicList) {
        this.topicList = topicList;
    }
}
