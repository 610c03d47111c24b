/*
 * Binds user search results: summary, fan count, cropped avatar, a follow button, and a nickname
 * with matched search words coloured. The follow button is hidden on the row whose userid equals
 * the userid of BaseApplication's getUser_2(). It is shown on every other row, and on all rows
 * when getUser_2() is null.
 */
package com.elvalia.app.ui.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.ui.bean.SegWordBean;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.ListUtil;

import java.util.List;

public class SearchUserAdapter extends BaseQuickAdapter<UserDetail, BaseViewHolder> {

    public void setKeyList(List<SegWordBean> keyList) {
        this.keyList = keyList;
    }

    private List<SegWordBean> keyList;

    public SearchUserAdapter(List<UserDetail> list) {
        super(R.layout.item_search_user, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserDetail item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvFollowStatus = helper.getView(R.id.tv_follow_status);
        helper.setText(R.id.tv_desc, item.getSummary());
        // The count is followed directly by the label, so 120 becomes "120粉丝".
        helper.setText(R.id.tv_num, item.getFansCount()+"粉丝");
        // Routes follow-button taps to BaseQuickAdapter's item-child click listener for this row.
        helper.addOnClickListener(R.id.tv_follow_status);
        GlideUtils.loadImageViewCrop(mContext, item.getAvatarurl(),ivHead, R.drawable.icon_default_head);
        // The null check comes first so a missing getUser_2() skips the id comparison;
        // TextUtils.equals also treats two null ids as equal and hides the button.
        if (BaseApplication.getInstance().getUser_2() != null && TextUtils.equals(BaseApplication.getInstance().getUser_2().getUserid(), item.getUserid())) {
            tvFollowStatus.setVisibility(View.GONE);
        } else {
            tvFollowStatus.setVisibility(View.VISIBLE);
        }
        // Label and background follow isFollow and are set on every bind, which keeps recycled
        // rows from showing another user's state.
        tvFollowStatus.setText(item.isFollow() ? "已关注" : "关注");
        tvFollowStatus.setBackgroundResource(item.isFollow() ? R.drawable.shape_c6cad3_corner_3 : R.drawable.shape_3663fd_corner_3);
        String string = item.getNickname();
        // An empty nickname clears the recycled row's old name.
        if (!TextUtils.isEmpty(string)) {
            SpannableStringBuilder keyHighLightStyle = new SpannableStringBuilder(string);
            if (!ListUtil.isNullOrEmpty(keyList)) {
                for (int i = 0; i < keyList.size(); i++) {
                    SegWordBean keyBean = keyList.get(i);
                    // Each key colours only its first occurrence in the nickname; for example,
                    // "老司机车评" with key "车评" gives start 3 and colours indices 3 to 5.
                    int start = string.indexOf(keyBean.getWord());
                    if (start != -1)
                        keyHighLightStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#3663FD")), start, start + keyBean.getWord().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            helper.setText(R.id.tv_username, keyHighLightStyle);
        } else {
            helper.setText(R.id.tv_username, "");
        }
    }
}
