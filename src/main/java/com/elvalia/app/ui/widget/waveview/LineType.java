package com.elvalia.app.ui.widget.waveview;

/**
 * @Description: 数据显示的类型
 * 曲线图
 * 条形图(柱状图)
 */
public enum LineType {
    LINE_GRAPH,// 曲线图
    BAR_CHART// 条形图
}
