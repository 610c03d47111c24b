/*
 * A model's usage cost is held in three layers. ModelInfo describes the model. Each ModelItems is
 * a cost item with a title, desc and value. Each ExplainInfo under an item is one entry. An
 * ExplainInfo may point to another ExplainInfo that holds its input, so the type refers to itself.
 * Every amount, including each value, is kept as text, and no class here computes or checks
 * anything.
 */
package com.elvalia.app.uinew.car.bean;

import java.util.List;

/**
 * The usage cost of one model: the model, and its cost items, each with the entries it is made of.
 */
public class CarModelInfoBean {

    /**
     * Header data only: the picture, series name and model name, with no cost figures.
     */
    private ModelInfo modelinfo;
    private List<ModelItems> items;

    public ModelInfo getModelinfo() {
        return modelinfo;
    }

    public void setModelinfo(ModelInfo modelinfo) {
        this.modelinfo = modelinfo;
    }

    public List<ModelItems> getItems() {
        return items;
    }

    public void setItems(List<ModelItems> items) {
        this.items = items;
    }

    public static class ModelInfo {

        private String img;
        private String series_name;
        private String model_name;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getSeries_name() {
            return series_name;
        }

        public void setSeries_name(String series_name) {
            this.series_name = series_name;
        }

        public String getModel_name() {
            return model_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }
    }

    /**
     * One cost item: value is its total as text and items holds the entries it is made of. No sum
     * is computed here, so value and the entries are not checked against each other.
     */
    public static class ModelItems {

        private String title;
        private String desc;
        private String value;
        /**
         * This has the same name as the outer items field but a different element type:
         * ExplainInfo, not ModelItems.
         */
        private List<ExplainInfo> items;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<ExplainInfo> getItems() {
            return items;
        }

        public void setItems(List<ExplainInfo> items) {
            this.items = items;
        }
    }

    /**
     * An entry of a cost item. explainInfo, when present, is the input the entry is computed from
     * (paramName "youhao" fuel or "dianhao" power use); the user can edit its value.
     */
    public static class ExplainInfo {

        private String title;
        private String desc;
        private String value;
        /**
         * Held apart from value, so changing value through setValue leaves unit as it was.
         */
        private String unit;
        private String paramName;
        /**
         * Another ExplainInfo of the same type, or null when the entry has no input of its own.
         * Changing the input's value does not recompute this entry's value, since the class holds
         * no logic.
         */
        private ExplainInfo explainInfo;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getParamName() {
            return paramName;
        }

        public void setParamName(String paramName) {
            this.paramName = paramName;
        }

        public ExplainInfo getExplainInfo() {
            return explainInfo;
        }

        public void setExplainInfo(ExplainInfo explainInfo) {
            this.explainInfo = explainInfo;
        }
    }
}
