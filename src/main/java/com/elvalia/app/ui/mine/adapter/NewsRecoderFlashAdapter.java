/*
 * Fills a list of news history cards, each showing a cover image, a title, an author avatar and an
 * author name from the NewsRecoderBean at the same position in the shared list. onRVHolder
 * inflates a row and wraps it in a Holder. onRVBind loads both images with Glide, sets the two
 * texts and reports card taps by position to the listener set through setOnItenClickListener.
 * Glide skips both the memory and the disk cache for these images, so every bind loads them again.
 * The empty layout and empty text are given to BaseRVAdapter for the case with no rows.
 */
package com.elvalia.app.ui.mine.adapter;

import android.content.Context;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseRVAdapter;
import com.elvalia.app.model.pojo.NewsRecoderBean;
import com.elvalia.app.utils.GlideRoundTransform;

import java.util.List;

public class NewsRecoderFlashAdapter extends BaseRVAdapter<NewsRecoderBean, NewsRecoderFlashAdapter.Holder> {
    //位置点击
    public interface OnItenClickListener {
        void onClick(int position);
    }

    /**
     * Finds each child view once, when the row is created, so binding a recycled row does not
     * search the view tree again.
     */
    class Holder extends RecyclerView.ViewHolder {
        //文章封面
        ImageView iv_pic;
        //文章标题
        TextView tv_title;
        //作者头像
        ImageView iv_headview;
        //作者名称
        TextView tv_username;
        //根布局
        CardView rootCV;

        public Holder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_headview = (ImageView) itemView.findViewById(R.id.iv_headview);
            tv_username = (TextView) itemView.findViewById(R.id.tv_username);
            rootCV = (CardView) itemView.findViewById(R.id.rootCV);
        }
    }

    /*
     * region variables
     **/
    private OnItenClickListener mOnItenClickListener;
    /*
     * region super methods
     **/
    public NewsRecoderFlashAdapter(Context context, List<NewsRecoderBean> datas) {
        super(context, datas);
    }

    @Override
    public Holder onRVHolder(Context context, LayoutInflater inflater, ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // without adding it to the parent; RecyclerView attaches the row itself.
        return new Holder(inflater.inflate(R.layout.item_news_recoder_layout, parent, false));
    }

    @Override
    public void onRVBind(Holder holder, final int pos) {
        // The avatar is first center-cropped and then passed through GlideRoundTransform, in that
        // order. thumbnail(0.5f) shows a half-size load while the full image arrives, and the
        // default head icon replaces a failed load.
        Glide.with(mContext)
                .load(mData.get(pos).getAvatarurl())
                .thumbnail(0.5f)
                .transform(new BitmapTransformation[]{new CenterCrop(), new GlideRoundTransform(mContext, 100)})
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.mipmap.icon_default_head)
                .into(holder.iv_headview);
        // The cover uses the same no-cache policy but no transform and a 0.4 thumbnail; a failed
        // load also falls back to the default head icon.
        Glide.with(mContext)
                .load(mData.get(pos).getCover())
                .thumbnail(0.4f)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.mipmap.icon_default_head)
                .into(holder.iv_pic);
        holder
                .tv_title
                .setText(mData.get(pos).getTitle());
        holder
                .tv_username
                .setText(mData.get(pos).getAuthorUsername());

        // Each bind sets a new listener that replaces the one from the item this holder showed
        // before. The position it reports is the pos given at bind time.
        holder
                .rootCV
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are ignored until a listener has been registered.
                        if (mOnItenClickListener!=null)
                            mOnItenClickListener.onClick(pos);
                    }
                });
    }

    /**
     * 添加文章类型点击
     * @param mOnItenClickListener
     */
    public void setOnItenClickListener(OnItenClickListener mOnItenClickListener) {
        // Passing null turns tap forwarding off again, because the click handler checks for null.
        this.mOnItenClickListener = mOnItenClickListener;
    }

    @Override
    public int onEmptyLayout() {
        return R.layout.item_empty_question_layout;
    }

    @Override
    public String onEmptyText() {
        // Empty-state text, shown with the layout from onEmptyLayout.
        return "暂无浏览记录";
    }
}
