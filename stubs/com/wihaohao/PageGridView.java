// Stand-in for PageGridView (com.wihaohao.PageGridView): a paged grid of items, two rows of four
// per page, each item its icon over its name. The items implement ItemModel, which gives the name
// and puts the icon into the cell's ImageView.
package com.wihaohao;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PageGridView<T extends PageGridView.ItemModel> extends PagedGrid<T> {

    /** An item of a page grid. */
    public interface ItemModel {
        /** The text under the item's picture. */
        String getItemName();

        /** Puts the item's picture into the view (for example by loading its address). */
        void setIcon(ImageView imageView);
    }

    public PageGridView(Context context) {
        this(context, null);
    }

    public PageGridView(Context context, AttributeSet attrs) {
        super(context, attrs, 2, 4);
    }

    @Override
    protected View createCell(int position, T item) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(0, dp(8), 0, dp(8));
        ImageView icon = new ImageView(getContext());
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        cell.addView(icon, new LayoutParams(dp(32), dp(32)));
        item.setIcon(icon);
        TextView name = new TextView(getContext());
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        name.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        name.setGravity(Gravity.CENTER);
        name.setSingleLine(true);
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setText(item.getItemName());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(6);
        cell.addView(name, lp);
        return cell;
    }
}
