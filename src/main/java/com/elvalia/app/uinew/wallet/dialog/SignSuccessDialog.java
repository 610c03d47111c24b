/*
 * Shows a non-cancelable sign-in result dialog whose three text values are supplied through
 * chained setters and written into their views on every show(). The views are looked up in
 * onCreate, which Dialog runs during the first show(), so show() applies the texts only after
 * super.show() has created the views. Values set after show() appear only the next time show() is
 * called.
 */
package com.elvalia.app.uinew.wallet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvalia.app.R;
import com.elvalia.app.global.StaticFeild;
import com.elvalia.app.utils.DisplayUtil;

public class SignSuccessDialog extends Dialog {

    private String sign;
    private String today;
    private String tomorrow;

    private TextView tvSign;
    private TextView tvToday;
    private TextView tvTomorrow;

    public SignSuccessDialog(Context context) {
        super(context, R.style.transcuteMiddstyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_success);
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The width is StaticFeild.width minus 120 dp in pixels, which is narrower than the
            // rule dialog's 30 dp margin.
            params.width = StaticFeild.width - DisplayUtil.dipToPx(120);
            getWindow().setAttributes(params);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    private void initView() {
        tvSign = (TextView) findViewById(R.id.tv_sign);
        tvToday = (TextView) findViewById(R.id.tv_today);
        tvTomorrow = (TextView) findViewById(R.id.tv_tomorrow);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(view -> dismiss());
    }

    @Override
    public void show() {
        // super.show() must come first because on the first call it triggers onCreate, and before
        // that the three TextView fields are still null.
        super.show();
        tvSign.setText(sign);
        tvToday.setText(today);
        tvTomorrow.setText(tomorrow);
    }

    /**
     * Each setter only stores the string and returns this for chaining; a null value is shown as
     * empty text by setText.
     */
    public SignSuccessDialog setTvSign(String sign) {
        this.sign = sign;
        return this;
    }

    public SignSuccessDialog setTvToday(String today) {
        this.today = today;
        return this;
    }

    public SignSuccessDialog setTvTomorrow(String tomorrow) {
        this.tomorrow = tomorrow;
        return this;
    }
}
