/*
 * Holds one reading-reward record as seven String fields with plain getters and setters. Nothing
 * is parsed or validated, so callers convert value or isRead themselves.
 */
package com.elvalia.app.bean;

/**
 * 阅读金币实体
 */

public class ReadingGoldBean {
    /**
     * Unlike the other fields, DataType begins with a capital letter. Its setter assigns it
     * without this because the parameter is named dataType.
     */
    private String DataType;
    private String typeClass;
    private String typeClassChinese;
    /**
     * This is text, so a caller that needs a number must parse it and handle null or non-numeric
     * input.
     */
    private String value;
    private String isRead;
    private String scoreId;
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getScoreId() {
        return scoreId;
    }

    public void setScoreId(String scoreId) {
        this.scoreId = scoreId;
    }

    public String getDataType() {
        return DataType;
    }

    public void setDataType(String dataType) {
        DataType = dataType;
    }

    public String getTypeClass() {
        return typeClass;
    }

    public void setTypeClass(String typeClass) {
        this.typeClass = typeClass;
    }

    public String getTypeClassChinese() {
        return typeClassChinese;
    }

    public void setTypeClassChinese(String typeClassChinese) {
        this.typeClassChinese = typeClassChinese;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
