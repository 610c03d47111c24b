/*
 * Builds a title bar in code as a back image, a centred title and a right-hand text inside a
 * RelativeLayout. A tap on the back image goes to the left listener if one is set, otherwise to
 * onBackPressed of the activity found by unwrapping the view's context; a tap on the right text
 * reaches only a set right listener. The starting texts are read from layout attributes at the end
 * of the constructor through the same setters callers use, and setRightText hides the right text
 * while it is empty.
 */
package com.elvalia.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvalia.app.R;

/**
 * Title bar of a screen: a back arrow on the left, the title in the middle and an optional text
 * action on the right. The back arrow acts as the back key of the host activity unless a left
 * listener is set.
 * The layout may give the starting texts as title and rightText attributes (app:title).
 */
public class TitleBarView extends RelativeLayout {

    private final TextView tvTitle;
    private final TextView tvRight;

    private OnLeftViewClick onLeftViewClick;
    private OnRightViewClick onRightViewClick;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both side views are 44dp tall, matching this minimum.
        setMinimumHeight(dp(44));

        ImageView ivBack = new ImageView(context);
        ivBack.setImageResource(R.drawable.arrow_left_black_bold);
        ivBack.setScaleType(ImageView.ScaleType.CENTER);
        ivBack.setPadding(dp(15), 0, dp(15), 0);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(44));
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(ivBack, backParams);
        // The listener fields are read at tap time, so a listener set after construction still
        // takes effect.
        ivBack.setOnClickListener(v -> {
            if (onLeftViewClick != null) {
                onLeftViewClick.onClick();
            } else {
                Activity activity = findActivity();
                // With no activity in the context chain the tap does nothing.
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });

        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // The side margins keep the single-line title 60dp from each edge; a title too long for
        // the rest ends in an ellipsis.
        titleParams.leftMargin = dp(60);
        titleParams.rightMargin = dp(60);
        addView(tvTitle, titleParams);

        tvRight = new TextView(context);
        tvRight.setTextColor(Color.parseColor("#333333"));
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvRight.setGravity(Gravity.CENTER);
        tvRight.setPadding(dp(15), 0, dp(15), 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(44));
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(tvRight, rightParams);
        tvRight.setOnClickListener(v -> {
            if (onRightViewClick != null) {
                onRightViewClick.onClick();
            }
        });

        // These run last because the setters need the text views created above; a missing
        // attribute gives null, which leaves the title empty and hides the right text.
        setTitle(attrText(attrs, "title"));
        setRightText(attrText(attrs, "rightText"));
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * The right text is hidden while it is empty.
     */
    public void setRightText(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setOnLeftViewClick(OnLeftViewClick listener) {
        this.onLeftViewClick = listener;
    }

    public void setOnRightViewClick(OnRightViewClick listener) {
        this.onRightViewClick = listener;
    }

    /**
     * Reads a layout attribute by its local name, whatever its namespace, resolving a string
     * resource reference.
     */
    private String attrText(AttributeSet attrs, String name) {
        if (attrs == null) {
            return null;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                int resId = attrs.getAttributeResourceValue(i, 0);
                // A reference such as a string resource has a non-zero resource id and is looked
                // up; a literal value is returned as written.
                return resId != 0 ? getResources().getString(resId) : attrs.getAttributeValue(i);
            }
        }
        return null;
    }

    private Activity findActivity() {
        Context context = getContext();
        // Unwraps base contexts until an Activity is found; reaching a context that is not a
        // ContextWrapper ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(float value) {
        // Rounds dp to the nearest pixel: at density 3, dp(44) is 132.5, truncated to 132.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnLeftViewClick {
        void onClick();
    }

    public interface OnRightViewClick {
        void onClick();
    }
}
