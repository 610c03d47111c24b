/*
 * Adds a three-column picture grid of up to three images to the base community row for the lite
 * article type. convert binds the shared views through the base, then sets a fresh adapter on the
 * inner RecyclerView for this item, and a tap on a thumbnail opens the image viewer at that index.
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

//车主帮轻文样式布局
public class CarRimLiteProvider extends CarRimBaseProvider {
    public CarRimLiteProvider(CarRimNewsAdapter.ItemExtendCallback callback, boolean isShowRim, boolean isShowFollow, boolean isShowMore) {
        super(callback, isShowRim, isShowFollow, isShowMore);
    }

    @Override
    public void convert(BaseViewHolder helper, NewsBean item, int position) {
        super.convert(helper, item, position);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // Nested scrolling is off so the inner grid does not take scroll gestures away from the
        // outer list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Only the first bind of a row adds the 5 dp spacing; a recycled row already carries it.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(
                    new GridDividerItemDecoration(
                            DisplayUtil.dipToPx(5), mContext.getResources().getColor(R.color.transparent)));
        }
        if (!ListUtil.isNullOrEmpty(item.getImageList())) {
            List<CoverBean> data = item.getImageList();
            // Caps the grid at three images; a list of two shows two.
            if (data.size() > 3) {
                data = data.subList(0, 3);
            }
            NewsQuestionImgAdapter adapter = new NewsQuestionImgAdapter(data);
            adapter.setOnItemClickListener((baseQuickAdapter, view, position1) -> {
                if (!CommonUtils.isFastDoubleClick()) {
                    // Index 2 in the grid is also index 2 in the full list, so the viewer opens on
                    // the tapped image and can page through all of them; fast double taps are
                    // dropped.
                    new ImageScanDialog(mContext, item.getImageList(), position1).show();
                }
            });
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(adapter);
        } else {
            // Hiding on a null or empty list keeps the row from showing an empty gap.
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public int viewType() {
        return CarRimNewsAdapter.TYPE_NEWS_LITE;
    }

    @Override
    public int layout() {
        return R.layout.item_car_rim_lite;
    }
}
