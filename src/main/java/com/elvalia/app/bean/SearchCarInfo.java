/*
 * Represents one search entry with a template type, question text, a speaking flag, a Gson JSON
 * payload, a token, a show flag, and date and time strings. Extending LitePal's DataSupport lets
 * instances be saved to and loaded from the local database. Implementing Parcelable lets them pass
 * between Android components. The parcel carries every field except data.
 */
package com.elvalia.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;

import org.litepal.crud.DataSupport;

/**
 * 查车Bean
 */

public class SearchCarInfo extends DataSupport implements Parcelable {
    private int templateType;
    private String question;
    private boolean isSpeaking;
    private JsonElement data;

    private String token;

    private boolean isShow;

    /**
     * 日期
     */
    private String date;

    /**
     * 时间
     */
    private String time;

    /**
     * Reads fields in exactly the order writeToParcel writes them: an int, four strings, then two
     * bytes. data is not read, so an unparcelled copy has data set to null.
     */
    protected SearchCarInfo(Parcel in) {
        templateType = in.readInt();
        question = in.readString();
        token = in.readString();
        date = in.readString();
        time = in.readString();
        // Any nonzero byte is read back as true, which matches the 1 or 0 that writeToParcel
        // writes.
        isSpeaking = in.readByte() != 0;
        isShow = in.readByte() != 0;
    }

    public static final Creator<SearchCarInfo> CREATOR = new Creator<SearchCarInfo>() {
        @Override
        public SearchCarInfo createFromParcel(Parcel in) {
            return new SearchCarInfo(in);
        }

        @Override
        public SearchCarInfo[] newArray(int size) {
            return new SearchCarInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to the order or number of writes here needs the same change in the Parcel
        // constructor, or every later field is read from the wrong position.
        dest.writeInt(templateType);
        dest.writeString(question);
        dest.writeString(token);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeByte((byte) (isSpeaking ? 1 : 0));
        dest.writeByte((byte) (isShow ? 1 : 0));
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isSpeaking() {
        return isSpeaking;
    }

    public void setSpeaking(boolean speaking) {
        isSpeaking = speaking;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public com.google.gson.JsonElement getData() {
        return data;
    }

    public void setData(com.google.gson.JsonElement data) {
        this.data = data;
    }


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * This constructor leaves date and time null; set them afterwards if they are needed.
     */
    public SearchCarInfo(int templateType, String question, String token, boolean isSpeaking, boolean isShow,
                         com.google.gson.JsonElement data) {
        this.templateType = templateType;
        this.question = question;
        this.token = token;
        this.isSpeaking = isSpeaking;
        this.isShow = isShow;
        this.data = data;
    }

    /**
     * This constructor leaves every field at its default: templateType is 0, both flags are false
     * and all references are null.
     */
    public SearchCarInfo() {
    }
}
