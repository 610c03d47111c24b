package com.elvalia.app.model.pojo;

import java.io.Serializable;

/**
 * An article of the user's own article list.
 */
public class NewsInfo implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
