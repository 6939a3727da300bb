/*
 * Shows a list of image paths, one image per row, through the shared BaseListAdapter row-binding
 * scheme; each path is handed to Glide, which loads it into the row's img_files image view.
 */
package com.zalrolin.going.Views.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.BaseListAdapter;
import com.zalrolin.going.Tools.ViewHolder;

import java.util.List;

/**
 * 图片列表Adapter
 */

public class ImageListAdapter extends BaseListAdapter<String> {

    public ImageListAdapter(Context context, List<String> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void convert(ViewHolder holder, String path, int position) {
        Glide.with(context).load(path).into((ImageView)holder.findView(R.id.img_files));
    }
}
