/*
 * Plain data holder for a message reply: the original comment and the reply as NewsComment
 * objects, two integer ids and share details, each exposed through a getter and setter with no
 * checks or conversion.
 */
package com.elvalia.app.uinew.mine.bean;

import com.elvalia.app.bean.NewsComment;
import com.elvalia.app.ui.bean.ShareInfo;

public class MessageReplyBean {
    private NewsComment commentInfo;
    private NewsComment replayInfo;
    /**
     * Both int ids read as 0 until a setter is called, so 0 cannot be told apart from unset.
     */
    private int tid;
    private int replyId;

    public NewsComment getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(NewsComment commentInfo) {
        this.commentInfo = commentInfo;
    }

    public NewsComment getReplayInfo() {
        return replayInfo;
    }

    public void setReplayInfo(NewsComment replayInfo) {
        this.replayInfo = replayInfo;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    private ShareInfo shareInfo;

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }
}
