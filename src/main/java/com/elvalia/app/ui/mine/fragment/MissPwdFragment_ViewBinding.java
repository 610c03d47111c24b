/*
 * Assigns MissPwdFragment's phone field, send-code button and code view from their ids, and sends
 * clicks on the send-code and next buttons to next(View). Both clickable views are kept in fields
 * so that unbind can remove their listeners after it sets the fragment's fields to null. A second
 * unbind throws because target has already been set to null. DebouncingOnClickListener ignores a
 * click that arrives before an earlier click's reset has run on the main thread, so a quick double
 * tap calls next only once.
 */
package com.elvalia.app.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.ui.view.VerificateCodeView;

public class MissPwdFragment_ViewBinding implements Unbinder {
    private MissPwdFragment target;

    private View buttomSendCodeView;
    private View buttonNextView;

    @UiThread
    public MissPwdFragment_ViewBinding(final MissPwdFragment target, View source) {
        this.target = target;

        target.etPhoneNo = Utils.findRequiredViewAsType(source, R.id.et_input_phone_no, "field 'etPhoneNo'", EditText.class);
        View view;
        // The send-code view is both a field and a click target, so it is found once with a
        // description that names both, and then cast to TextView.
        view = Utils.findRequiredView(source, R.id.buttom_send_code, "field 'buttom_send_code' and method 'next'");
        target.buttom_send_code = Utils.castView(view, R.id.buttom_send_code, "field 'buttom_send_code'", TextView.class);
        buttomSendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.next(clickedView);
            }
        });
        target.vcView = Utils.findRequiredViewAsType(source, R.id.v_code, "field 'vcView'", VerificateCodeView.class);
        // The next button is only a click target; no field on the fragment holds it, so only this
        // binding keeps a reference to it.
        view = Utils.findRequiredView(source, R.id.button_next, "method 'next'");
        buttonNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.next(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MissPwdFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhoneNo = null;
        target.buttom_send_code = null;
        target.vcView = null;

        // The saved views are used to remove the listeners, because the fragment holds no
        // reference to the next button.
        buttomSendCodeView.setOnClickListener(null);
        buttomSendCodeView = null;
        buttonNextView.setOnClickListener(null);
        buttonNextView = null;
    }
}
