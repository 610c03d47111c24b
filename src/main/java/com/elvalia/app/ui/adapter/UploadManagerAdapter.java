/*
 * Renders upload and publish tasks as rows with a title, progress bar, status text, cancel and
 * retry buttons, and a rounded thumbnail. convert fills each row from an UploadPublishBean: the
 * upload status picks the status text and whether the buttons show, and the news type picks where
 * the thumbnail comes from. Button taps go to the OnItemViewClick given through
 * setOnItemViewClick, which must be set before any tap because the click handlers call it without
 * a null check.
 */
package com.elvalia.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.UploadPublishBean;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.glide.ImageLoader;

import java.util.List;

public class UploadManagerAdapter extends BaseQuickAdapter<UploadPublishBean, BaseViewHolder> {

    public UploadManagerAdapter(List<UploadPublishBean> data) {
        super(R.layout.item_upload_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadPublishBean item) {
        helper.setText(R.id.tv_news, item.getTitle());
        helper.setProgress(R.id.progress_bar, item.getProgress());
        TextView tvCancel = helper.getView(R.id.tv_cancel);
        TextView tvRetry = helper.getView(R.id.tv_retry);
        // Cancel reports the item and the holder's adapter position as read at tap time, not at
        // bind time.
        tvCancel.setOnClickListener(view -> mOnItemViewClick.onCancel(item, helper.getAdapterPosition()));
        // Retry hides both buttons before the callback runs, so the row stops offering retry or
        // cancel while the new attempt starts; the next bind sets them again from the status.
        tvRetry.setOnClickListener(view -> {
            tvCancel.setVisibility(View.GONE);
            tvRetry.setVisibility(View.GONE);
            mOnItemViewClick.onRetry(item, helper.getAdapterPosition());
        });

        // Status -1 and the failure states 3 and 4 show cancel and retry; 0, 1 and 2 hide them. State
        // 2 clears the text when status is neither 5 nor 1.
        switch (item.getUploadStatus()) {
            case -1:
                helper.setText(R.id.tv_status, "");
                tvCancel.setVisibility(View.VISIBLE);
                tvRetry.setVisibility(View.VISIBLE);
                break;
            case 0://上传中
                helper.setText(R.id.tv_status, "上传中");
                tvCancel.setVisibility(View.GONE);
                tvRetry.setVisibility(View.GONE);
                break;
            case 3://上传失败
                helper.setText(R.id.tv_status, "上传失败");
                tvCancel.setVisibility(View.VISIBLE);
                tvRetry.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (item.getStatus() == 5) {
                    helper.setText(R.id.tv_status, "发布成功");
                } else if (item.getStatus() == 1) {
                    helper.setText(R.id.tv_status, "保存成功");
                } else {
                    helper.setText(R.id.tv_status, "");
                }
                tvCancel.setVisibility(View.GONE);
                tvRetry.setVisibility(View.GONE);
                break;
            case 1://发布中
                helper.setText(R.id.tv_status, "发布中");
                tvCancel.setVisibility(View.GONE);
                tvRetry.setVisibility(View.GONE);
                break;
            case 4://发布失败
                helper.setText(R.id.tv_status, "发布失败");
                tvCancel.setVisibility(View.VISIBLE);
                tvRetry.setVisibility(View.VISIBLE);
                break;
        }
        ImageView mImg = helper.getView(R.id.iv_icon);
        List<String> mList = item.getPicList();
        // Picture-based types use the first entry of the picture list and the video type uses the
        // thumbnail path; any other type loads nothing, and both loads use 3 dp corners with the
        // same default drawable.
        switch (item.getNewsType()) {
            case "图文"://图文
            case "轻文"://轻文
            case "图集"://图集
            case "车主帮"://车主帮
                // A null or empty picture list skips the load.
                if (!ListUtil.isNullOrEmpty(mList)) {
                    ImageLoader.loadRound(mImg, mList.get(0), DisplayUtil.dipToPx(3), R.drawable.icon_default_lite);
                }
                break;
            case "视频":
                ImageLoader.loadRound(mImg, item.getThumbPath(), DisplayUtil.dipToPx(3), R.drawable.icon_default_lite);
                break;
        }
    }

    /**
     * recyclerviewItem按钮点击监听
     */
    public interface OnItemViewClick {
        /**
         * Both callbacks receive the bean and the adapter position at the moment of the tap, which
         * is RecyclerView.NO_POSITION (-1) if the row is mid-removal.
         */
        void onRetry(UploadPublishBean bean, int position);

        void onCancel(UploadPublishBean bean, int position);
    }

    /**
     * Shared by the click handlers of every row; replacing it also changes what already-bound rows
     * call, since the lambdas read the field when tapped.
     */
    private OnItemViewClick mOnItemViewClick;

    public void setOnItemViewClick(OnItemViewClick onItemViewClick) {
        mOnItemViewClick = onItemViewClick;
    }
}
