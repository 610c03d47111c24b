package com.elvalia.app.ui.bean;

/**
 * A report or feedback reason offered for a piece of content; isSelect marks the picked one.
 */
public class NewsReportBean {

    private String id;
    private String reportTitle;
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReportTitle() {
        return reportTitle;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
