package com.elvalia.app.widget.vhtableview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * Supplies the cells of a {@link VHTableView}: one title row, then content rows of
 * getContentColumn() cells each. Column 0 stays in place; the other columns scroll sideways.
 */
public interface VHBaseAdapter {

    /**
     * Number of content rows.
     */
    int getContentRows();

    /**
     * Number of columns, the fixed one included.
     */
    int getContentColumn();

    /**
     * The title cell of a column. Its measured width sets the width of the whole column.
     */
    View getTitleView(int column, ViewGroup parent);

    /**
     * A content cell; convertView is the cell this position had before, or null.
     */
    View getTableCellView(int row, int column, View convertView, ViewGroup parent);

    Object getItem(int row);

    /**
     * The view shown above a row across the table (e.g. a group title), or null for none;
     * convertView is the one the row had before, or null.
     */
    View getTableRowTitleView(int row, View convertView);

    /**
     * A view placed below the last row, or null for none.
     */
    View getFooterView(ListView parent);

    /**
     * Called when a content row is tapped.
     */
    void OnClickContentRowItem(int row, View convertView);
}
