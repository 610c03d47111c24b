/*
 * Shows a non-cancelable dialog with a description and a rule text, both taken from string
 * resources and given a letter spacing of 5, and closes only through its cancel view.
 */
package com.elvalia.app.uinew.wallet.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvalia.app.R;
import com.elvalia.app.global.StaticFeild;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.widget.ChangeTextViewSpace;

/**
 * @describe：学分规则dialog
 */

public class IntegralRuleDialog extends Dialog {

    private Activity mContext;

    public IntegralRuleDialog(Context context) {
        super(context, R.style.transcuteMiddstyle);
        this.mContext = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_integral_rule);
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The width is StaticFeild.width minus 30 dp in pixels; for example, if
            // StaticFeild.width were 1080 and 30 dp came to 90 px, the dialog would be 990 px
            // wide.
            params.width = StaticFeild.width - DisplayUtil.dipToPx(30);
            getWindow().setAttributes(params);
        }
        // Back presses and outside touches are both disabled, so tv_cancel is the only way to
        // close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    private void initView() {
        ChangeTextViewSpace tvDesc = (ChangeTextViewSpace) findViewById(R.id.tv_desc);
        // Spacing is applied to each ChangeTextViewSpace before its text is set, and the text is
        // read through the Activity passed to the constructor.
        tvDesc.setSpacing(5);
        tvDesc.setText(mContext.getResources().getString(R.string.integral_desc));
        ChangeTextViewSpace tvRule = (ChangeTextViewSpace) findViewById(R.id.tv_rule);
        tvRule.setSpacing(5);
        tvRule.setText(mContext.getResources().getString(R.string.integral_rule));
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(view -> dismiss());
    }

}
