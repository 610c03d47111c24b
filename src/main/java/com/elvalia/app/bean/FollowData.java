package com.elvalia.app.bean;

import java.io.Serializable;

/**
 * Answer of the follow, like, collect and comment-like endpoints.
 */
public class FollowData implements Serializable {
    /**
     * Id of the followed/liked object; callers fill it in to match the answer to a row.
     */
    private String id;
    /**
     * The new state: true = now followed/liked/collected.
     */
    private boolean status;
    private int likeCount;
    private int collectCount;
    private int diggCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isStatus() {
        return status;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getDiggCount() {
        return diggCount;
    }
}
