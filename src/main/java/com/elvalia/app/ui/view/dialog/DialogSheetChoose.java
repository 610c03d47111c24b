package com.elvalia.app.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvalia.app.R;

import butterknife.ButterKnife;

/**
 * Bottom sheet for choosing which block to insert after a row of the article editor: text (type 1),
 * picture (type 2) or video (type 3). The caller sets the row with setPos before show() and gets
 * the choice in onItemClick(type, pos).
 */
public abstract class DialogSheetChoose extends Dialog {

    TextView tv_p;
    TextView tv_pic;
    TextView tv_video;

    private int pos;

    public DialogSheetChoose(Context context) {
        super(context, R.style.SheetMenuBottom);
        setContentView(R.layout.dialog_sheet_choose);
        ButterKnife.bind(this);
        tv_p.setText("文字");
        tv_pic.setText("图片");
        tv_video.setText("视频");
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(attr);
        }
        setCanceledOnTouchOutside(true);
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void onClick(View view) {
        int type;
        switch (view.getId()) {
            case R.id.tv_p:
                type = 1;
                break;
            case R.id.tv_pic:
                type = 2;
                break;
            case R.id.tv_video:
                type = 3;
                break;
            default:
                return;
        }
        dismiss();
        onItemClick(type, pos);
    }

    public abstract void onItemClick(int type, int pos);
}
