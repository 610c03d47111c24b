/*
 * Shows report reasons in a bottom-anchored list where tapping a row makes it the only selected
 * one, and the submit button hands that bean to a listener. The constructor keeps the caller's
 * list object itself, so selection flags set here are written onto the caller's beans and stay set
 * after the dialog closes. onCreate sizes the window and then initView wires the close, submit and
 * row handlers. Submit does nothing until setOnClickBottomListener has supplied a listener.
 */
package com.elvalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.global.StaticFeild;
import com.elvalia.app.ui.adapter.NewsReportAdapter;
import com.elvalia.app.ui.bean.NewsReportBean;
import com.elvalia.app.ui.widget.ToastUtils;

import java.util.List;

public class NewsReportDialog extends Dialog {

    private NewsReportAdapter mNewsReportAdapter;
    private final Context mContext;
    /**
     * Shared by the adapter, the row-click handler and submit, which all read or write the
     * isSelect flags on these same objects.
     */
    private final List<NewsReportBean> mList;

    public NewsReportDialog(Context context, List<NewsReportBean> mList) {
        super(context, R.style.transcuteMiddstyle);
        this.mContext = context;
        this.mList = mList;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_report);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.width = StaticFeild.width;
            getWindow().setAttributes(attr);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    private void initView() {
        findViewById(R.id.iv_close).setOnClickListener(view -> {
            dismiss();
        });
        findViewById(R.id.tv_submit).setOnClickListener(view -> {
            if (onClickBottomListener != null) {
                NewsReportBean currentBean = null;
                // Scans the whole list and keeps the last selected bean. The row-click rule
                // normally leaves at most one bean selected, but if two beans share an id both
                // become selected and the later one is submitted.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isSelect()) {
                        currentBean = mList.get(i);
                    }
                }
                if (currentBean != null) {
                    // Dismisses before calling back, so the listener runs while the dialog is
                    // closing. With nothing selected, the toast appears and the dialog stays open.
                    dismiss();
                    onClickBottomListener.onSubmit(currentBean);
                } else {
                    ToastUtils.showCustomToast("请选择举报项");
                }
            }
        });
        //初始化举报项列表，单选
        mNewsReportAdapter = new NewsReportAdapter(mList);
        mNewsReportAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsReportBean mMovieFullBean = (NewsReportBean) adapter.getItem(position);
            if (mMovieFullBean != null) {
                for (int i = 0; i < mList.size(); i++) {
                    // TextUtils.equals treats two nulls as equal. Example: ids a, b, c with b
                    // tapped set the flags to false, true, false.
                    mList.get(i).setSelect(TextUtils.equals(mMovieFullBean.getId(), mList.get(i).getId()));
                }
                mNewsReportAdapter.notifyDataSetChanged();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mNewsReportAdapter);
    }


    private OnClickBottomListener onClickBottomListener;

    public interface OnClickBottomListener {
        void onSubmit(NewsReportBean bean);
    }

    public NewsReportDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }
}
