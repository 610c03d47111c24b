/*
 * Modal dialog that shows a name and a number in dialog_mine_zan. The width is set from the
 * display before the texts are filled in. The number is drawn in a font loaded from the app's
 * assets. It can only be closed through the tv_cancel view, because both back-press and
 * outside-touch cancelling are turned off.
 */
package com.elvalia.app.uinew.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvalia.app.R;
import com.elvalia.app.utils.DisplayUtil;

/**
 * 点赞dialog
 */
public class MineZanDialog extends Dialog {

    private Context mContext;
    private final String name;
    private final String num;

    public MineZanDialog(Context context, String name, String num) {
        super(context, R.style.transcuteMiddstyle);
        mContext = context;
        this.name = name;
        this.num = num;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mine_zan);
        if (getWindow() != null) {
            Display display = getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // The width is the display width in pixels less whatever DisplayUtil.dipToPx returns
            // for 136, and it is set only when a window exists.
            lp.width = display.getWidth() - DisplayUtil.dipToPx(136);
            getWindow().setAttributes(lp);
        }
        // With both cancel paths off, the tv_cancel click listener below is the one way this
        // dialog dismisses itself.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvNum = findViewById(R.id.tv_num);
        // Typeface.createFromAsset throws if the asset path is not found, so the font file must
        // ship in the assets folder under this exact name.
        Typeface typeFaceDin = Typeface.createFromAsset(mContext.getAssets(), "fonts/DINPro-Medium.ttf");
        tvNum.setTypeface(typeFaceDin);
        tvName.setText(name);
        tvNum.setText(num);
    }

}
