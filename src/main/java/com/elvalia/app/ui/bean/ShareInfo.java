/*
 * Bundles the link, title, description and image of one share as plain strings. Because it is
 * Serializable, it can be put into an Intent or Bundle and passed between screens.
 */
package com.elvalia.app.ui.bean;

import java.io.Serializable;

/**
 * What a share of a piece of content carries.
 */
public class ShareInfo implements Serializable {

    private String shareLink;
    private String shareTile;
    private String shareDesc;
    private String shareImage;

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
