/*
 * Shows the .mp4 files stored in the video folder of the app's external cache as a two-column grid
 * of thumbnails, and opens a tapped one in VideoActivity. A refresh is triggered when the view is
 * created, on every resume and by pulling down. Each refresh clears list, rescans the folder,
 * pulls one frame per file for its thumbnail and notifies the adapter, which was built over that
 * same list. Loading more is disabled, so refreshing is the only way the grid updates.
 */
package com.talvebex.album.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvebex.album.Activity.VideoActivity;
import com.talvebex.album.Adapter.VideoShowAdapter;
import com.talvebex.album.Bean.VideoItemBean;
import com.talvebex.album.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends Fragment {

    @BindView(R.id.video_rv)
    RecyclerView rv;
    @BindView(R.id.video_srl)
    SmartRefreshLayout srl;
    @BindView(R.id.include_top_name_tv)
    TextView tv;
    VideoShowAdapter adapter;
    /**
     * The folder scanned on each refresh, set in onCreateView to the external cache directory plus
     * /video.
     */
    String VideoPath;
    /**
     * Shared by the adapter and the item click handler, so a position from the grid indexes
     * straight into it.
     */
    List<VideoItemBean> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        ButterKnife.bind(this, view);
        VideoPath = getContext().getExternalCacheDir().getPath() + "/video";
        tv.setText("视频");

        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        adapter = new VideoShowAdapter(R.layout.video_item, list);
        rv.setAdapter(adapter);
        adapter.openLoadAnimation();
        //srl下拉刷新
        srl.setEnableLoadMore(false);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Asks the layout to end its refresh animation after 2000 ms; the scan below still
                // runs synchronously inside this callback.
                srl.finishRefresh(2000);
                //展示数据
                list.clear();
                // A missing folder leaves the list empty, and the adapter is still notified so
                // that old items disappear.
                if (new File(VideoPath).exists()) {
                    GetVideoFileName(VideoPath);
                }
                adapter.notifyDataSetChanged();
            }
            //上拉加载
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        srl.autoRefresh();
        //Item添加点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), VideoActivity.class);
                intent.putExtra("videoUrl", list.get(position).getPath());
                startActivity(intent);
            }
        });
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every return to the fragment, so files added to the folder in the meantime
        // appear.
        srl.autoRefresh();
    }
    //获取存储视频文件内容
    public void GetVideoFileName(String fileAbsolutePath) {
        File file = new File(fileAbsolutePath);
        File[] subFile = file.listFiles();
        // Only direct children of the folder are checked; directories are skipped rather than
        // searched.
        for (int i = 0; i < subFile.length; i++) {
            if (!subFile[i].isDirectory()) {
                String filename = subFile[i].getName();
                // The name is trimmed and lower-cased before the check, so clip.MP4 matches while
                // clip.mov does not.
                if ((filename.trim().toLowerCase().endsWith(".mp4"))) {
                    VideoItemBean itemBean = new VideoItemBean();
                    itemBean.setPath(subFile[i].getAbsolutePath());
                    Log.v("DDDfile", filename);
                    // A thumbnail is extracted for each file during the scan, so the cost of a
                    // refresh grows with the number of videos.
                    itemBean.setBitmap(getVideoThumbNail(subFile[i].getAbsolutePath()));
                    list.add(itemBean);
                }
            }
        }
    }
    //生成视频的第一帧图像
    public Bitmap getVideoThumbNail(String videoPath) {
        // Stays null when the file cannot be read or no frame comes back, so callers get null
        // instead of an exception.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // Release runs in finally so the retriever is freed on success and failure alike;
                // any error it throws is only logged.
                retriever.release();
            } catch (RuntimeException | java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
