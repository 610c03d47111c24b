/*
 * Stores a post draft for upload as a LitePal model: extending DataSupport lets instances be
 * saved, updated and queried in the local database, and implementing Serializable lets them be
 * serialized whole. It holds the post text, type and channel, picture and tag lists, the list of
 * local file paths still to upload, optional video data with its thumbnail, car and dealer
 * details, and the upload progress and status. Every field has a getter and a setter, and the list
 * setters keep the given reference without copying it.
 */
package com.elvalia.app.bean;

import org.litepal.crud.DataSupport;

import java.io.Serializable;
import java.util.List;

/**
 * A post waiting to be (or being) uploaded; kept in the local database (LitePal) so the
 * upload manager can show and resume it.
 */
public class UploadPublishBean extends DataSupport implements Serializable {
    private String userId;
    private String articleId;
    private String channelId;
    private String title;
    private String content;
    /**
     * Content kind is a String here, while NewsBean uses an int newsType.
     */
    private String newsType;
    /**
     * status and uploadStatus are separate ints; nothing here defines or checks their values.
     */
    private int status;
    private boolean isReEditNews;
    private List<String> tagList;
    private List<String> picList;
    /**
     * Held apart from picList and videoPath; the setter keeps the caller's list, so later changes
     * to that list show up here.
     */
    private List<String> needUploadFilePathList;
    private String videoPath;
    private String thumbPath;
    /**
     * Duration is a long, unlike the String duration of NewsEditBean and VideoBean; this class
     * fixes no unit.
     */
    private long videoDuration;
    private String videoDirection;
    private String modelId;
    private String modelName;
    /**
     * time and city are free strings with no format check.
     */
    private String time;
    private String city;
    /**
     * agentId and agentName, like modelId and modelName, are set by separate setters, so a caller
     * must set both to keep each pair consistent.
     */
    private String agentId;
    private String agentName;
    private String mileage;
    private String faultSite;
    /**
     * progress is an int with no range check; a caller storing 150 keeps 150.
     */
    private int progress;
    private int uploadStatus;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isReEditNews() {
        return isReEditNews;
    }

    public void setReEditNews(boolean reEditNews) {
        this.isReEditNews = reEditNews;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public List<String> getNeedUploadFilePathList() {
        return needUploadFilePathList;
    }

    public void setNeedUploadFilePathList(List<String> needUploadFilePathList) {
        this.needUploadFilePathList = needUploadFilePathList;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getVideoDirection() {
        return videoDirection;
    }

    public void setVideoDirection(String videoDirection) {
        this.videoDirection = videoDirection;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getFaultSite() {
        return faultSite;
    }

    public void setFaultSite(String faultSite) {
        this.faultSite = faultSite;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
