/*
 * Turns a list of ArticleInfo items into editor rows for a RecyclerView, choosing one of four row
 * layouts from each item's type: header, text, picture and video. getItemViewType reads the item's
 * type, onCreateViewHolder inflates the matching layout into a holder subclass, and
 * onBindViewHolder wires that row. Of the four row types, only video rows get content wiring,
 * which sets up playback, a cover image and a play/pause button. Every row with a nonzero type
 * also routes its close and header buttons to one shared OnItemClickListener, along with an action
 * code.
 */
package com.elvalia.app.ui.mine.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.elvalia.app.R;
import com.elvalia.app.listener.OnItemClickListener;
import com.elvalia.app.model.pojo.ArticleInfo;
import com.elvalia.app.ui.view.LoadingImgView;
import com.elvalia.app.video.VideoUtils;

import java.util.List;

public class AddNewsAdapter extends RecyclerView.Adapter<AddNewsAdapter.BaseAddNewsHolder> {
    private LayoutInflater inflater;
    /**
     * Overwritten on each getItemViewType call, so it only holds the type of the item queried
     * last.
     */
    private int type;
    private Context mContext;
    /**
     * The caller's list, read directly; getItemCount reports zero rows when it is null.
     */
    private List<ArticleInfo> data;
    private OnItemClickListener listener;


