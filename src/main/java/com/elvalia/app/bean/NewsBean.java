/*
 * Gathers what a screen shows for one content item: id and numeric type, title, summary, body,
 * cover, publish time and status, author data both as flat fields and as a nested UserDetail,
 * share data, image and video lists, labels and circles. The counters and the like, collect,
 * follow, original, top and select flags all have setters, so a loaded item can be updated in
 * place after a local action. Apart from id, title, share data and the two video lists, the
 * descriptive fields only have getters.
 */
package com.elvalia.app.bean;

import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.ui.bean.ShareInfo;

import java.io.Serializable;
import java.util.List;

/**
 * One piece of content (article, video, question, answer…) with its author, counters and the
 * current user's like/collect/follow state.
 */
public class NewsBean implements Serializable {
    private int id;
    /**
     * Numeric content kind, also found on VideoBean and NewsComment; this class defines no mapping
     * of its values.
     */
    private int newsType;
    private String title;
    private String desc;
    private String content;
    private String coverUrl;
    /**
     * Kept as the server's text; no date parsing is done here.
     */
    private String publishTime;
    private int status;
    private int authorId;
    /**
     * Flat author fields sit beside authorInfo; none of the author data has a setter, so it cannot
     * be changed through this class.
     */
    private String authorName;
    private String avatarUrl;
    private UserDetail authorInfo;
    /**
     * The reference fields with setters are shareInfo and the two video lists, so these can be
     * attached or swapped after the item exists; each setter stores the very reference it is
     * given.
     */
    private ShareInfo shareInfo;
    private List<CoverBean> imageList;
    /**
     * videoInfo and videoList share the VideoBean type but are separate lists, each with its own
     * getter and setter.
     */
    private List<VideoBean> videoInfo;
    private List<VideoBean> videoList;
    /**
     * Reference fields the data source does not fill stay null, so a missing label or circle list
     * is null rather than empty.
     */
    private List<String> label;
    private List<Community> communityList;
    /**
     * FId, TId and PId are plain ints kept as given; the setters take lower-case parameter names
     * but write these capitalised fields.
     */
    private int FId;
    private int TId;
    private int PId;
    /**
     * Counters default to 0 and are not bounded: setting likeCount to 12 + 1 stores 13, and
     * nothing here rejects a negative value or an overflowed int.
     */
    private int likeCount;
    private int commentCount;
    private int shareCount;
    private int collectCount;
    private int browseCount;
    private int playCount;
    private int forwardingCount;
    private int answerCount;
    /**
     * Each flag field carries an is prefix while its accessors are isLike/setLike and so on, so
     * the property name seen through the accessors differs from the field name.
     */
    private boolean isLike;
    private boolean isCollect;
    private boolean isFollow;
    private boolean isOriginal;
    private boolean isTop;
    /**
     * Selection state of the row in an edit list; not sent by the server.
     */
    private boolean isSelect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNewsType() {
        return newsType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getStatus() {
        return status;
    }

    public int getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public UserDetail getAuthorInfo() {
        return authorInfo;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public List<CoverBean> getImageList() {
        return imageList;
    }

    public List<VideoBean> getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(List<VideoBean> videoInfo) {
        this.videoInfo = videoInfo;
    }

    public List<VideoBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoBean> videoList) {
        this.videoList = videoList;
    }

    public List<String> getLabel() {
        return label;
    }

    public List<Community> getCommunityList() {
        return communityList;
    }

    public int getFId() {
        return FId;
    }

    public void setFId(int fId) {
        this.FId = fId;
    }

    public int getTId() {
        return TId;
    }

    public void setTId(int tId) {
        this.TId = tId;
    }

    public void setPId(int pId) {
        this.PId = pId;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getForwardingCount() {
        return forwardingCount;
    }

    public void setForwardingCount(int forwardingCount) {
        this.forwardingCount = forwardingCount;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        this.isLike = like;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        this.isCollect = collect;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        this.isFollow = follow;
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    public void setOriginal(boolean original) {
        this.isOriginal = original;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        this.isTop = top;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }

    /**
     * A circle (community) the content belongs to.
     */
    public static class Community implements Serializable {
        /**
         * The title is the only data a circle carries here, and it has no setter.
         */
        private String communityTitle;

        public String getCommunityTitle() {
            return communityTitle;
        }
    }
}
