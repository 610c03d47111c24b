/*
 * Binds one cover image in a three-column grid. Each cell's height is a third of StaticFeild.width
 * minus 40dp, and the URL loaded is chosen by a stored MMKV setting under the key "imageAuto".
 */
package com.elvalia.app.uinew.question.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.CoverBean;
import com.elvalia.app.global.StaticFeild;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.common.MMKVUtils;

import java.util.List;

public class NewsQuestionImgAdapter extends BaseQuickAdapter<CoverBean, BaseViewHolder> {

    public NewsQuestionImgAdapter(List<CoverBean> data) {
        super(R.layout.item_news_question_list_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoverBean item) {
        ImageView imageView = helper.getView(R.id.image);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Example: with StaticFeild.width 1080 and 40dp converting to 120px, the height is (1080 -
        // 120) / 3 = 320px. Integer division drops any remainder.
        layoutParams.height = (StaticFeild.width - DisplayUtil.dipToPx(40)) / 3;
        imageView.setLayoutParams(layoutParams);
        // Defaults to 1 when nothing is stored, so getMUrl is used. Values 0 and 2 choose getLUrl
        // and getSUrl, and any other value matches no case and starts no load.
        int imageAuto = MMKVUtils.getInstance().decodeInt("imageAuto", 1);
        switch (imageAuto) {
            case 0:
                GlideUtils.loadImageView(mContext, item.getLUrl(), imageView, R.drawable.icon_default_brand);
                break;
            case 1:
                GlideUtils.loadImageView(mContext, item.getMUrl(), imageView, R.drawable.icon_default_brand);
                break;
            case 2:
                GlideUtils.loadImageView(mContext, item.getSUrl(), imageView, R.drawable.icon_default_brand);
                break;
        }
    }
}
