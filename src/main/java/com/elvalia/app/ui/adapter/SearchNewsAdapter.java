/*
 * Binds search-result news rows and colours matched search words in each title. convert fills in
 * the author, avatar, optional cover, publish time and duration badge, then picks the title text
 * by news type. It then reads the title back from the view and highlights the first occurrence of
 * each word in keyList. keyList is read only while binding, so rows already on screen keep their
 * old highlighting until they are rebound.
 */
package com.elvalia.app.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.VideoBean;
import com.elvalia.app.ui.bean.SegWordBean;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.DateUtil;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.MathUtil;
import com.elvalia.app.utils.TimeUtil;
import com.elvalia.app.utils.glide.ImageLoader;
import com.elvalia.app.widget.CenterAlignImageSpan;

import java.util.List;

public class SearchNewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    /**
     * Stores the reference as given; a null or empty list turns highlighting off.
     */
    public void setKeyList(List<SegWordBean> keyList) {
        this.keyList = keyList;
    }

    private List<SegWordBean> keyList;

    public SearchNewsAdapter(List<NewsBean> list) {
        super(R.layout.item_search_news, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        RelativeLayout layoutIv = helper.getView(R.id.layout_iv);
        ImageView ivCover = helper.getView(R.id.iv_cover);
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvVideoCount = helper.getView(R.id.tv_video_count);

        helper.setText(R.id.tv_author, item.getAuthorName());
        GlideUtils.loadImageView(mContext, item.getAvatarUrl(), ivHead, R.drawable.icon_default_head);

        // The whole cover container is hidden when there is no cover URL, so text-only rows lose
        // the image space.
        if (!TextUtils.isEmpty(item.getCoverUrl())) {
            layoutIv.setVisibility(View.VISIBLE);
            ImageLoader.loadRound(ivCover, item.getCoverUrl(), 5, R.drawable.icon_default_brand);
        } else {
            layoutIv.setVisibility(View.GONE);
        }
        tvVideoCount.setVisibility(item.getNewsType() == 3 || item.getNewsType() == 4 ? View.VISIBLE : View.GONE);
        tvTime.setText(TimeUtil.getPublishTime(item.getPublishTime(), "yyyy/MM/dd HH:mm:ss"));
        if (item.getNewsType() == 8) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_news_question);
            // A drawable from ContextCompat starts with empty bounds, so its minimum size is set
            // before the span uses it.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
            SpannableString ss = new SpannableString("s " + item.getTitle());
            // The span covers only index 0, the "s" placeholder, leaving the space as a gap
            // between the icon and the title.
            ss.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTitle.setText(ss);
        } else if (item.getNewsType() == 9) {
            // Type 9 rows put getDesc into the title view, and that text is what gets highlighted
            // below.
            tvTitle.setText(item.getDesc());
        } else {
            tvTitle.setText(item.getTitle());
        }

        List<VideoBean> videoInfo = item.getVideoInfo();
        if (!ListUtil.isNullOrEmpty(videoInfo)) {
            tvVideoCount.setVisibility(View.VISIBLE);
            // Only the first video's duration is shown; its MathUtil.round text must be a plain
            // integer for Long.parseLong.
            long duration = Long.parseLong(MathUtil.round(videoInfo.get(0).getDuration(), 0));
            tvVideoCount.setText(DateUtil.second2TimeSecond(duration));
        } else {
            tvVideoCount.setVisibility(View.GONE);
        }

        // The title is read back from the view, whatever branch set it; for type 8 the text
        // includes the "s " placeholder, and rebuilding from the view's text keeps the icon span.
        String string = CommonUtils.getText(tvTitle);
        if (!TextUtils.isEmpty(string)) {
            SpannableStringBuilder keyHighLightStyle = new SpannableStringBuilder(tvTitle.getText());
            if (!ListUtil.isNullOrEmpty(keyList)) {
                for (int i = 0; i < keyList.size(); i++) {
                    SegWordBean keyBean = keyList.get(i);
                    // indexOf finds only the first match, and positions come from the displayed
                    // text, so for type 8 a word found at index 0 of the title lands at 2 after
                    // the "s " prefix. For example, title "长续航" with key "续航" gives start 1 and
                    // colours indices 1 to 3.
                    int start = keyHighLightStyle.toString().indexOf(keyBean.getWord());
                    if (start != -1)
                        keyHighLightStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#3663FD")), start, start + keyBean.getWord().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            tvTitle.setText(keyHighLightStyle);
        }
    }
}
