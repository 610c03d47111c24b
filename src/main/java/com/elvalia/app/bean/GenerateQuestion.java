/*
 * Carries a help question's string id, its title and its answer text; the three fields have no
 * setters, so code holding an instance can only read them.
 */
package com.elvalia.app.bean;

import java.io.Serializable;

/**
 * A help question with its answer.
 */
public class GenerateQuestion implements Serializable {
    private String id;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
