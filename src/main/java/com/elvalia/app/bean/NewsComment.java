/*
 * Represents a comment or reply with its context: ids linking it to other comments and to the
 * content, the content's title, cover and type, the author, the message text and time, and like
 * data. It can nest another NewsComment in commentInfo, the commented content as a NewsBean, a
 * quoted passage, and a page of replies that are themselves NewsComment objects, so the structure
 * can recurse. Only the like count and the liked flag can be changed after loading.
 */
package com.elvalia.app.bean;

import com.elvalia.app.bean.base.PageResponse;

import java.io.Serializable;

/**
 * A comment or reply on a piece of content.
 */
public class NewsComment implements Serializable {
    /**
     * Id of this comment.
     */
    private int pid;
    /**
     * tid, fid, parentid and replyId are plain ints kept as given; nothing here checks how they
     * relate to pid.
     */
    private int tid;
    private int fid;
    private int parentid;
    private int replyId;
    private int contentid;
    private String contenttitle;
    private String cover;
    private int newsType;
    private String title;
    /**
     * Unlike NewsBean, where authorId is an int, the author id here is a String.
     */
    private String authorId;
    private String authorName;
    private String avatarUrl;
    private int product;
    private String message;
    private String postdatetime;
    private int commentCount;
    /**
     * Number of likes.
     */
    private int digg;
    /**
     * Whether the current user liked it.
     */
    private boolean isDigg;
    private boolean isAuthor;
    private boolean isCommentAuthor;
    private NewsComment commentInfo;
    private NewsBean contentInfo;
    private Quote quote;
    /**
     * Replies arrive as a PageResponse page, which carries its own paging counts alongside rows of
     * this same type.
     */
    private PageResponse<NewsComment> replyList;

    public int getPid() {
        return pid;
    }

    public int getTid() {
        return tid;
    }

    public int getFid() {
        return fid;
    }

    public int getParentid() {
        return parentid;
    }

    public int getReplyId() {
        return replyId;
    }

    public int getContentid() {
        return contentid;
    }

    public String getContenttitle() {
        return contenttitle;
    }

    public String getCover() {
        return cover;
    }

    public int getNewsType() {
        return newsType;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getProduct() {
        return product;
    }

    public String getMessage() {
        return message;
    }

    public String getPostdatetime() {
        return postdatetime;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getDigg() {
        return digg;
    }

    /**
     * setDigg is overloaded: the int version sets the like count and the boolean version sets the
     * liked flag, so the argument type decides which field changes.
     */
    public void setDigg(int digg) {
        this.digg = digg;
    }

    public boolean isDigg() {
        return isDigg;
    }

    public void setDigg(boolean digg) {
        this.isDigg = digg;
    }

    public boolean isAuthor() {
        return isAuthor;
    }

    public boolean isCommentAuthor() {
        return isCommentAuthor;
    }

    public NewsComment getCommentInfo() {
        return commentInfo;
    }

    public NewsBean getContentInfo() {
        return contentInfo;
    }

    public Quote getQuote() {
        return quote;
    }

    public PageResponse<NewsComment> getReplyList() {
        return replyList;
    }

    /**
     * The comment a reply quotes.
     */
    public static class Quote implements Serializable {
        private String authorName;
        private String quote;

        public String getAuthorName() {
            return authorName;
        }

        public String getQuote() {
            return quote;
        }
    }
}
