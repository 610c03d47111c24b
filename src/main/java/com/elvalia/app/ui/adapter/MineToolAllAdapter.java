/*
 * Shows all tools in the same grid cell layout as MineFunctionAdapter and, in edit mode, marks the
 * ones that can be added. The host switches the mode with setEdit, which rebinds every row.
 */
package com.elvalia.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.FunDataBean;
import com.elvalia.app.utils.GlideUtils;

import java.util.List;

public class MineToolAllAdapter  extends BaseQuickAdapter<FunDataBean, BaseViewHolder> {

    /**
     * Edit mode flag read by convert; it stays false until setEdit is called.
     */
    private boolean isEdit;

    public void setEdit(boolean edit){
        this.isEdit=edit;
        notifyDataSetChanged();
    }
    public MineToolAllAdapter(List<FunDataBean> Data) {
        super(R.layout.item_fn_grid_layout, Data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunDataBean item) {
        ImageView imageView = helper.getView(R.id.iv);
        GlideUtils.loadImageView(mContext,item.getImg(),imageView,R.drawable.icon_default_brand);
        helper.setText(R.id.tv, item.getName());
        ImageView ivAction = helper.getView(R.id.iv_action);
        // The add icon shows only when edit mode is on and item.isShow() is true; both other cases
        // hide it, so a recycled cell never keeps a stale icon.
        if(isEdit){
            if(item.isShow()){
                ivAction.setImageResource(R.drawable.mine_tool_add);
                ivAction.setVisibility(View.VISIBLE);
            }else {
                ivAction.setVisibility(View.GONE);
            }
        }else {
            ivAction.setVisibility(View.GONE);
        }
    }
}
