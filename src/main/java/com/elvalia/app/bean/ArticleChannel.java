package com.elvalia.app.bean;

import java.io.Serializable;

/**
 * A channel an article can be published in.
 */
public class ArticleChannel implements Serializable {
    private int id;

    public int getId() {
        return id;
    }
}
