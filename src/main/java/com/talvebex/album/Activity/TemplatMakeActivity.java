/*
 * Lets the user pick a server template, then a video, and uploads both so an album is made.
 * Pull-down and pull-up reload a two-column grid through ShowMakePhoto, which appends parsed items
 * to a list shared with the adapter. Tapping an item stores its id in ImgId. The start button
 * requires ImgId, checks the storage permission and opens the picker. onActivityResult then hands
 * the picks to upload, which builds the multipart request for MakePhoto. That method keeps a
 * blocking loading dialog up until the server answers.
 */
package com.talvebex.album.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvebex.album.Adapter.TemplatMakeAdapter;
import com.talvebex.album.Bean.TemplatMakeBean;
import com.talvebex.album.R;
import com.talvebex.album.Utils.NetSubscribe;
import com.talvebex.album.Utils.PictureSelectorUtils;
import com.talvebex.album.Utils.RetrofitHelper;
import com.talvebex.album.Utils.SPUtils;
import com.talvebex.album.Utils.getWindows;
import com.talvebex.sdk.RewardVideoActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TemplatMakeActivity extends Activity {
    /**
     * Shared by reference with the adapter; after each change notifyDataSetChanged must run for
     * the grid to match.
     */
    List<TemplatMakeBean> list = new ArrayList<>();
    TemplatMakeAdapter adapter;
    /**
     * Page fetched by the next pull-down; starts at 1 and goes up by one per refresh.
     */
    int pageIndex = 1;
    /**
     * Template id kept as JSON text; empty until an item is tapped, and not reset when the list
     * reloads.
     */
    String ImgId;
    @BindView(R.id.template_rv)
    RecyclerView rv;
    @BindView(R.id.template_srl)
    SmartRefreshLayout srl;
    @BindView(R.id.template_start_btn)
    Button btn;
    ZLoadingDialog dialog;
    @BindView(R.id.include_top_name_activity_tv)
    TextView tv;
    @BindView(R.id.incl_top_acvtivity_fh)
    RelativeLayout fh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(this);
        setContentView(R.layout.activity_templat_make);
        ButterKnife.bind(this);
        tv.setText("模板制作");
        fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.BLACK)//颜色
                .setHintText("Loading...")
                .create();
        // Not cancelable, so it closes only through the dismiss calls in MakePhoto's callbacks.
        dialog.setCancelable(false);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        adapter = new TemplatMakeAdapter(R.layout.templat_item, list);
        rv.setAdapter(adapter);
        adapter.openLoadAnimation();
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Pull-up replaces rather than appends: it empties the grid, sets pageIndex back
                // to 1 and loads page 1, so the next pull-down fetches page 1 again.
                list.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                // Ends the load indicator after 2000 ms, whether or not the request has finished.
                srl.finishLoadMore(2000);
                ShowMakePhoto(1, 4);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                srl.finishRefresh(2000);
                list.clear();
                adapter.notifyDataSetChanged();
                // Fetches pageIndex before incrementing it. Trace: autoRefresh loads page 1 and
                // leaves 2; the next pull-down loads page 2 and leaves 3. Each request asks for 4
                // items, and each page replaces the one before.
                ShowMakePhoto(pageIndex, 4);
                pageIndex++;
            }
        });
        // Fires onRefresh once, which loads the first page.
        srl.autoRefresh();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is stored as the JSON text from ShowMakePhoto. upload later
                // parses it with Integer.parseInt.
                ImgId = list.get(position).getId();

                // The toast numbers positions from 1 for the user.
                Toast.makeText(TemplatMakeActivity.this, "已选择模板" + (position + 1), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @OnClick(R.id.template_start_btn)
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.template_start_btn:
                // Keeps the picker closed until a template is chosen, which also gives upload's
                // parseInt non-empty text.
                if (TextUtils.isEmpty(ImgId)) {
                    Toast.makeText(this, "请选择模板", Toast.LENGTH_SHORT).show();
                } else {
                    selectImg();
                }
                break;
            default:
                break;
        }
    }

    private void selectImg() {
        // CHOOSE_REQUEST doubles as the permission request code; onRequestPermissionsResult
        // matches on it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The answer reaches onRequestPermissionsResult, which opens the picker.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PictureConfig.CHOOSE_REQUEST);
        } else {
            choosePicture();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // From Android 13 on this legacy permission is never granted; the picker asks for what it
        // reads itself.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                || grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            // Reached only when the permission is granted or on Android 13 and later; below that,
            // a denial does nothing and the user has to tap start again.
            choosePicture();
        }
    }

    private void choosePicture() {
        // Opens the picker for video media; its picks come back through onActivityResult.
        PictureSelectorUtils.initMultiConfig(TemplatMakeActivity.this, 1, PictureMimeType.ofVideo());
    }

    private void MakePhoto(Map<String, Object> stringMap, List<MultipartBody.Part> files) {
        // Shown before subscribing and dismissed in both onNext and onError, so every outcome
        // closes it.
        dialog.show();
        RetrofitHelper.getInstance().Template(stringMap, files)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscribe<JsonObject>(TemplatMakeActivity.this) {
                    @Override
                    public void onNext(JsonObject value) {
                        Log.e("MainActivity", "onNext  value=" + value.toString());
                        dialog.dismiss();
                        Toast.makeText(TemplatMakeActivity.this, "制作完成，请在相册界面中查看", Toast.LENGTH_SHORT).show();
                        // Created only after a successful make, never after an error.
                        new RewardVideoActivity(TemplatMakeActivity.this, TemplatMakeActivity.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("MainActivity", "onError  e=" + e);
                        e.printStackTrace();
                        dialog.dismiss();
                        Toast.makeText(TemplatMakeActivity.this, "网络出错,请检查网络", Toast.LENGTH_SHORT).show();

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择结果回调
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            data.toString();
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            upload(localMedia);
        }
    }

    /**
     * Turns each picked file into a "fileList" part named after the file and adds four form
     * fields. Example: one pick ending in clip.mp4 with ImgId "7" sends one part named clip.mp4,
     * plus userId from "uuid", index 7, width 1000 and height 1000. An empty pick list still sends
     * the request, with no parts.
     */
    private void upload(List<LocalMedia> localMedia) {
        List<MultipartBody.Part> files = new ArrayList<>();
        Map<String, Object> stringMap = new HashMap<>();
        for (LocalMedia media : localMedia) {
            String path = media.getPath();
            Log.v("DDD", path);
            File file = new File(path);
            // The whole file is the part body, and multipart/form-data is the media type given for
            // each part.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            Log.v("DDD", file.getName());
            MultipartBody.Part part = MultipartBody.Part.createFormData("fileList", file.getName(), requestBody);
            files.add(part);

        }
        // The uuid that SpActivity's login saves; an empty string if none was stored.
        stringMap.put("userId", SPUtils.get(TemplatMakeActivity.this, "uuid", "").toString());
        // A numeric id such as 7 arrives as the text "7" and parses; a quoted string id would make
        // parseInt throw NumberFormatException.
        stringMap.put("index", Integer.parseInt(ImgId));
        stringMap.put("width", 1000);
        stringMap.put("height", 1000);
        MakePhoto(stringMap, files);
    }

    /**
     * Fetches one page of num templates and appends them to list. Callers clear list first, so the
     * grid shows only this page. On error only a toast appears and the grid stays empty.
     */
    private void ShowMakePhoto(int page, int num) {
        RetrofitHelper.getInstance().ShowMakePhoto(page, num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscribe<JsonObject>(TemplatMakeActivity.this) {
                    @Override
                    public void onNext(JsonObject value) {
                        Log.e("MainActivity", "onNext  value=" + value.toString());
                        JsonObject asJsonObject = value.getAsJsonObject("data").getAsJsonObject("templatePageInfo");
                        JsonArray asJsonArray = asJsonObject.getAsJsonArray("list");
                        for (int i = 0; i < asJsonArray.size(); i++) {
                            TemplatMakeBean templatMakeBean = new TemplatMakeBean();
                            // toString keeps the JSON form, so a number id becomes its plain
                            // digits.
                            templatMakeBean.setId(asJsonArray.get(i).getAsJsonObject().get("id").toString());
                            // toString on a JSON string includes its quotes; substring(1, length -
                            // 1) strips them, so "a.jpg" in quotes becomes a.jpg.
                            templatMakeBean.setImg(asJsonArray.get(i).getAsJsonObject().get("albumUrl").toString().substring(1, asJsonArray.get(i).getAsJsonObject().get("albumUrl").toString().length() - 1));
                            list.add(templatMakeBean);
                            Log.v("DDD", asJsonArray.get(i).getAsJsonObject().get("albumUrl").toString() + ">>>>");
                        }

                        // One notify after the loop redraws the grid for all the added items.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("MainActivity", "onError  e=" + e);
                        e.printStackTrace();
                        Toast.makeText(TemplatMakeActivity.this, "网络出错,请检查网络", Toast.LENGTH_SHORT).show();

                    }
                });
    }

}
