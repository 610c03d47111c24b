/*
 * Shows a bottom sheet with edit, delete and cancel actions. The window sits at the bottom with
 * the width stored in StaticFeild and closes on an outside tap or back. Edit and delete are
 * reported through a listener set by the chained setter, while cancel only closes the sheet.
 */
package com.elvalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvalia.app.R;
import com.elvalia.app.global.StaticFeild;

public class NewsManagerDialog extends Dialog {
  private OnClickBottomListener onClickBottomListener;
  
  public NewsManagerDialog(Context context) {
    super(context, R.style.transcuteMiddstyle);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_news_manager);
    if (getWindow() != null) {
      getWindow().setGravity(Gravity.BOTTOM);
      WindowManager.LayoutParams attributes = getWindow().getAttributes();
      attributes.width = StaticFeild.width;
      getWindow().setAttributes(attributes);
    }
    setCanceledOnTouchOutside(true);
    setCancelable(true);
    initView();
  }
  
  private void initView() {
    TextView tvCancel = findViewById(R.id.tv_cancel);
    LinearLayout llEdit = findViewById(R.id.ll_edit);
    LinearLayout llDelete = findViewById(R.id.ll_delete);
    tvCancel.setOnClickListener(v -> dismiss());
    // Edit and delete ignore taps until a listener is set; with one, the sheet is dismissed first
    // and then the matching callback runs.
    llEdit.setOnClickListener(v -> {
      if (onClickBottomListener != null) {
        dismiss();
        onClickBottomListener.onEditClick();
      }
    });
    llDelete.setOnClickListener(v -> {
      if (onClickBottomListener != null) {
        dismiss();
        onClickBottomListener.onDeleteClick();
    }
    });
  }
  
  
  public interface OnClickBottomListener {
    
    void onEditClick();
    
    void onDeleteClick();
  }
  
  /**
   * Returns this so the caller can chain show() after setting the listener.
   */
  public NewsManagerDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
    this.onClickBottomListener = onClickBottomListener;
    return this;
  }
}
