/*
 * Holds three lists of FunDataBean entries, list, home_page and tool_box, each with its own getter
 * and setter.
 */
package com.elvalia.app.bean;

import java.util.List;

/**
 * 发现页面上方像接口的实体
 */

public class ToolBean {
    /**
     * The three lists are independent; each is null until set, and a getter returns the stored
     * list itself rather than a copy.
     */
    private List<FunDataBean> list;
    private List<FunDataBean> home_page;
    private List<FunDataBean> tool_box;

    public List<FunDataBean> getHome_page() {
        return home_page;
    }

    public void setHome_page(List<FunDataBean> home_page) {
        this.home_page = home_page;
    }

    public List<FunDataBean> getTool_box() {
        return tool_box;
    }

    public void setTool_box(List<FunDataBean> tool_box) {
        this.tool_box = tool_box;
    }

    public List<FunDataBean> getList() {
        return list;
    }

    public void setList(List<FunDataBean> list) {
        this.list = list;
    }
}
