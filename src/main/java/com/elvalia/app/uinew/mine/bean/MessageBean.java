/*
 * Holds one notification as plain fields, with a getter and a setter each and no checks. Every
 * field is a String except the isTargetShow flag, so ids and dates are stored and returned as
 * text.
 */
package com.elvalia.app.uinew.mine.bean;

/**
 * A notification to the user. actionType says what happened ("Reply", "Comment", ...); when
 * isTargetShow is set the content it is about (target) is shown too.
 */
public class MessageBean {

    private String actionType;
    private String contentid;
    /**
     * createdDate is kept as raw text; this class neither parses nor formats it.
     */
    private String createdDate;
    private String fromUserName;
    private String fromUserHeadPic;
    private String notifyTitle;
    private String notifyContent;
    /**
     * isTargetShow defaults to false when never set, which per the class comment means no target
     * is shown. targetTitle, targetPic and targetDetailType only matter when it is true.
     */
    private boolean isTargetShow;
    private String targetTitle;
    private String targetPic;
    private String targetDetailType;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getFromUserHeadPic() {
        return fromUserHeadPic;
    }

    public void setFromUserHeadPic(String fromUserHeadPic) {
        this.fromUserHeadPic = fromUserHeadPic;
    }

    public String getNotifyTitle() {
        return notifyTitle;
    }

    public void setNotifyTitle(String notifyTitle) {
        this.notifyTitle = notifyTitle;
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public void setNotifyContent(String notifyContent) {
        this.notifyContent = notifyContent;
    }

    public boolean isTargetShow() {
        return isTargetShow;
    }

    /**
     * The parameter name drops the is prefix, so it does not shadow the field and is assigned
     * without this.
     */
    public void setTargetShow(boolean targetShow) {
        isTargetShow = targetShow;
    }

    public String getTargetTitle() {
        return targetTitle;
    }

    public void setTargetTitle(String targetTitle) {
        this.targetTitle = targetTitle;
    }

    public String getTargetPic() {
        return targetPic;
    }

    public void setTargetPic(String targetPic) {
        this.targetPic = targetPic;
    }

    public String getTargetDetailType() {
        return targetDetailType;
    }

    public void setTargetDetailType(String targetDetailType) {
        this.targetDetailType = targetDetailType;
    }
}
