// Stand-in for RangeSeekBar (com.jaygoo.widget.OnRangeChangedListener): told when the two thumbs
// of a RangeSeekBar move (isFromUser is false when the values were set in code) and when the user
// starts and stops dragging a thumb.
package com.jaygoo.widget;

public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
