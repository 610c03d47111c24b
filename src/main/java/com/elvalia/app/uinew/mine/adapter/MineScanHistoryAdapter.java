/*
 * Renders browsing-history news items in the same row layout as the collect list. Each row shows
 * the title, author, formatted publish time, rounded cover, a duration label for video items and a
 * checkbox. setCheckMode shows or hides the checkbox on all rows at once. Each item's select flag
 * picks the checked or unchecked image.
 */
package com.elvalia.app.uinew.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.VideoBean;
import com.elvalia.app.utils.DateUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.MathUtil;
import com.elvalia.app.utils.TimeUtil;
import com.elvalia.app.utils.glide.ImageLoader;

import java.util.List;

public class MineScanHistoryAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
  /**
   * Read during convert; changing it through setCheckMode rebinds all rows so the visible ones
   * update.
   */
  private boolean checkMode;

  public void setCheckMode(boolean checkMode) {
    this.checkMode = checkMode;
    notifyDataSetChanged();
  }

  public MineScanHistoryAdapter(List<NewsBean> data) {
    super(R.layout.item_scan_history, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, NewsBean item) {
    ImageView ivCheckStatus = helper.getView(R.id.iv_check_status);
    ImageView ivCover = helper.getView(R.id.cover_image);
    TextView tvVideoCount = helper.getView(R.id.tv_video_count);

    helper.setText(R.id.tv_title, item.getTitle());
    helper.setText(R.id.tv_name, item.getAuthorName());
    helper.setText(R.id.tv_time, TimeUtil.getPublishTime(item.getPublishTime(), "yyyy/MM/dd HH:mm:ss"));
    ImageLoader.loadRound(ivCover, item.getCoverUrl(), 5, R.drawable.icon_default_brand);
    // The duration label shows only for type 3; the text is cleared when no video info exists, so a
    // recycled row never keeps an earlier duration.
    tvVideoCount.setVisibility(item.getNewsType() == 3 ? View.VISIBLE : View.GONE);
    List<VideoBean> videoInfo = item.getVideoInfo();
    // The duration is taken from the first video only, rounded to whole seconds, parsed to a long
    // and formatted by DateUtil. The result is written even on rows other than type 3, where the
    // label stays hidden.
    if (!ListUtil.isNullOrEmpty(videoInfo)) {
      tvVideoCount.setText(DateUtil.second2TimeSecond(Long.parseLong(MathUtil.round(videoInfo.get(0).getDuration(), 0))));
    } else {
      tvVideoCount.setText("");
    }
    if (checkMode) {
      ivCheckStatus.setVisibility(View.VISIBLE);
    } else {
      ivCheckStatus.setVisibility(View.GONE);
    }
    // The image tracks the select flag even while the checkbox is hidden, so entering check mode
    // shows the right state at once.
    if(item.isSelect()){
      ivCheckStatus.setImageResource(R.drawable.login_checked);
    }else{
      ivCheckStatus.setImageResource(R.drawable.login_normal);
    }
  }
}
