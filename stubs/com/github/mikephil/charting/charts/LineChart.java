// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting.charts.LineChart): draws each
// line data set as a polyline (or a smooth curve in CUBIC_BEZIER mode) through its points in
// order, with the area under it filled when asked, circles on the points, and the values above
// them. A touch highlights the point nearest in x (of the set nearest in y there), drawn with
// cross lines and the marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A simpler drawing than the library's: several per-set styling options are not read here, and
 * fixed values or straight segments are used in their place.
 */
public class LineChart extends BarLineChartBase<LineData> {

    /**
     * Fixed for every set in this stub, unlike the library, which reads each LineDataSet's own
     * cubic intensity (0.2 by default).
     */
    private static final float CUBIC_INTENSITY = 0.2f;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The points of the set in pixels, cut to the part shown while the x animation runs. */
    private List<PointF> points(ILineDataSet set) {
        List<PointF> pts = new ArrayList<>();
        int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            pts.add(new PointF(toPixelX(e.getX()), toPixelY(e.getY() * mPhaseY)));
        }
        return pts;
    }

    private Path linePath(ILineDataSet set, List<PointF> pts) {
        Path path = new Path();
        path.moveTo(pts.get(0).x, pts.get(0).y);
        for (int i = 1; i < pts.size(); i++) {
            PointF cur = pts.get(i);
            // Only CUBIC_BEZIER curves here: STEPPED and HORIZONTAL_BEZIER sets fall to the else
            // branch and get straight segments, unlike the library, which draws steps and
            // horizontal Bézier curves for those modes.
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                PointF prevPrev = pts.get(Math.max(i - 2, 0));
                PointF prev = pts.get(i - 1);
                PointF next = pts.get(Math.min(i + 1, pts.size() - 1));
                float c1x = prev.x + (cur.x - prevPrev.x) * CUBIC_INTENSITY;
                float c1y = prev.y + (cur.y - prevPrev.y) * CUBIC_INTENSITY;
                float c2x = cur.x - (next.x - prev.x) * CUBIC_INTENSITY;
                float c2y = cur.y - (next.y - prev.y) * CUBIC_INTENSITY;
                path.cubicTo(c1x, c1y, c2x, c2y, cur.x, cur.y);
            } else {
                path.lineTo(cur.x, cur.y);
            }
        }
        return path;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            List<PointF> pts = points(set);
            if (pts.isEmpty()) {
                continue;
            }
            Path path = linePath(set, pts);
            if (set.isDrawFilledEnabled() && pts.size() > 1) {
                float base = toPixelY(Math.max(mYMin, Math.min(0f, mYMax)));
                Path fill = new Path(path);
                fill.lineTo(pts.get(pts.size() - 1).x, base);
                fill.lineTo(pts.get(0).x, base);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    int save = canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
                    drawable.draw(canvas);
                    canvas.restoreToCount(save);
                } else {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getFillColor());
                    mPaint.setAlpha(set.getFillAlpha());
                    canvas.drawPath(fill, mPaint);
                    mPaint.setAlpha(255);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth());
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);
            if (set.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                float holeRadius = Math.min(Utils.convertDpToPixel(2f), set.getCircleRadius() / 2f);
                for (PointF p : pts) {
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(p.x, p.y, set.getCircleRadius(), mPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mPaint.setColor(set.getCircleHoleColor());
                        canvas.drawCircle(p.x, p.y, holeRadius, mPaint);
                    }
                }
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mTextPaint.setTextSize(set.getValueTextSize());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float lift = (set.isDrawCirclesEnabled() ? set.getCircleRadius() : 0f) + Utils.convertDpToPixel(3f);
            List<PointF> pts = points(set);
            for (int i = 0; i < pts.size(); i++) {
                PointF p = pts.get(i);
                if (!mContent.contains(p.x, p.y)) {
                    continue;
                }
                mTextPaint.setColor(set.getValueTextColor(i));
                String text = set.getValueFormatter().getFormattedValue(set.getEntryForIndex(i).getY());
                canvas.drawText(text, p.x, p.y - lift, mTextPaint);
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight h) {
        ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        Entry e = entryFor(h);
        if (set == null || e == null || !set.isHighlightEnabled() || !set.isDrawHighlightIndicators()) {
            return;
        }
        float x = toPixelX(e.getX());
        float y = toPixelY(e.getY() * mPhaseY);
        mPaint.setStyle(Paint.Style.STROKE);
        // Width and colour are fixed here, equal to the library's defaults, so a set's own
        // highlight line width and highlight colour have no effect in this stub. Both lines are
        // also always drawn together, whereas the library lets the vertical and the horizontal
        // indicator be switched off one at a time.
        mPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
        mPaint.setColor(Color.rgb(255, 187, 115));
        canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(toPixelX(e.getX()) - x);
                float dy = Math.abs(toPixelY(e.getY()) - y);
                if (dx < bestDx - 0.5f || (Math.abs(dx - bestDx) <= 0.5f && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected Entry entryFor(Highlight h) {
        ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX()) {
                return e;
            }
        }
        return null;
    }

    @Override
    protected float[] markerPosition(Highlight h, Entry e) {
        return new float[]{toPixelX(e.getX()), toPixelY(e.getY() * mPhaseY)};
    }
}
