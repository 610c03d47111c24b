package com.elvalia.app.bean;

import java.io.Serializable;

/**
 * Answer of the create-comment endpoint: the content commented on and its new comment count.
 */
public class CreateCommentBean implements Serializable {
    private int contentId;
    private int commentCount;

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
