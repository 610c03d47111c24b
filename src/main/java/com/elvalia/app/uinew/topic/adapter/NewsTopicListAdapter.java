/*
 * Renders topic rows. Each row shows the cover image with a default drawable as fallback, the
 * publish count joined with a fixed text suffix, and the title with any keywords from keyList
 * colored. keyList is optional and set separately; without it, titles are shown plainly.
 */
package com.elvalia.app.uinew.topic.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.ui.bean.SegWordBean;
import com.elvalia.app.uinew.topic.bean.NewsTopicBean;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.ListUtil;

import java.util.List;

public class NewsTopicListAdapter extends BaseQuickAdapter<NewsTopicBean, BaseViewHolder> {

    /**
     * Keywords to highlight; null or empty means no spans are added.
     */
    private List<SegWordBean> keyList;

    public void setKeyList(List<SegWordBean> keyList) {
        this.keyList = keyList;
    }

    public NewsTopicListAdapter(List<NewsTopicBean> data) {
        super(R.layout.item_news_topic_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsTopicBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        // Glide loads the cover asynchronously, with the default drawable used as the placeholder
        // for a missing cover.
        GlideUtils.loadImageView(mContext, item.getCover(), ivImg, R.drawable.icon_default_brand);
        helper.setText(R.id.tv_count, item.getPublishCount() + "讨论");

        String titleStr = item.getTitle();
        // With an empty title, the name view is cleared.
        if (!TextUtils.isEmpty(titleStr)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(titleStr);
            // Highlight each search keyword found in the title
            if (!ListUtil.isNullOrEmpty(keyList)) {
                for (int i = 0; i < keyList.size(); i++) {
                    SegWordBean word = keyList.get(i);
                    // indexOf finds only the first occurrence, so each keyword colors at most one
                    // range. For example, "SUV" in "SUV vs SUV" colors characters 0 to 3 only.
                    int start = titleStr.indexOf(word.getWord());
                    if (start != -1) {
                        // The end index is exclusive, so the colored range is exactly the
                        // keyword's length.
                        int end = start + word.getWord().length();
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3663FD")),
                                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            helper.setText(R.id.tv_name, builder);
        } else {
            helper.setText(R.id.tv_name, "");
        }
    }
}
