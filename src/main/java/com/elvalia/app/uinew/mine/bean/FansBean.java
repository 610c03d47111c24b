/*
 * Holds one list row as plain fields, with a getter and a setter each and no checks. status is a
 * String, so compare it with the string values named above, never as a number; it is null when
 * never set.
 */
package com.elvalia.app.uinew.mine.bean;

/**
 * A user in a fans or follow list. status is the follow state: "0" not followed, "1" followed, "2"
 * mutual.
 */
public class FansBean {

    private String authorId;
    /**
     * product is an int and reads as 0 when never set.
     */
    private int product;
    private String nickName;
    private String avatarUrl;
    private String status;

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public int getProduct() {
        return product;
    }

    public void setProduct(int product) {
        this.product = product;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
