/*
 * Holds the image and text views of an empty-content list row; ButterKnife binds them from the row
 * view in the constructor, so an adapter can set them directly.
 */
package com.elvalia.app.ui.viewholder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvalia.app.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class EmptyViewHolder extends RecyclerView.ViewHolder{


    @BindView(R.id.empty_content_imageview)
     public ImageView mEmptyImg;

    @BindView(R.id.empty_content_textview)
    public TextView mEmptyText;

    public EmptyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