    public AddNewsAdapter(Context context, List<ArticleInfo> topicInfos) {
        this.data = topicInfos;
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public BaseAddNewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseAddNewsHolder holder = null;
        // Each type value from 1 to 4 has its own layout and holder subclass, so every item's type
        // must be one of these.
        if (viewType == 1) {//头部
            View view = inflater.inflate(R.layout.layout_item_add_article_header, parent, false);
            holder = new HeaderHolder(view);
        } else if (viewType == 2) {//文本
            View view = inflater.inflate(R.layout.item_p_content_layout, parent, false);
            holder = new PHolder(view);
        } else if (viewType == 3) {//图片
            View view = inflater.inflate(R.layout.item_pic_content_layout, parent, false);
            holder = new PicHolder(view);
        } else if (viewType == 4) {//视频
            View view = inflater.inflate(R.layout.item_video_content_layout, parent, false);
            holder = new VideoHolder(view);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(final BaseAddNewsHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
        } else if (viewType == 2) {//文本
            PHolder pHolder = (PHolder) holder;
        } else if (viewType == 3) {//图片
            PicHolder picHolder = (PicHolder) holder;

        } else if (viewType == 4) {//视频
            VideoHolder videoHolder = (VideoHolder) holder;
            // Video source and thumbnail both use the same fixed address; the thumbnail is
            // requested at the player view's current width and height.
            videoHolder.videoview.setVideoURI(Uri.parse("http://vfx.mtime.cn/Video/2019/03/13/mp4/190313094901111138.mp4"));
            Bitmap bitmap = VideoUtils.getInstance().getVideoThumbnail("http://vfx.mtime.cn/Video/2019/03/13/mp4/190313094901111138.mp4"
                    , videoHolder.videoview.getWidth(), videoHolder.videoview.getHeight(), 1);
            videoHolder.videoview.setDisplayAspectRatio(3);
            // The player shows loadingView while it is buffering.
            videoHolder.videoview.setBufferingIndicator(videoHolder.loadingView);
            // The thumbnail goes on the cover first; a null or empty content string then replaces
            // it with the placeholder resource below.
            videoHolder.iv_bg.setImageBitmap(bitmap);
            // 没有视频内容时显示占位图
            if (TextUtils.isEmpty(data.get(position).getContent())) {
                videoHolder.iv_bg.setImageResource(R.mipmap.video);
            }

            videoHolder.iv_bg.setPer(0.5f);
            // Tapping the cover first sets the play button's icon to match the player (pause while
            // playing, play otherwise), then flips its visibility, so a hidden button appears and
            // a shown one disappears. With no content, the button is only hidden and the toggle is
            // skipped.
            videoHolder.iv_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(data.get(position).getContent())) {
                        videoHolder.iv_play.setVisibility(View.GONE);
                        return;
                    }
                    if (videoHolder.videoview.isPlaying()) {
                        videoHolder.iv_play.setImageResource(R.mipmap.pause);
                    } else {
                        videoHolder.iv_play.setImageResource(R.mipmap.play);
                    }
                    if (videoHolder.iv_play.getVisibility() == View.VISIBLE) {
                        videoHolder.iv_play.setVisibility(View.GONE);
                    } else {
                        videoHolder.iv_play.setVisibility(View.VISIBLE);
                    }
                }
            });

            // A tap on a playing video pauses it and hides the button at once. Otherwise it starts
            // playback and hides the button 500 ms later through postDelayed, so the tapped icon
            // stays visible briefly.
            videoHolder.iv_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (videoHolder.videoview.isPlaying()) {
                        videoHolder.videoview.pause();
                        videoHolder.iv_play.setVisibility(View.GONE);
                    } else {
                        videoHolder.videoview.start();
                        videoHolder.iv_play.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                videoHolder.iv_play.setVisibility(View.GONE);
                            }
                        }, 500);
                    }

                }
            });
            // Holders are reused, so this syncs the icon and cover with the player's state at bind
            // time. While playing, the cover is made INVISIBLE (it keeps its space) and the button
            // shows pause; otherwise the cover is shown with the play icon.
            if (videoHolder.videoview.isPlaying()) {
                videoHolder.iv_play.setImageResource(R.mipmap.pause);
                videoHolder.iv_bg.setVisibility(View.INVISIBLE);
            } else {
                videoHolder.iv_play.setImageResource(R.mipmap.play);
                videoHolder.iv_bg.setVisibility(View.VISIBLE);
            }
        }
        // Rows of type 0 skip this wiring. The listener receives the bind-time position plus an
        // action code, 2 for the close icon and 1 for the header button; with no listener set,
        // both taps do nothing.
        if (viewType != 0) {
            holder.iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onItemClick(view, position, 2);
                }
            });
            holder.headerBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onItemClick(view, position, 1);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the item's type is 0 this falls back to the base adapter's default of 0, so the
        // result always equals the item's own type.
        type = data.get(position).getType();
        if (type != 0) return type;
        return super.getItemViewType(position);
    }

    /**
     * Holds a single listener; a later call replaces the earlier one, and null turns click
     * reporting off.
     */
    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Base for all four row holders. Every row layout must contain views with the ids headerBtn
     * and iv_close, because onBindViewHolder sets click listeners on both for every nonzero row
     * type.
     */
    class BaseAddNewsHolder extends RecyclerView.ViewHolder {

        Button headerBtn;
        ImageView iv_close;

        public BaseAddNewsHolder(View itemView) {
            super(itemView);
            headerBtn = itemView.findViewById(R.id.headerBtn);
            iv_close = itemView.findViewById(R.id.iv_close);
        }
    }

    class HeaderHolder extends BaseAddNewsHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class PHolder extends BaseAddNewsHolder {
        EditText et_content;

        public PHolder(View itemView) {
            super(itemView);
            et_content = itemView.findViewById(R.id.et_content);
        }
    }

    /**
     * Picture rows add an editable text field and an image view to the shared buttons.
     */
    class PicHolder extends BaseAddNewsHolder {
        EditText et_content;
        ImageView iv_pic;

        public PicHolder(View itemView) {
            super(itemView);
            et_content = itemView.findViewById(R.id.et_content);
            iv_pic = itemView.findViewById(R.id.iv_pic);
        }

    }

    /**
     * Video row views: the player surface, the cover image, the play/pause button and the view the
     * player shows while buffering.
     */
    class VideoHolder extends BaseAddNewsHolder {
        PLVideoTextureView videoview;
        LoadingImgView iv_bg;
        ImageView iv_play;
        View loadingView;

        public VideoHolder(View itemView) {
            super(itemView);
            videoview = itemView.findViewById(R.id.videoView);
            loadingView = itemView.findViewById(R.id.LoadingView);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            iv_play = itemView.findViewById(R.id.iv_play);
        }
    }


}
