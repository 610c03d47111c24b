/*
 * Extends the base community row with a three-column image grid for the image-set type. After the
 * shared header and counters are bound, convert fills the inner RecyclerView with up to three
 * thumbnails, and tapping one opens a full-screen viewer over the item's complete image list.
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

//车主帮图集样式布局
public class CarRimImageProvider extends CarRimBaseProvider {
    public CarRimImageProvider(CarRimNewsAdapter.ItemExtendCallback callback, boolean isShowRim, boolean isShowFollow, boolean isShowMore) {
        super(callback, isShowRim, isShowFollow, isShowMore);
    }

    @Override
    public void convert(BaseViewHolder helper, NewsBean item, int position) {
        // The base runs first so the shared views are set before the grid is built.
        super.convert(helper, item, position);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Recycled rows keep their decorations, so the 5 dp spacing is added only once; adding it
        // on every bind would widen the gaps each time.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(
                    new GridDividerItemDecoration(
                            DisplayUtil.dipToPx(5), mContext.getResources().getColor(R.color.transparent)));
        }
        if (!ListUtil.isNullOrEmpty(item.getImageList())) {
            List<CoverBean> data = item.getImageList();
            // With six images only the first three show; subList is a view of the item's own list.
            if (data.size() > 3) {
                data = data.subList(0, 3);
            }
            NewsQuestionImgAdapter adapter = new NewsQuestionImgAdapter(data);
            adapter.setOnItemClickListener((baseQuickAdapter, view, position1) -> {
                if (!CommonUtils.isFastDoubleClick()) {
                    // The viewer gets the full list, and the tapped index is valid there too
                    // because the first three thumbnails keep their original positions; quick
                    // repeated taps are ignored.
                    new ImageScanDialog(mContext, item.getImageList(), position1).show();
                }
            });
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(adapter);
        } else {
            // With no images the grid is hidden and keeps whatever adapter it had.
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public int viewType() {
        return CarRimNewsAdapter.TYPE_NEWS_IMAGE;
    }

    @Override
    public int layout() {
        return R.layout.item_car_rim_image;
    }
}
