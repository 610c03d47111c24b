/*
 * Shows the user's chosen tools, with a close icon on every cell in edit mode, and lets the list
 * be reordered through OnItemMoveListener. Mode changes reach the screen through
 * notifyDataSetChanged, and moves through notifyItemMoved.
 */
package com.elvalia.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.FunDataBean;
import com.elvalia.app.listener.OnItemMoveListener;
import com.elvalia.app.utils.GlideUtils;

import java.util.List;

public class MineToolSelectAdapter extends BaseQuickAdapter<FunDataBean, BaseViewHolder> implements OnItemMoveListener {

    private boolean isEdit;

    public void setEdit(boolean edit){
        this.isEdit=edit;
        // Rebinding all rows is what makes convert apply or clear the close icon.
        notifyDataSetChanged();
    }
    public MineToolSelectAdapter(List<FunDataBean> Data) {
        super(R.layout.item_fn_grid_layout, Data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunDataBean item) {
        ImageView imageView = helper.getView(R.id.iv);
        GlideUtils.loadImageView(mContext,item.getImg(),imageView,R.drawable.icon_default_brand);
        helper.setText(R.id.tv, item.getName());
        ImageView ivAction = helper.getView(R.id.iv_action);
        if(isEdit){
                ivAction.setImageResource(R.drawable.mine_tool_close);
                ivAction.setVisibility(View.VISIBLE);
        }else {
            ivAction.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        FunDataBean data = mData.get(fromPosition);
        mData.remove(fromPosition);
        mData.add(toPosition,data);
        notifyItemMoved(fromPosition,toPosition);
    }
}
