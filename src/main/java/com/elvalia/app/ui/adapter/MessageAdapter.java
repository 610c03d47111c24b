/*
 * Binds each MessageBean to an item_message row: sender name, avatar, notice title, formatted
 * time, optional body text and an optional card for the item the notice points at. Every optional
 * view is set to VISIBLE or GONE on each bind, because the holder may be recycled from a row that
 * held other data. The card area is registered as a child click so the host can react to taps on
 * it.
 */
package com.elvalia.app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.mine.bean.MessageBean;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.TimeUtil;
import com.elvalia.app.utils.glide.ImageLoader;

import java.util.List;

/**
 * 消息l列表
 *
 */
public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    public MessageAdapter(List<MessageBean> mData) {
        super(R.layout.item_message, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        //加载作者信息
        helper.setText(R.id.tv_author_name, item.getFromUserName());
        helper.setText(R.id.tv_notify, item.getNotifyTitle());
        // The created date and this pattern go to TimeUtil.getPublishTime, and its result is shown
        // as is.
        helper.setText(R.id.tv_pub_time, TimeUtil.getPublishTime(item.getCreatedDate(),"yyyy/MM/dd HH:mm:ss"));
        // Taps on the card reach the adapter's item-child click listener with the id ll_bottom.
        helper.addOnClickListener(R.id.ll_bottom);
        ImageView ivAuthorHead = helper.getView(R.id.iv_author_head);
        TextView tvContent = helper.getView(R.id.tv_content);
        LinearLayout llBottom = helper.getView(R.id.ll_bottom);
        RelativeLayout rlImage = helper.getView(R.id.rl_image);
        ImageView ivImage = helper.getView(R.id.iv_image);
        ImageView ivVideo = helper.getView(R.id.iv_video);

        GlideUtils.loadImageViewCrop(mContext,item.getFromUserHeadPic(),ivAuthorHead,R.drawable.icon_default_head);
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the body
        // line.
        if(!TextUtils.isEmpty(item.getNotifyContent())){
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(item.getNotifyContent());
        }else {
            tvContent.setVisibility(View.GONE);
        }
        if(item.isTargetShow()){
            llBottom.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_title,item.getTargetTitle());
            if (!TextUtils.isEmpty(item.getTargetPic())){
                rlImage.setVisibility(View.VISIBLE);
                ImageLoader.loadRound(ivImage,item.getTargetPic(),3,R.drawable.icon_default_brand);
            }else {
                rlImage.setVisibility(View.GONE);
            }
            // The play badge shows only for the exact types Video or ShortVideo; TextUtils.equals
            // is null-safe, so a missing type just hides the badge.
            if(TextUtils.equals(item.getTargetDetailType(),"Video")|| TextUtils.equals(item.getTargetDetailType(),"ShortVideo")){
                ivVideo.setVisibility(View.VISIBLE);
            }else {
                ivVideo.setVisibility(View.GONE);
            }
        }else {
            llBottom.setVisibility(View.GONE);
        }
    }

}
