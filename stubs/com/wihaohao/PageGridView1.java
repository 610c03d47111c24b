// Stand-in for PageGridView (com.wihaohao.PageGridView1): a paged grid of comparison cards, two per
// page, each the item's picture over its name with a close button in the corner. An item with an
// empty name is the slot for adding one and shows as an add card. Taps on a card, its close
// button and the add card go to the OnItemClickListener with the item's position in the data.
package com.wihaohao;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * PagedGrid builds the cells one row of two per page and passes each item's index in the list
 * given to setData. A null name counts as empty, as TextUtils.isEmpty treats it, so it also shows
 * the add card. Each tap handler reads mListener only when tapped, so a listener set after setData
 * still gets taps, and with none set, taps do nothing. The close button is added to the card last,
 * so it lies on top and takes its own taps.
 */
public class PageGridView1<T extends PageGridView.ItemModel> extends PagedGrid<T> {

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onCloseClick(int position);

        void onAddClick();
    }

    private OnItemClickListener mListener;

    public PageGridView1(Context context) {
        this(context, null);
    }

    public PageGridView1(Context context, AttributeSet attrs) {
        super(context, attrs, 1, 2);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected View createCell(int position, T item) {
        FrameLayout card = new FrameLayout(getContext());
        card.setPadding(dp(6), dp(6), dp(6), dp(6));
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke(dp(1), Color.rgb(0xEE, 0xEE, 0xEE));
        border.setCornerRadius(dp(4));
        card.setBackground(border);

        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        card.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dp(110)));
        TextView name = new TextView(getContext());
        name.setGravity(Gravity.CENTER);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        name.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        name.setSingleLine(true);
        name.setEllipsize(TextUtils.TruncateAt.END);

        if (TextUtils.isEmpty(item.getItemName())) {
            name.setText("+ 添加车系");
            name.setTextColor(Color.rgb(0x36, 0x63, 0xFD));
            content.addView(name);
            card.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onAddClick();
                }
            });
            return card;
        }

        ImageView picture = new ImageView(getContext());
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        content.addView(picture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(70)));
        item.setIcon(picture);
        name.setText(item.getItemName());
        content.addView(name, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        card.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(position);
            }
        });

        TextView close = new TextView(getContext());
        close.setText("×");
        close.setGravity(Gravity.CENTER);
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        close.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        card.addView(close, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.TOP | Gravity.END));
        close.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCloseClick(position);
            }
        });
        return card;
    }
}
