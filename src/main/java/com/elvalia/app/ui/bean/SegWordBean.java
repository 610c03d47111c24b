package com.elvalia.app.ui.bean;

/**
 * A word of the split search query.
 */
public class SegWordBean {

    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
