/*
 * Lists home page modules for reordering and toggling. Each row shows the module title and an icon
 * that depends on the module's closed flag. A drag handle appears only while drag mode is on.
 */
package com.elvalia.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.HomePageBean;

import java.util.List;

public class HomeCustomSortAdapter extends BaseQuickAdapter<HomePageBean.Modules, BaseViewHolder> {

    private boolean isDrag;

    /**
     * Redraws all rows, because every convert reads isDrag to decide whether the drag handle is
     * visible.
     */
    public void setDrag(boolean drag) {
        isDrag = drag;
        notifyDataSetChanged();
    }

    public HomeCustomSortAdapter(List<HomePageBean.Modules> data, boolean isDrag) {
        super(R.layout.item_home_custom_sort, data);
        this.isDrag = isDrag;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBean.Modules item) {
        ImageView ivCheck = helper.getView(R.id.iv_check);
        ImageView ivDrag = helper.getView(R.id.iv_drag);
        TextView tvName = helper.getView(R.id.tv_name);
        ivDrag.setVisibility(isDrag ? View.VISIBLE : View.GONE);
        tvName.setText(item.getTitle());
        // A closed module gets home_title_add and an open one gets home_title_mul.
        if (item.isIs_close()) {
            ivCheck.setImageResource(R.drawable.home_title_add);
        } else {
            ivCheck.setImageResource(R.drawable.home_title_mul);
        }
        // Taps on the icon go to the child click listener set on the adapter and are not handled
        // here.
        helper.addOnClickListener(R.id.iv_check);
    }
}
