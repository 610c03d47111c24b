/*
 * Builds a three-level tree: each CarSelectionBean category holds CarSelectionTitle entries, and a
 * title may hold CarSelectionValue entries. The selection is stored as isSelect flags on titles
 * and values, so reading what the user chose means walking every category and collecting the
 * flagged items. CarSelectionData itself is not Serializable; only its nested types are.
 */
package com.elvalia.app.uinew.car.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The condition categories of the car selector (price, level, country, ...). Each category holds
 * its titles, and a title may hold sub-values; isSelect marks what the user has ticked. The
 * category list travels between screens as a Serializable extra.
 */
public class CarSelectionData {

    private List<CarSelectionBean> data;

    public List<CarSelectionBean> getData() {
        return data;
    }

    public void setData(List<CarSelectionBean> data) {
        this.data = data;
    }

    /**
     * A category: label is its display text, name the request parameter it fills.
     */
    public static class CarSelectionBean implements Serializable {

        private String label;
        private String name;
        private List<CarSelectionTitle> list;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CarSelectionTitle> getList() {
            return list;
        }

        public void setList(List<CarSelectionTitle> list) {
            this.list = list;
        }
    }

    public static class CarSelectionTitle implements Serializable {

        /**
         * A title has both id and value strings, while CarSelectionValue has only id, so code that
         * builds a request reads different fields at each level.
         */
        private String id;
        private String name;
        private String value;
        /**
         * Sub-values of the title; this stays null when none were set, so callers check it before
         * walking it.
         */
        private List<CarSelectionValue> list;
        /**
         * Defaults to false. Nothing here ties it to the sub-values' flags, so a title and its
         * values can be ticked independently, and callers keep them in step.
         */
        private boolean isSelect;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<CarSelectionValue> getList() {
            return list;
        }

        public void setList(List<CarSelectionValue> list) {
            this.list = list;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    /**
     * A sub-value of a title, with id, name and its own isSelect flag, and no link back to its
     * title.
     */
    public static class CarSelectionValue implements Serializable {

        private String id;
        private String name;
        private boolean isSelect;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
