/*
 * Holds today's activity totals as three count-and-score pairs, for articles, videos and reads,
 * all kept as Strings.
 */
package com.elvalia.app.bean;

/**
 * 今日点击量统计（普通数据）
 */

public class TodayCountBean {
    /**
     * Counts and scores are not linked in code: a score is stored as given, not computed from its
     * count, so each part of a pair must be set separately.
     */
    private String artCount;
    private String artScore;

    /**
     * 视频观看数量
     */
    private String videoCount;

    /**
     * 对于观看视频数量的分数
     */
    private String videoScore;

    /**
     * Like the other fields, this is null until set, and callers must parse it before doing
     * arithmetic.
     */
    private String readCount;

    private String readScore;

    public String getArtCount() {
        return artCount;
    }

    public void setArtCount(String artCount) {
        this.artCount = artCount;
    }

    public String getArtScore() {
        return artScore;
    }

    public void setArtScore(String artScore) {
        this.artScore = artScore;
    }

    public String getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(String videoCount) {
        this.videoCount = videoCount;
    }

    public String getVideoScore() {
        return videoScore;
    }

    public void setVideoScore(String videoScore) {
        this.videoScore = videoScore;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getReadScore() {
        return readScore;
    }

    public void setReadScore(String readScore) {
        this.readScore = readScore;
    }
}
