/*
 * Binds each NewsBean to a full-screen portrait video page: player, poster, author avatar and
 * name, title, like and comment counts, and a follow button. Full binds go through convert, which
 * sets up the player. Partial refreshes go through convertPayloads, which the library calls when a
 * change carries a payload, so follow, like and comment views can update without setting the
 * player up again. Buttons on the page are reported through the adapter's item-child click
 * listener.
 */
package com.elvalia.app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.VideoBean;
import com.elvalia.app.ui.widget.camera.FileUtils;
import com.elvalia.app.ui.widget.video.PorVideoPlayer;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.ListUtil;

import java.util.List;

public class NewsVideoPorFullAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    public NewsVideoPorFullAdapter(List<NewsBean> Data) {
        super(R.layout.item_news_video_por_full, Data);
    }
    @Override
    protected void convertPayloads(BaseViewHolder helper, NewsBean item, List<Object> payloads) {
        PorVideoPlayer videoPlayer = helper.getView(R.id.video_player);
        ImageView ivAuthorHead = helper.getView(R.id.iv_author_head);
        ImageView ivFollow = helper.getView(R.id.iv_add_follow);
        TextView tvComment = helper.getView(R.id.tv_comment);
        TextView tvZan = helper.getView(R.id.tv_zan);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvAuthor = helper.getView(R.id.tv_author);
        // Each payload is turned into text and matched against follow, zan and comment; any other
        // value, including a null payload read as "null", changes nothing.
        if(!payloads.isEmpty()){
            for (Object object:payloads){
                switch (String.valueOf(object)){
                    case "follow":
                        ivFollow.setVisibility(item.isFollow()?View.GONE:View.VISIBLE);
                        break;
                    case "zan":
                        // Count and icon are updated together so the red or white heart matches
                        // item.isLike().
                        tvZan.setText(String.valueOf(item.getLikeCount()));
                        tvZan.setCompoundDrawablesWithIntrinsicBounds(0,item.isLike()?R.drawable.video_zan_red:R.drawable.video_zan_white,0,0);
                        break;
                    case "comment":
                        tvComment.setText(String.valueOf(item.getCommentCount()));
                        break;
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        PorVideoPlayer videoPlayer = helper.getView(R.id.video_player);
        ImageView ivAuthorHead = helper.getView(R.id.iv_author_head);
        ImageView ivFollow = helper.getView(R.id.iv_add_follow);
        TextView tvComment = helper.getView(R.id.tv_comment);
        TextView tvZan = helper.getView(R.id.tv_zan);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvAuthor = helper.getView(R.id.tv_author);
        List<VideoBean> videoBeans=item.getVideoInfo();
        // Only the first VideoBean is used; a null or empty list, or a null first entry, leaves
        // the player untouched.
        if(!ListUtil.isNullOrEmpty(videoBeans)){
            VideoBean videoBean=videoBeans.get(0);
            if(videoBean!=null){
                // The URL goes through FileUtils.encodeUrl before the player gets it, with an
                // empty title.
                videoPlayer.setUp(FileUtils.encodeUrl(videoBean.getVideoUrl()),"");
                GlideUtils.loadImageView(mContext,item.getCoverUrl(),videoPlayer.posterImageView);
            }

        }
        GlideUtils.loadImageView(mContext,item.getAvatarUrl(),ivAuthorHead,R.drawable.icon_default_head);
        tvComment.setText(String.valueOf(item.getCommentCount()));
        tvZan.setText(String.valueOf(item.getLikeCount()));
        tvZan.setCompoundDrawablesWithIntrinsicBounds(0,item.isLike()?R.drawable.video_zan_red:R.drawable.video_zan_white,0,0);
        tvTitle.setText(item.getTitle());
        // The author is shown with a leading @, so Ann becomes @Ann.
        tvAuthor.setText(String.format("@%s", item.getAuthorName()));
        // The follow button is hidden on the viewer's own videos. The logged-in user id is
        // compared as text with the author id, so an author id of 42 matches a user id of "42".
        // With no logged-in user, the button follows item.isFollow().
        if(BaseApplication.getInstance().getUser_2()!=null&&TextUtils.equals(BaseApplication.getInstance().getUser_2().getUserid(), String.valueOf(item.getAuthorId()))){
            ivFollow.setVisibility(View.GONE);
        }else {
            ivFollow.setVisibility(item.isFollow()?View.GONE:View.VISIBLE);
        }
        helper.addOnClickListener(R.id.iv_back);
        helper.addOnClickListener(R.id.iv_menu);
        helper.addOnClickListener(R.id.tv_share);
        helper.addOnClickListener(R.id.iv_author_head);
        helper.addOnClickListener(R.id.iv_add_follow);
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.tv_zan);
        helper.addOnClickListener(R.id.tv_comment);
    }
}
