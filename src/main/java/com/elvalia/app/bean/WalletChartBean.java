package com.elvalia.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Gold income chart: time labels and the values for them.
 */
public class WalletChartBean implements Serializable {
    private List<String> timeLine;
    private List<Integer> data;

    public List<String> getTimeLine() {
        return timeLine;
    }

    public List<Integer> getData() {
        return data;
    }
}
