package com.elvalia.app.ui.bean;

import java.util.List;

/**
 * A group of quick questions offered under the AI search.
 */
public class AiBottomBean {

    private String name;
    private List<String> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
