/*
 * Shows question-type community posts: the base header, title, counters and buttons, plus a grid
 * of up to three images and the question's description text. convert calls the base, then builds
 * the grid for this item, then sets the description; tapping a thumbnail opens the image viewer
 * over the whole image list.
 */
package com.elvalia.app.ui.adapter.provider;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.CoverBean;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.ui.adapter.CarRimNewsAdapter;
import com.elvalia.app.ui.dialog.imagescan.ImageScanDialog;
import com.elvalia.app.ui.widget.listview.GridDividerItemDecoration;
import com.elvalia.app.uinew.question.adapter.NewsQuestionImgAdapter;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;

import java.util.List;

//车主帮问答样式布局
public class CarRimQuestionProvider extends CarRimBaseProvider {
    public CarRimQuestionProvider(CarRimNewsAdapter.ItemExtendCallback callback, boolean isShowRim, boolean isShowFollow, boolean isShowMore) {
        super(callback, isShowRim, isShowFollow, isShowMore);
    }

    @Override
    public void convert(BaseViewHolder helper, NewsBean item, int position) {
        super.convert(helper, item, position);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // Turning off nested scrolling keeps the outer list in charge of scroll gestures.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Spacing is added once per recycled view; repeating it on each bind would stack the gaps.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(
                    new GridDividerItemDecoration(
                            DisplayUtil.dipToPx(5), mContext.getResources().getColor(R.color.transparent)));
        }
        if (!ListUtil.isNullOrEmpty(item.getImageList())) {
            List<CoverBean> data = item.getImageList();
            // Five images shrink to the first three; subList shares the item's list rather than
            // copying it.
            if (data.size() > 3) {
                data = data.subList(0, 3);
            }
            NewsQuestionImgAdapter adapter = new NewsQuestionImgAdapter(data);
            adapter.setOnItemClickListener((baseQuickAdapter, view, position1) -> {
                if (!CommonUtils.isFastDoubleClick()) {
                    // The viewer gets every image, and the tapped grid index matches the same
                    // image in the full list; taps in quick succession are skipped.
                    new ImageScanDialog(mContext, item.getImageList(), position1).show();
                }
            });
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(adapter);
        } else {
            // A null or empty image list hides the grid.
            recyclerView.setVisibility(View.GONE);
        }
        // The description goes into its own text view below the title set by the base.
        helper.setText(R.id.tv_content, item.getDesc());
    }

    @Override
    public int viewType() {
        return CarRimNewsAdapter.TYPE_NEWS_QUESTION;
    }

    @Override
    public int layout() {
        return R.layout.item_car_rim_question;
    }
}
