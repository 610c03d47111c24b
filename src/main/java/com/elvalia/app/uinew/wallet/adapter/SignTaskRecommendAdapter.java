/*
 * Renders recommended tasks in item_sign_task_recommend rows with an icon, a title and a
 * status-driven button. The rows have no progress description. Status "0" shows the coin reward
 * and calls onPick, "1" shows "去完成" and calls onLoading, and "5" shows "已完成" with its own
 * background and calls onComplete. Every click goes through the listener registered with
 * setOnTextClick().
 */
package com.elvalia.app.uinew.wallet.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.SignTaskBean;
import com.elvalia.app.utils.GlideUtils;

import java.util.List;

/**
 * 推荐赚金币
 */
public class SignTaskRecommendAdapter extends BaseQuickAdapter<SignTaskBean.TaskBean, BaseViewHolder> {

    private SignTaskRecommendAdapter.OnTextClick mOnTextClick;

    public void setOnTextClick(SignTaskRecommendAdapter.OnTextClick onClick) {
        this.mOnTextClick = onClick;
    }

    public SignTaskRecommendAdapter(List<SignTaskBean.TaskBean> data) {
        super(R.layout.item_sign_task_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SignTaskBean.TaskBean bean) {
        //图标
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        GlideUtils.loadImageView(mContext, bean.getIcon(), ivIcon, R.drawable.icon_default_image_video);
        //标题
        holder.setText(R.id.tv_title, bean.getTaskName());
        //按任务状态设置按钮：0领取，1去完成，5已完成
        TextView tvTask = holder.getView(R.id.tv_task);
        // A null or empty status, or any code outside "0", "1" and "5", runs no branch and leaves
        // the button untouched.
        if (!TextUtils.isEmpty(bean.getStatus())) {
            switch (bean.getStatus()) {
                case "0":
                    tvTask.setBackgroundResource(R.drawable.shape_ff9717_corner_3);
                    // The score is inserted as given, so a score of 20 becomes "+20金币".
                    tvTask.setText(String.format("+%s金币", bean.getScore()));
                    tvTask.setTextColor(mContext.getResources().getColor(R.color.white));
                    // The lambda captures this row's bean, so each button reports its own task;
                    // the listener is read only when tapped.
                    tvTask.setOnClickListener(v -> mOnTextClick.onPick(bean));
                    break;
                case "1":
                    tvTask.setBackgroundResource(R.drawable.shape_ff9717_corner_3);
                    tvTask.setText("去完成");
                    tvTask.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvTask.setOnClickListener(v -> mOnTextClick.onLoading(bean));
                    break;
                case "5":
                    // Both earlier states share one background, and only the finished state uses
                    // this separate background and a muted text color.
                    tvTask.setBackgroundResource(R.drawable.shape_cccccc_corner_3);
                    tvTask.setText("已完成");
                    tvTask.setTextColor(mContext.getResources().getColor(R.color.color_a6a6a6));
                    tvTask.setOnClickListener(v -> mOnTextClick.onComplete(bean));
                    break;
            }
        }
    }

    /**
     * 点击事件
     */
    public interface OnTextClick {

        void onPick(SignTaskBean.TaskBean task);

        void onLoading(SignTaskBean.TaskBean task);

        void onComplete(SignTaskBean.TaskBean task);

    }
}
