/*
 * Bean holding one text value, exposed as itemText through its getter and setter.
 */
package com.elvalia.app.model.base;

public class IBaseBean {

    private String item_text;

    public String getItemText() {
        return item_text;
    }

    public void setItemText(String t) {
        this.item_text = t;
    }
}
