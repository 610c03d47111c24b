/*
 * Wraps a Dialog that uses the SheetMenuBottom style and the view_action_sheet layout. builder()
 * must be called first, because it creates the dialog and finds llContent, and every other method
 * uses those. Each addSheetItem call appends a 45dp row to llContent and numbers it from a running
 * count. That number is what the row's listener receives, so callers rely on the order of their
 * addSheetItem calls.
 */
package com.elvalia.app.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvalia.app.R;
import com.elvalia.app.utils.UIutils;

/**
 * Bottom action sheet built item by item: builder() creates the dialog, addSheetItem appends a row
 * and the row's listener gets its 1-based index; the cancel row only closes the sheet.
 */
public class ActionSheetDialog {

    private final Context context;
    private Dialog dialog;
    private LinearLayout llContent;
    /**
     * Counts the rows added so far; it is not reset by builder(), so rebuilding continues the
     * numbering.
     */
    private int count;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        dialog = new Dialog(context, R.style.SheetMenuBottom);
        dialog.setContentView(R.layout.view_action_sheet);
        llContent = dialog.findViewById(R.id.ll_content);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvCancel.setText("取消");
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        // The window sits at the bottom and is widened to the full screen width.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attr = dialog.getWindow().getAttributes();
            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(attr);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        // The number is captured per row: three calls give the rows 1, 2 and 3, matching
        // CustomHelper's choices of 1 for camera and 2 for gallery.
        final int which = ++count;
        TextView textView = new TextView(context);
        textView.setText(name);
        textView.setTextSize(18);
        textView.setGravity(Gravity.CENTER);
        // A null colour falls back to Blue, whose string is parsed into the text colour.
        textView.setTextColor(Color.parseColor((color == null ? SheetItemColor.Blue : color).getName()));
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIutils.dip2px(45f, context)));
        textView.setOnClickListener(v -> {
            // The sheet closes before the listener runs, and a null listener just closes it.
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(which);
            }
        });
        llContent.addView(textView);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * Each constant holds a colour string that addSheetItem passes to Color.parseColor.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
