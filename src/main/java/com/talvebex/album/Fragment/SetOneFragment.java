/*
 * Lets the user either open TemplatMakeActivity or pick images and send them to the server to be
 * made into a photo. The custom button first checks the storage permission and then either opens
 * the picker directly or asks for the permission and opens it from onRequestPermissionsResult.
 * Picked items come back through onActivityResult, and upload turns them into multipart parts plus
 * a userId option. MakePhoto then sends them with RxJava and shows the loading dialog until a
 * response or an error arrives. The dialog is built once per view in onCreateView; MakePhoto shows
 * it and both of its callbacks dismiss it.
 */
package com.talvebex.album.Fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.talvebex.album.Activity.TemplatMakeActivity;
import com.talvebex.album.R;
import com.talvebex.album.Utils.NetSubscribe;
import com.talvebex.album.Utils.PictureSelectorUtils;
import com.talvebex.album.Utils.RetrofitHelper;
import com.talvebex.album.Utils.SPUtils;
import com.talvebex.sdk.FullandInsert;
import com.talvebex.utils.CsjId;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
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

public class SetOneFragment extends Fragment {

    @BindView(R.id.TemplatMake_btn)
    Button tMakeBtn;
    @BindView(R.id.custom_btn)
    Button customBtn;
    /**
     * Loading overlay built in onCreateView and reused by every MakePhoto call; it is shown before
     * the request and dismissed in both onNext and onError.
     */
    ZLoadingDialog dialog;
    /**
     * Holds the last Intent started from this fragment; it is only read right after being
     * assigned.
     */
    Intent intent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_set_one,container,false);
        // Binding must follow inflation and come before any use of the button fields; it also
        // wires the clicks of both buttons to OnViewClicked.
        ButterKnife.bind(this,view);
        dialog = new ZLoadingDialog(getContext());
        // Configures the dialog once, with a leaf-rotate animation, black color and a Loading...
        // hint; create() finishes the builder so later show() calls can display it.
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)
                .setLoadingColor(Color.BLACK)
                .setHintText("Loading...")
                .create();
        return view;
    }

    /**
     * One click handler for both buttons that dispatches on the clicked view's id; any other id
     * falls to the empty default.
     */
    @OnClick({R.id.TemplatMake_btn, R.id.custom_btn})
    public void OnViewClicked(View v){
        switch (v.getId()){
            case R.id.TemplatMake_btn:
                intent=new Intent(getContext(),TemplatMakeActivity.class);
                startActivity(intent);
                break;
            case R.id.custom_btn:
              selectImg();
                break;
            default:
                break;

        }
    }

    /**
     * Sends the upload, where options carries the plain form fields and files carries the image
     * parts built in upload.
     */
    private void MakePhoto(Map<String, Object> options, List<MultipartBody.Part> files) {
        dialog.show();
        // The request runs on the IO scheduler and its callbacks arrive on the main thread,
        // because both callbacks touch the dialog and show toasts.
        RetrofitHelper.getInstance().MakePhoto(options,files)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscribe<JsonObject>(getContext()) {

                    @Override
                    public void onNext(JsonObject value) {
                        Log.e("MainActivity", "onNext  value=" + value.toString());
                        // Dismissing here and again in onError keeps the dialog from staying up
                        // after either outcome.
                        dialog.dismiss();
                        Toast.makeText(getContext(),"制作完成，请到相册界面中查看",Toast.LENGTH_SHORT).show();
                        // Constructed with the context, the id returned by getNewFull() and the
                        // host activity, and only after a successful response.
                        new FullandInsert(getContext(),CsjId.newCsjId().getNewFull(),getActivity());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("MainActivity", "onError  e=" + e);
                        e.printStackTrace();
                        dialog.dismiss();
                        Toast.makeText(getContext(),"网络出错,请检查网络",Toast.LENGTH_SHORT).show();
                    }
                });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:// 图片选择结果回调
                // Cancelled picks are ignored, so nothing is uploaded.
                if (resultCode == Activity.RESULT_OK) {
                    // Reads every selected item from the result intent and uploads them together
                    // in one request.
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    upload(localMedia);
                }
                break;
        }
    }
    /**
     * 上传图片
     *
     * @param localMedia 最新回传的图片列表信息
     */
    private void upload(List<LocalMedia> localMedia) {
        // One multipart part per selected item; an empty selection still produces a request, just
        // with no parts.
        List<MultipartBody.Part> files = new ArrayList<>();
        Map<String, Object> options = new HashMap<>();
        for (LocalMedia media : localMedia
        ) {

            String file_path = media.getPath();
            Log.v("DDD", file_path);
            //根据路径获取文件
            File file = new File(file_path);
            //生成请求体
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            //MultipartBody.Part 用forms表单提交
            Log.v("DDD", file.getName());
            // Every part uses the same form field name fileList, so picking a.jpg and b.jpg gives
            // two fileList entries, each carrying its own file name.
            MultipartBody.Part part = MultipartBody.Part.createFormData("fileList", file.getName(), requestFile);
            files.add(part);
        }
        // The only option sent is userId, read from the stored uuid preference with an empty
        // string as the default.
        options.put("userId", SPUtils.get(getContext(), "uuid", "").toString());
        //请求网络
        MakePhoto(options, files);
    }
    /**
     * 精简版多选
     * WRITE_EXTERNAL_STORAGE  读写权限
     */
    private void selectImg() {
        // Only the write-storage permission is checked, and when it is already granted the picker
        // opens at once.
        int permissionCheck = ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // The answer reaches onRequestPermissionsResult, which opens the picker.
            requestPermissions(new String[]{Manifest.permission
                    .WRITE_EXTERNAL_STORAGE}, PictureConfig.CHOOSE_REQUEST);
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
            choosePicture();
        }
    }

    /**
     * Opens the image picker through PictureSelectorUtils, passing the host activity, the number 3
     * and an images-only mime filter.
     */
    private void choosePicture() {
        PictureSelectorUtils.initMultiConfig(getActivity(), 3, PictureMimeType.ofImage());
    }

}
