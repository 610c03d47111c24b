/*
 * Fills a grid of emoji images for an AdapterView, loading each cell's image with Glide from the
 * emoji folder in the app's assets. The entry's image name serves as the file name. Cells are
 * reused through convertView, and a ViewHolder stored in the view tag means the ImageView lookup
 * happens once per created view.
 */
package com.elvalia.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elvalia.app.R;
import com.elvalia.app.bean.EmojiExpression;

import java.util.List;

public class EmojiAdapter extends BaseAdapter {

    private Context mContext;

    private List<EmojiExpression> dataList;

    public EmojiAdapter(Context mContext, List<EmojiExpression> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public EmojiExpression getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmojiExpression emojiExpression = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the layout_ attributes on the XML root are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_emoji_grid_image, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Glide.with(mContext).load("file:///android_asset/emoji/" + emojiExpression.getImgUrl()).into(viewHolder.imageView);

        return convertView;
    }

    private static class ViewHolder {
        ImageView imageView;
    }

}
