/*
 * Shows a bottom sheet of report reasons as selectable labels plus a free-text box, and hands the
 * chosen reasons and the text to a listener on submit. The window is anchored at the bottom with
 * the width from StaticFeild and closes on an outside tap or back. The list passed in supplies
 * both the labels, shown by their report titles, and the objects returned as the selection.
 */
package com.elvalia.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;

import com.donkingliang.labels.LabelsView;
import com.elvalia.app.R;
import com.elvalia.app.global.StaticFeild;
import com.elvalia.app.ui.bean.NewsReportBean;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.utils.ListUtil;

import java.util.List;

public class NewsFeedBackDialog extends Dialog {
  private final Activity mContext;
  private final List<NewsReportBean> mList; 
  private OnClickBottomListener onClickBottomListener;
  
  public NewsFeedBackDialog(Context context, List<NewsReportBean> mList) {
    super(context, R.style.transcuteMiddstyle);
    // The context must be an Activity, since the constructor casts it; any other Context throws
    // ClassCastException.
    this.mContext = (Activity) context;
    this.mList = mList;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_new_feedback);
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
    LabelsView labelsView = findViewById(R.id.labelsView);
    labelsView.setLabels(mList, (label, position, data) -> data.getReportTitle());
    EditText etFeedback = findViewById(R.id.et_feedback);

    findViewById(R.id.tv_submit).setOnClickListener(v -> {
      // Without a listener, submit does nothing. With one, at least one label must be selected,
      // otherwise a toast appears and the sheet stays open; the text may be empty. The sheet
      // closes before onSubmit runs.
      if (onClickBottomListener != null) {
        List<NewsReportBean> list = labelsView.getSelectLabelDatas();
        if (ListUtil.isNullOrEmpty(list)) {
          ToastUtils.showCustomToast("请选择意见反馈");
          return;
        }
        dismiss();
        onClickBottomListener.onSubmit(etFeedback.getText().toString(), list);
      }
    });
  }
  
  
  public interface OnClickBottomListener {
    void onSubmit(String content, List<NewsReportBean> typeList);
  }
  
  public NewsFeedBackDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
    this.onClickBottomListener = onClickBottomListener;
    return this;
  }
}
