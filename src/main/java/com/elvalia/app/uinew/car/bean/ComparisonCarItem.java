package com.elvalia.app.uinew.car.bean;

/**
 * One cell of a parameter table. In the title row a cell is a model column (name, ids, isShow = on
 * sale) or the trailing add cell (imgBackgroud set, isAdd when more models may be added); in other
 * rows it is a parameter name or value, with rowTitle its group, isHeader on the first row of a
 * group and isSame when all values agree.
 */
public class ComparisonCarItem {

    private String name;
    private String rowTitle;
    private String series_id;
    private String model_id;
    /**
     * Image resource of the add cell; -1 for every other cell.
     */
    private int imgBackgroud = -1;
    private boolean isAdd;
    private boolean isHeader;
    private boolean isSame;
    private boolean isShow;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRowTitle() {
        return rowTitle;
    }

    public void setRowTitle(String rowTitle) {
        this.rowTitle = rowTitle;
    }

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public int getImgBackgroud() {
        return imgBackgroud;
    }

    public void setImgBackgroud(int imgBackgroud) {
        this.imgBackgroud = imgBackgroud;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public boolean isSame() {
        return isSame;
    }

    public void setSame(boolean same) {
        isSame = same;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
