package com.elvalia.app.ui.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A question of the AI recommendation form: its options, and the ones the user picked
 * (selectOptions). For the brand question name holds the chosen brand.
 */
public class AiRecommendBean implements Serializable {

    private String title;
    private String name;
    private List<String> options;
    private List<String> selectOptions = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public List<String> getSelectOptions() {
        return selectOptions;
    }

    public void setSelectOptions(List<String> selectOptions) {
        this.selectOptions = selectOptions;
    }
}
