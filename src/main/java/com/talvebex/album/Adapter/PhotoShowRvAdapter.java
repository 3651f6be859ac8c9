/*
 * Fills each row of a photo list with a picture: the adapter takes a layout id and a list of photo
 * items, and for every row it binds, Glide loads that item's image address into the row's image
 * view.
 */
package com.talvebex.album.Adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvebex.album.Bean.PhotoShowItemBean;
import com.talvebex.album.R;

import java.util.List;

public class PhotoShowRvAdapter extends BaseQuickAdapter<PhotoShowItemBean, BaseViewHolder> {
    public PhotoShowRvAdapter(int layoutResId, List<PhotoShowItemBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder myViewHolder, PhotoShowItemBean item) {
        Glide.with(mContext).load(item.getImgUrl()).into((ImageView)myViewHolder.getView(R.id.photo_item_show_img));
    }
}
