/*
 * Holds two publishing counts, the remaining count and the published count, as Strings. They are
 * stored as given, so callers must parse them before doing any arithmetic.
 */
package com.elvalia.app.bean;

/**
 * 发表次数Bean
 */

public class PublishCountBean {
    private String residueCount;
    private String publishCount;

    public String getResidueCount() {
        return residueCount;
    }

    public void setResidueCount(String residueCount) {
        this.residueCount = residueCount;
    }

    public String getPublishCount() {
        return publishCount;
    }

    public void setPublishCount(String publishCount) {
        this.publishCount = publishCount;
    }
}
