/*
 * Binds each MenuItem into the item_menu layout for a share dialog grid, with BaseQuickAdapter
 * calling convert for every visible row. Each row's name and icon come from the item, and its root
 * width is reset from the screen width on every bind.
 */
package com.elvalia.app.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.MenuItem;
import com.elvalia.app.utils.common.ScreenUtils;
import com.elvalia.app.utils.glide.ImageLoader;

import java.util.List;

public class ShareDialogAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {
    public ShareDialogAdapter(List<MenuItem> data) {
        super(R.layout.item_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuItem item) {
        LinearLayout mRoot = helper.getView(R.id.root);
        TextView mTv = helper.getView(R.id.text);
        ImageView mImg = helper.getView(R.id.icon);
        // Root width is two ninths of the screen: on a 1080-pixel screen, 1080 / 9 = 120, so each
        // item is 240 pixels wide, and integer division drops any remainder before doubling.
        int widthPixels = ScreenUtils.getScreenWidth(mContext) / 9;
        ViewGroup.LayoutParams lp = mRoot.getLayoutParams();
        lp.width = widthPixels * 2;
        mRoot.setLayoutParams(lp);
        mTv.setText(item.getName());
        ImageLoader.load(mImg, item.getIcon());
    }
}
