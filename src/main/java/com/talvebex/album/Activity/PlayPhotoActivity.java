/*
 * Plays the video whose address arrives in the "url" extra and offers save and delete buttons.
 * Save downloads that address into a YYT folder under the external cache directory and reports the
 * outcome with a toast. Delete sends the "id" extra, parsed as an int, through RetrofitHelper and
 * finishes the activity on success. Both extras are read once in onCreate and kept in fields for
 * the click handler, and onDestroy releases all players.
 */
package com.talvebex.album.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.google.gson.JsonObject;
import com.talvebex.album.R;
import com.talvebex.album.Utils.DownloadUtil;
import com.talvebex.album.Utils.NetSubscribe;
import com.talvebex.album.Utils.RetrofitHelper;
import com.talvebex.album.Utils.getWindows;
import com.talvebex.sdk.FullandInsert;
import com.talvebex.utils.CsjId;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PlayPhotoActivity extends Activity {


    //顶部状态栏
    @BindView(R.id.include_top_name_activity_tv)
    TextView tv;
    @BindView(R.id.incl_top_acvtivity_fh)
    RelativeLayout fh;

    @BindView(R.id.photo_play_jz)
    JZVideoPlayerStandard jz;
    /**
     * Filled from the launching intent in onCreate; getStringExtra returns null for an extra that
     * was not supplied.
     */
    String url, id;
    Intent intent;

    //下载保存
    @BindView(R.id.preservation_btn)
    Button PreBtn;

    //删除
    @BindView(R.id.delete_btn)
    Button DelBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(PlayPhotoActivity.this);
        setContentView(R.layout.activity_play_photo);
        ButterKnife.bind(this);
        tv.setText("相册播放");
        fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        intent = getIntent();
        url = intent.getStringExtra("url");
        id = intent.getStringExtra("id");


        // Playback is set up and started straight away, without waiting for any user action.
        jz.setUp(url, 0, "");
        jz.startVideo();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player, not only jz, once the activity goes away.
        JZVideoPlayer.releaseAllVideos();
    }

    @OnClick({R.id.preservation_btn, R.id.delete_btn})
    public void OnClickView(View v) {
        switch (v.getId()) {
            case R.id.preservation_btn://保存
                new FullandInsert(PlayPhotoActivity.this, CsjId.newCsjId().getNewIns(), PlayPhotoActivity.this);
                // The permission request returns at once, so the download below starts without
                // waiting for the user's answer.
                requestAllPower();
                // 下载的目录
                String path = getExternalCacheDir().getPath() + "/YYT";

                DownloadUtil.get().download(url, path, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess() {
                        // The toasts are posted with runOnUiThread, so the download callbacks are
                        // not assumed to arrive on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(PlayPhotoActivity.this, "下载完成", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onDownloading(int progress) {
                        Log.v("DDD", "" + progress);
                    }

                    @Override
                    public void onDownloadFailed() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(PlayPhotoActivity.this, "下载失败，请检查网络", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

                break;
            case R.id.delete_btn://删除

        // Integer.parseInt throws NumberFormatException when id is null or not numeric. The
        // request runs on the io scheduler and its results are delivered on the main thread, which
        // lets onNext and onError show toasts and call finish.
        RetrofitHelper.getInstance()
                .Delete(Integer.parseInt(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscribe<JsonObject>(PlayPhotoActivity.this) {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        Log.e("MainActivity", "onNext  value=" + jsonObject.toString());
                        Toast.makeText(PlayPhotoActivity.this, "删除成功！", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("MainActivity", "onError  e=" + e);
                        e.printStackTrace();
                        Toast.makeText(PlayPhotoActivity.this, "网络出错,请检查网络", Toast.LENGTH_SHORT).show();
                    }

                });

                break;

        }


    }

    /**
     * Asks for write and read storage access with request code 1, but only when write access is
     * missing and no rationale should be shown. When a rationale is due, nothing is requested.
     */
    public void requestAllPower() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //申请存储读写权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }



}
