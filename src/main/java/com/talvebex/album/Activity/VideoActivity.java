/*
 * Plays the video whose path or URL arrives as the "videoUrl" extra, shows a full-screen ad on
 * open and offers a delete button. The same path feeds both the player and the delete check, so
 * only a local file can be removed. onDestroy releases all players, so playback stops once the
 * screen is gone.
 */
package com.talvebex.album.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.talvebex.album.R;
import com.talvebex.album.Utils.getWindows;
import com.talvebex.sdk.FullandInsert;
import com.talvebex.utils.CsjId;

import java.io.File;

public class VideoActivity extends Activity {
    String path;
    @BindView(R.id.video_play_jz)
    JZVideoPlayerStandard jz;
    @BindView(R.id.video_delete_btn)
    Button btn;
    @BindView(R.id.include_top_name_activity_tv)
    TextView tv;
    @BindView(R.id.incl_top_acvtivity_fh)
    RelativeLayout fh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(this);
        setContentView(R.layout.activity_video2);
        ButterKnife.bind(this);
        tv.setText("视频播放");
        fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
         path = getIntent().getStringExtra("videoUrl");
        jz.setUp(path,
                JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL);
        // Playback starts at once in the normal, non-fullscreen window mode.
        jz.startVideo();


        // The ad is requested after playback has started, using the full-screen id read from
        // CsjId.
        new FullandInsert(this, CsjId.newCsjId().getNewFull(), this);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(path);
                // Only a local path can be deleted. For a URL, or a file that is gone or cannot be
                // deleted, the screen stays with the failure toast.
                if(file.exists() && file.delete()){
                    // finish only schedules closing, so the toast below still appears.
                    finish();
                    Toast.makeText(VideoActivity.this,"删除成功",Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(VideoActivity.this,"删除失败",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static release stops every JZ player, not only jz.
        JZVideoPlayer.releaseAllVideos();
    }
}
