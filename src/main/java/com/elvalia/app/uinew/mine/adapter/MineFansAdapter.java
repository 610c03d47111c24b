/*
 * Binds follow-relation rows. Each row shows a circular avatar, a nickname and a follow-status
 * button whose text and background come from the item's status string. The flag given at
 * construction chooses between two ways of reading that status. The button registers a child click
 * so the hosting screen can act on it.
 */
package com.elvalia.app.uinew.mine.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.mine.bean.FansBean;
import com.elvalia.app.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
* 我关注的
* 关注我的
*/

public class MineFansAdapter extends BaseQuickAdapter<FansBean, BaseViewHolder> {

  /**
   * A value of 1 selects the two-state reading of status in convert. Any other value selects the
   * three-state switch.
   */
  private final int flag;

  public MineFansAdapter(List<FansBean> data, int flag) {
    super(R.layout.item_mine_fans, data);
    this.flag = flag;
  }

  @Override
  protected void convert(BaseViewHolder helper, FansBean item) {
    final CircleImageView ivHead = helper.getView(R.id.iv_head);
    GlideUtils.loadImageViewCrop(mContext, item.getAvatarUrl(), ivHead, R.drawable.icon_default_head);
    TextView tvFollowStatus = helper.getView(R.id.tv_follow_status);
    // An empty or null status skips styling, leaving the text and background the recycled button
    // already had.
    if (!TextUtils.isEmpty(item.getStatus())) {
      // With flag 1, status "0" shows 关注 on the shape_3663fd background. Any other non-empty
      // value, not only "1" or "2", shows 相互关注 on the shape_c6cad3 one.
      if (flag == 1) {
        if ("0".equals(item.getStatus())) {
          tvFollowStatus.setText("关注");
          tvFollowStatus.setTextColor(mContext.getResources().getColor(R.color.white));
          tvFollowStatus.setBackgroundResource(R.drawable.shape_3663fd_corner_3);
        } else {
          tvFollowStatus.setText("相互关注");
          tvFollowStatus.setTextColor(mContext.getResources().getColor(R.color.white));
          tvFollowStatus.setBackgroundResource(R.drawable.shape_c6cad3_corner_3);
        }
      } else {
        // Otherwise "0", "1" and "2" map to 关注, 已关注 and 相互关注, and the last two share the
        // shape_c6cad3 background. Any other status changes nothing.
        switch (item.getStatus()) {
          case "0":
            tvFollowStatus.setText("关注");
            tvFollowStatus.setTextColor(mContext.getResources().getColor(R.color.white));
            tvFollowStatus.setBackgroundResource(R.drawable.shape_3663fd_corner_3);
            break;
          case "1":
            tvFollowStatus.setText("已关注");
            tvFollowStatus.setTextColor(mContext.getResources().getColor(R.color.white));
            tvFollowStatus.setBackgroundResource(R.drawable.shape_c6cad3_corner_3);
            break;
          case "2":
            tvFollowStatus.setText("相互关注");
            tvFollowStatus.setTextColor(mContext.getResources().getColor(R.color.white));
            tvFollowStatus.setBackgroundResource(R.drawable.shape_c6cad3_corner_3);
            break;
          default:
            break;
        }
      }
    }

    helper.addOnClickListener(R.id.tv_follow_status);
    helper.setText(R.id.tv_name, item.getNickName());
  }
}
