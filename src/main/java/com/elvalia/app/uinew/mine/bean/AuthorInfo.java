/*
 * Plain holder of an author's home page data, with a getter and a setter for each field and no
 * logic of its own. Each getter returns exactly what its setter stored, or the field's default if
 * it was never set.
 */
package com.elvalia.app.uinew.mine.bean;

/**
 * An author's home page data: profile, counts, the viewer's follow and block state, and what a
 * share of the page carries.
 */
public class AuthorInfo {

    private String authorId;
    private String nickname;
    private String avatarurl;
    private String summary;
    /**
     * The four counts are ints that read as 0 when never set, so a missing count shows as zero
     * rather than failing. An int holds at most 2147483647.
     */
    private int publishCount;
    private int fansCount;
    private int followCount;
    private int likeCount;
    /**
     * Both flags default to false. Their accessors are isFollow/setFollow and isBlack/setBlack, so
     * bean-style tools see properties named follow and black, while the fields keep the is prefix.
     */
    private boolean isFollow;
    private boolean isBlack;
    /**
     * The share strings stay null until set. shareTile is read and written only under that exact
     * name, through getShareTile and setShareTile.
     */
    private String shareLink;
    private String shareTile;
    private String shareDesc;
    private String shareImage;

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getPublishCount() {
        return publishCount;
    }

    public void setPublishCount(int publishCount) {
        this.publishCount = publishCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isFollow() {
        return isFollow;
    }

    /**
     * The parameter drops the is prefix, so it does not shadow the field and the assignment needs
     * no this.
     */
    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public boolean isBlack() {
        return isBlack;
    }

    public void setBlack(boolean black) {
        isBlack = black;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getShareTile() {
        return shareTile;
    }

    public void setShareTile(String shareTile) {
        this.shareTile = shareTile;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }
}
