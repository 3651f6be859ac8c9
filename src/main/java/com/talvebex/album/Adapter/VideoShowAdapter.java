/*
 * Shows video items as thumbnails: each row bound from the passed list gets the item's bitmap set
 * straight on its image view, with no loading step, so the item must already hold that bitmap.
 */
package com.talvebex.album.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvebex.album.Bean.VideoItemBean;
import com.talvebex.album.R;

import java.util.List;

public class VideoShowAdapter extends BaseQuickAdapter<VideoItemBean, BaseViewHolder> {
    public VideoShowAdapter(int layoutResId, List<VideoItemBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder myViewHolder, VideoItemBean item) {
        myViewHolder.setImageBitmap(R.id.video_item_img,item.getBitmap());
    }
}
