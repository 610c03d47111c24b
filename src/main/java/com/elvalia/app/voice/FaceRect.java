/*
 * Holds one detected face: its bounding rectangle, score and landmark points, plus raw_bound and
 * raw_point for the original image; toString prints only the bound.
 */
package com.elvalia.app.voice;

import android.graphics.Point;
import android.graphics.Rect;

public class FaceRect {
    public FaceRect() {
        bound = new Rect();
        raw_bound = new Rect();
    }

    public Rect bound;

    public float score;

    /** 特征点 */
    public Point[] point;

    /** 原始图像中的定位矩形 */
    public Rect raw_bound;

    /** 原始图像中的特征点 */
    public Point[] raw_point;

    @Override
    public String toString() {
        return bound.toString();
    }
}
