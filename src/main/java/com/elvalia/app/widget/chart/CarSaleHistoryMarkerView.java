package com.elvalia.app.widget.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.elvalia.app.R;

/**
 * Marker over the touched month of the sales history chart: the month (carried as the entry's
 * data) on one line and the number of cars sold on the next, placed centred above the point.
 */
public class CarSaleHistoryMarkerView extends MarkerView {

    private final TextView tvContent;

    public CarSaleHistoryMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String month = e.getData() == null ? "" : e.getData() + "\n";
        tvContent.setText(month + "销量：" + MyMarkerView.formatValue(e.getY()) + "辆");
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
