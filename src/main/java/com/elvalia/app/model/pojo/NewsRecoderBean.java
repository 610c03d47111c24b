/*
 * Read-only record of one article from the browsing record. Lacking setters, its fields get values
 * only through reflection, and being Serializable lets it travel in an Intent or Bundle.
 */
package com.elvalia.app.model.pojo;

import java.io.Serializable;

/**
 * An article of the user's browsing record.
 */
public class NewsRecoderBean implements Serializable {
    private String title;
    private String cover;
    private String avatarurl;
    private String authorUsername;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public String getAuthorUsername() {
        return authorUsername;
    }

    public String getUrl() {
        return url;
    }
}
