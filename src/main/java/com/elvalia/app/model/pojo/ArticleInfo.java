package com.elvalia.app.model.pojo;

/**
 * A block of an article being written: 1 header, 2 text, 3 picture, 4 video.
 */
public class ArticleInfo {
    private int type;
    private String title;
    private String content;

    public ArticleInfo(int type, String title, String content) {
        this.type = type;
        this.title = title;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
