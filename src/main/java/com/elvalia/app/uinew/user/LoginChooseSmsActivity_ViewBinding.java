/*
 * Connects LoginChooseSmsActivity's fields and click handler to the views of its layout. The
 * constructor looks up each view by id, stores it in the activity's package-visible fields, and
 * installs click listeners that forward to the activity's onClick; unbind reverses all of it.
 * ButterKnife.bind in the activity returns this object as its Unbinder.
 */
package com.elvalia.app.uinew.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class LoginChooseSmsActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which is how a second unbind is detected.
	 */
	private LoginChooseSmsActivity target;

	/**
	 * These views are kept only so unbind can remove their click listeners.
	 */
	private View viewSendSms;
	private View viewCommit;
	private View viewExplain;
	private View viewLoginPassword;

	public LoginChooseSmsActivity_ViewBinding(LoginChooseSmsActivity target) {
		// For an activity, the root searched for views is the window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	public LoginChooseSmsActivity_ViewBinding(final LoginChooseSmsActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws when the id is missing from the layout or the view has
		// another type, and puts the quoted text in the message.
		target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
		target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etSmsCode'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tvSendSms' and method 'onClick'");
		target.tvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'tvSendSms'", TextView.class);
		viewSendSms = view;
		// DebouncingOnClickListener filters rapid repeat clicks before calling doClick; this adds
		// to the activity's own isFastDoubleClick check.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
		target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
		target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
		target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
		viewCommit = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
		// tv_explain and tv_login_password have no field; they are looked up only to attach the
		// click forwarder.
		view = Utils.findRequiredView(source, R.id.tv_explain, "method 'onClick'");
		viewExplain = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_login_password, "method 'onClick'");
		viewLoginPassword = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		LoginChooseSmsActivity target = this.target;
		// Unbinding twice is an error rather than a no-op.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etPhone = null;
		target.etSmsCode = null;
		target.tvSendSms = null;
		target.mCheckBox = null;
		target.tvAgreement = null;
		target.tvCheck = null;
		target.tvCommit = null;
		target.rlLoading = null;

		// Clearing the listeners drops the anonymous classes' reference to target, so the views no
		// longer keep the activity reachable.
		viewSendSms.setOnClickListener(null);
		viewSendSms = null;
		viewCommit.setOnClickListener(null);
		viewCommit = null;
		viewExplain.setOnClickListener(null);
		viewExplain = null;
		viewLoginPassword.setOnClickListener(null);
		viewLoginPassword = null;
	}
}
