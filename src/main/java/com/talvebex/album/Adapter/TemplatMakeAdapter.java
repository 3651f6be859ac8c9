/*
 * Binds template items to rows of a list: for each row the adapter is asked to draw, Glide loads
 * the item's image reference into the row's template image view, using the layout id and list
 * passed at construction.
 */
package com.talvebex.album.Adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvebex.album.Bean.TemplatMakeBean;
import com.talvebex.album.R;

import java.util.List;

public class TemplatMakeAdapter extends BaseQuickAdapter<TemplatMakeBean, BaseViewHolder> {
    public TemplatMakeAdapter(int layoutResId, List<TemplatMakeBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder myViewHolder, TemplatMakeBean item) {
        Glide.with(mContext).load(item.getImg()).into((ImageView)myViewHolder.getView(R.id.template_item_img));
    }
}
