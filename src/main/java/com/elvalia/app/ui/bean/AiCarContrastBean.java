/*
 * Holds one car series' figures for the comparison screen and also acts as a PageGridView item, so
 * the object carrying the data also supplies the grid's label and picture. Each getter and setter
 * returns or stores its field as given, with no checks and no copying. The nested Praise, Rank and
 * Standard classes hold the ratings and the equipment entries in the same plain way. The grid
 * reads getItemName for the text and calls setIcon to fill an ImageView from img.
 */
package com.elvalia.app.ui.bean;

import android.widget.ImageView;

import com.elvalia.app.utils.GlideUtils;
import com.wihaohao.PageGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * A series in the AI side-by-side comparison: power, consumption, range and size figures, the owner
 * ratings and the standard equipment. JBCS_NYLX is the energy type; size holds length, width,
 * height and wheelbase in mm.
 */
public class AiCarContrastBean implements PageGridView.ItemModel {

    /**
     * Numeric fields that are never set keep Java's default of 0, and object fields stay null, so
     * a 0 figure here cannot be told apart from an unset one.
     */
    private int series_id;
    private String series_name;
    private String img;
    /**
     * 0 while the series is on sale.
     */
    private int stop_sale;
    private String JBCS_NYLX;
    private double JBCS_ZDGL;
    private double JBCS_FDJML;
    private double JBCS_ZDNJ;
    private double acceleration_time;
    private double fuel_consumption;
    private double JBCS_GXBCDXHLC;
    private double DDJ_DCNL;
    /**
     * Null until set, so anything reading the score or rank has to go through a null check on this
     * object first.
     */
    private Praise public_praise;
    private List<Integer> size;
    /**
     * Declared as ArrayList rather than List, so setStandard accepts only that concrete type.
     */
    private ArrayList<Standard> standard;

    public int getSeries_id() {
        return series_id;
    }

    public void setSeries_id(int series_id) {
        this.series_id = series_id;
    }

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getStop_sale() {
        return stop_sale;
    }

    public void setStop_sale(int stop_sale) {
        this.stop_sale = stop_sale;
    }

    public String getJBCS_NYLX() {
        return JBCS_NYLX;
    }

    public void setJBCS_NYLX(String JBCS_NYLX) {
        this.JBCS_NYLX = JBCS_NYLX;
    }

    public double getJBCS_ZDGL() {
        return JBCS_ZDGL;
    }

    public void setJBCS_ZDGL(double JBCS_ZDGL) {
        this.JBCS_ZDGL = JBCS_ZDGL;
    }

    public double getJBCS_FDJML() {
        return JBCS_FDJML;
    }

    public void setJBCS_FDJML(double JBCS_FDJML) {
        this.JBCS_FDJML = JBCS_FDJML;
    }

    public double getJBCS_ZDNJ() {
        return JBCS_ZDNJ;
    }

    public void setJBCS_ZDNJ(double JBCS_ZDNJ) {
        this.JBCS_ZDNJ = JBCS_ZDNJ;
    }

    public double getAcceleration_time() {
        return acceleration_time;
    }

    public void setAcceleration_time(double acceleration_time) {
        this.acceleration_time = acceleration_time;
    }

    public double getFuel_consumption() {
        return fuel_consumption;
    }

    public void setFuel_consumption(double fuel_consumption) {
        this.fuel_consumption = fuel_consumption;
    }

    public double getJBCS_GXBCDXHLC() {
        return JBCS_GXBCDXHLC;
    }

    public void setJBCS_GXBCDXHLC(double JBCS_GXBCDXHLC) {
        this.JBCS_GXBCDXHLC = JBCS_GXBCDXHLC;
    }

    public double getDDJ_DCNL() {
        return DDJ_DCNL;
    }

    public void setDDJ_DCNL(double DDJ_DCNL) {
        this.DDJ_DCNL = DDJ_DCNL;
    }

    public Praise getPublic_praise() {
        return public_praise;
    }

    public void setPublic_praise(Praise public_praise) {
        this.public_praise = public_praise;
    }

    public List<Integer> getSize() {
        return size;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getSize.
     */
    public void setSize(List<Integer> size) {
        this.size = size;
    }

    public ArrayList<Standard> getStandard() {
        return standard;
    }

    public void setStandard(ArrayList<Standard> standard) {
        this.standard = standard;
    }

    /**
     * Owner ratings: an overall score, the count held in total_count, and a list of named
     * sub-scores in rank.
     */
    public static class Praise {

        private float score;
        private int total_count;
        private List<Rank> rank;

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        public List<Rank> getRank() {
            return rank;
        }

        public void setRank(List<Rank> rank) {
            this.rank = rank;
        }
    }

    /**
     * One named sub-score inside Praise.rank.
     */
    public static class Rank {

        private String name;
        private float score;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }
    }

    /**
     * One piece of standard equipment: a display name and an icon string.
     */
    public static class Standard {

        private String name;
        private String icon;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    @Override
    public String getItemName() {
        // The grid labels this item with the series name; a null series_name is passed on
        // unchanged.
        return series_name;
    }

    @Override
    public void setIcon(ImageView imageView) {
        // Loads img into the grid's own ImageView through GlideUtils and takes the context from
        // that view, so the bean does not need to hold a context.
        GlideUtils.loadImageView(imageView.getContext(), img, imageView);
    }
}
