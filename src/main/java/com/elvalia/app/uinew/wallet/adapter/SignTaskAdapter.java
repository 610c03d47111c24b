/*
 * Binds each task to a row with an icon, a title, a description followed by progress, and an
 * action button. The progress is the current count over the target, so statusVal 2 and value 5
 * give "desc(2/5)". The button's background, text, color and click target follow the status
 * string. "0" shows the coin reward and calls onPick, "1" calls onLoading, and "5" shows a
 * finished state and calls onComplete, all through the listener from setOnTextClick().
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
 * 做任务领金币
 */
public class SignTaskAdapter extends BaseQuickAdapter<SignTaskBean.TaskBean, BaseViewHolder> {

    private SignTaskAdapter.OnTextClick mOnTextClick;

    public void setOnTextClick(SignTaskAdapter.OnTextClick onClick) {
        this.mOnTextClick = onClick;
    }

    public SignTaskAdapter(List<SignTaskBean.TaskBean> data) {
        super(R.layout.item_sign_task, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SignTaskBean.TaskBean bean) {
        //图标
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        GlideUtils.loadImageView(mContext, bean.getIcon(), ivIcon, R.drawable.icon_default_image_video);
        //标题
        holder.setText(R.id.tv_title, bean.getTaskName());
        //说明
        holder.setText(R.id.tv_desc, bean.getDescription() + "(" + bean.getStatusVal() + "/" + bean.getValue() + ")");
        //按任务状态设置按钮：0领取，1去完成，5已完成
        TextView tvTask = holder.getView(R.id.tv_task);
        // An empty or null status, or any value other than "0", "1" or "5", leaves the button as
        // it was.
        if (!TextUtils.isEmpty(bean.getStatus())) {
            switch (bean.getStatus()) {
                case "0":
                    tvTask.setBackgroundResource(R.drawable.shape_ff7e00_corner_15);
                    // The reward comes from getScore(), so a score of 10 reads "+10金币".
                    tvTask.setText(String.format("+%s金币", bean.getScore()));
                    tvTask.setTextColor(mContext.getResources().getColor(R.color.white));
                    // The listener is looked up at tap time, so setOnTextClick() must be called
                    // before any button is tapped.
                    tvTask.setOnClickListener(v -> mOnTextClick.onPick(bean));
                    break;
                case "1":
                    tvTask.setBackgroundResource(R.drawable.shape_ff7e00_corner_15);
                    tvTask.setText("去完成");
                    tvTask.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvTask.setOnClickListener(v -> mOnTextClick.onLoading(bean));
                    break;
                case "5":
                    // The finished state switches to a separate background and a muted text color,
                    // and it still routes the tap to onComplete.
                    tvTask.setBackgroundResource(R.drawable.shape_f2f2f2_corner_15);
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
