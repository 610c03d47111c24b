package com.elvalia.app.bean;

import java.io.Serializable;

/**
 * One picture of a piece of content in large, medium and small size.
 */
public class CoverBean implements Serializable {
    private String LUrl;
    private String MUrl;
    private String SUrl;

    public String getLUrl() {
        return LUrl;
    }

    public String getMUrl() {
        return MUrl;
    }

    public String getSUrl() {
        return SUrl;
    }
}
