/*
 * A modal loading dialog with an optional message line. The constructors run init, which sets the
 * layout and finds tv_msg, so the message setters work right after construction. showLoading
 * blocks cancelling, makes the window partly transparent and shows it; hideLoading makes the
 * dialog cancelable again, restores full opacity and dismisses it. Builder only creates the dialog
 * with an optional message and does not show it.
 */
package com.elvalia.app.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvalia.app.R;

/**
 * TODO<加载情景对话框>
 * 
 */
public class LoadingDialog extends Dialog {
	private TextView tv_msg;

	
	public void setCustomTitle(String text) {
		if(tv_msg!=null){
			tv_msg.setText(text);;
		}
	}

	public void showLoading() {
		// Calling this while the dialog is already showing changes nothing, not even cancelability
		// or alpha.
		if(isShowing())return;		
		setCancelable(false);
		setBackgroundAlpha(0.8f);
		show();		
	}
	
	public void showLoading(String message) {
		// A null or empty message keeps whatever text tv_msg already shows.
		if (!TextUtils.isEmpty(message)) {
			setCustomTitle(message);
		}
		showLoading();
	}

	public void hideLoading() {
		// Cancelability is restored even when the dialog is not showing. Alpha and dismissal only
		// change when it is.
		setCancelable(true);
		if(isShowing()){
			setBackgroundAlpha(1f);
			dismiss();		
		}

	}

	public LoadingDialog(@NonNull Context context) {
		this(context, R.style.loadingDialog);	//样式齐全 
	}

	public LoadingDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
		init();
	}

	protected LoadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init();
	}

	public void init() {
		setContentView(R.layout.dialog_loading);
		tv_msg = (TextView) findViewById(R.id.tv_msg);
		/**设置该界面键盘顶起界面*/
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * 设置屏幕背后颜色透明度
	 * @param alpha
	 */
	public void setBackgroundAlpha(float alpha) {
		// This sets the alpha of the dialog's own window, content included, not the dim behind it.
		// Values run from 0 (invisible) to 1 (opaque).
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}
	  
	public static class Builder{
		private Context mContext;
		private String message;

		public Builder(Context context) {
			mContext = context;
		}

		public Builder setMessage(String msg){
			this.message = msg;
			return Builder.this;
		}



		/**
		 * The message is applied only if it is non-empty, and the returned dialog is not yet
		 * shown.
		 */
		public LoadingDialog create(){
			LoadingDialog loadingDialog = new LoadingDialog(mContext);
			if(!TextUtils.isEmpty(message)){
				loadingDialog.setCustomTitle(message);
			}
			return loadingDialog;
		}
	}
}
